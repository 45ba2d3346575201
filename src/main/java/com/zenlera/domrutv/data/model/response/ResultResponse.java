/*
 * Gson result code; isSuccess is true only for 1, so 0 or a missing key give false.
 */
package com.zenlera.domrutv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class ResultResponse {
    @SerializedName("result")
    public int mResult;

    public boolean isSuccess() {
        return mResult == 1;
    }
}
