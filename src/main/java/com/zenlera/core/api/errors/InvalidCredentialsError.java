/*
 * An MwApiError subtype that adds direct access to the billing message carried by the wrapped
 * ApiError.
 */
package com.zenlera.core.api.errors;

import com.zenlera.core.api.entities.ApiError;

import java.util.Map;

public class InvalidCredentialsError extends MwApiError {

    public InvalidCredentialsError(String message, String code, Map<String, String> params, ApiError apiError) {
        super(message, code, params, apiError);
    }

    /**
     * Reads through getApiError(), so it depends on the apiError field still being non-null when
     * called.
     */
    public String getBillingMessage() {
        return getApiError().getBillingMessage();
    }

}
