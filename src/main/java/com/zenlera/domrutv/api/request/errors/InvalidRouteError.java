/*
 * Typed error for the "invalid route" server message. It adds no behavior.
 */
package com.zenlera.domrutv.api.request.errors;

import org.json.JSONObject;

public class InvalidRouteError extends BaseServerError {
    public InvalidRouteError(JSONObject errorObject) {
        super(errorObject);
    }
}
