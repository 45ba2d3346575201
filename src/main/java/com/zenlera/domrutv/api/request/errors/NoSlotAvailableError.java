/*
 * Typed error for the "no slots available" server message. It adds no behavior.
 */
package com.zenlera.domrutv.api.request.errors;

import org.json.JSONObject;

public class NoSlotAvailableError extends BaseServerError {
    public NoSlotAvailableError(JSONObject errorObject) {
        super(errorObject);
    }
}
