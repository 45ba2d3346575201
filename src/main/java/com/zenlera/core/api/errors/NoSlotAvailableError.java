/*
 * An MwApiError subtype that passes every constructor argument straight to its parent, so callers
 * can catch this case by its type.
 */
package com.zenlera.core.api.errors;

import com.zenlera.core.api.entities.ApiError;

import java.util.Map;

public class NoSlotAvailableError extends MwApiError {

    public NoSlotAvailableError(String message, String code, Map<String, String> params, ApiError apiError) {
        super(message, code, params, apiError);
    }
}
