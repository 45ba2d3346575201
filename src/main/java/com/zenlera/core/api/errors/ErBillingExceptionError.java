/*
 * An MwApiError subtype for billing failures. It extends the text of getMessage with the message
 * of the wrapped ApiError, and reads its billing message from that same ApiError.
 */
package com.zenlera.core.api.errors;

import com.zenlera.core.api.entities.ApiError;

import java.util.Map;

public class ErBillingExceptionError extends MwApiError {

    public ErBillingExceptionError(String message, String code, Map<String, String> params, ApiError apiError) {
        super(message, code, params, apiError);
    }

    public BillingInfo billing;

    public final static class BillingInfo {
        public String billingMessage;
    }

    @Override
    public String getMessage() {
        return super.getMessage() + " " + apiError.getMessage();
    }

    public String getBillingMessage() {
        return apiError.getBillingMessage();
    }

}
