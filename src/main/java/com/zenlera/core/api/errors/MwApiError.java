/*
 * The base checked exception for API failures. It keeps the server's ApiError, an error code and a
 * parameter map in public fields, and its message joins the caller's text with the ApiError's
 * string form.
 */
package com.zenlera.core.api.errors;

import com.zenlera.core.api.entities.ApiError;

import java.util.Map;

public class MwApiError extends Exception {

    public ApiError apiError;
    public String code;
    public Map<String, String> params;

    public MwApiError(String message, String code, Map<String, String> params, ApiError apiError) {
        // Calling apiError.toString() here means the constructor requires a non-null apiError; a
        // null one throws NullPointerException before any field is assigned.
        super(message + " : " + apiError.toString());

        this.code = code;
        this.apiError = apiError;
        this.params = params;
    }

    public ApiError getApiError() {
        return apiError;
    }

    /**
     * apiError is a public field and can be reassigned after construction, so this method returns
     * null instead of failing when the field has been set to null.
     */
    public String getUiMessage() {
        if(getApiError() == null) {
            return null;
        } else {
            return getApiError().getUiMessage();
        }
    }
}
