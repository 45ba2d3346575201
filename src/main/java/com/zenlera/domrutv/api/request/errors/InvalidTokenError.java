/*
 * Typed error for the "invalid token" server message. It adds no behavior.
 */
package com.zenlera.domrutv.api.request.errors;

import org.json.JSONObject;

public class InvalidTokenError extends BaseServerError {
    public InvalidTokenError(JSONObject errorObject) {
        super(errorObject);
    }
}
