/*
 * Typed error for the "subscriber is not eligible" server message. It adds no behavior.
 */
package com.zenlera.domrutv.api.request.errors;

import org.json.JSONObject;

public class WrongEligibleError extends BaseServerError {
    public WrongEligibleError(JSONObject errorObject) {
        super(errorObject);
    }
}
