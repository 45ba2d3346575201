/*
 * An MwApiError subtype whose message ends with the reason taken from the wrapped ApiError.
 */
package com.zenlera.core.api.errors;

import com.zenlera.core.api.entities.ApiError;

import java.util.Map;

public class MultiscreenNotActiveError extends MwApiError {

    public MultiscreenNotActiveError(String message, String code, Map<String, String> params, ApiError apiError) {
        super(message, code, params, apiError);
    }

    @Override
    public String getMessage() {
        return super.getMessage() + getApiError().getReason();
    }
}
