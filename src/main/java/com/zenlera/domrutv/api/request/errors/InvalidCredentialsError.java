/*
 * Typed error for the "invalid credentials" server message. It adds no behavior of its own.
 */
package com.zenlera.domrutv.api.request.errors;

import org.json.JSONObject;

public class InvalidCredentialsError extends BaseServerError {
    public InvalidCredentialsError(JSONObject errorObject) {
        super(errorObject);
    }
}
