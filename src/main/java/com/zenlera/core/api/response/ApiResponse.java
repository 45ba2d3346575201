/*
 * Gson envelope for API replies, holding a typed "data" value and an optional "error".
 */
package com.zenlera.core.api.response;

import com.zenlera.core.api.entities.BaseError;
import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {

    @SerializedName("data")
    public T data;

    @SerializedName("error")
    public BaseError error;

    public boolean hasError() {
        // Checks only for an error; data may be set as well.
        return error != null;
    }
}
