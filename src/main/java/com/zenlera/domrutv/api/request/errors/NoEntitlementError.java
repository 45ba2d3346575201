/*
 * Fallback for "no entitlement" when the reason matches neither known value.
 */
package com.zenlera.domrutv.api.request.errors;

import org.json.JSONObject;

public class NoEntitlementError extends BaseServerError {
    public NoEntitlementError(JSONObject errorObject) {
        super(errorObject);
    }
}
