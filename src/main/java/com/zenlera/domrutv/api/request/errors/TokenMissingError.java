/*
 * Typed error for the "token missing" server message. It adds no behavior.
 */
package com.zenlera.domrutv.api.request.errors;

import org.json.JSONObject;

public class TokenMissingError extends BaseServerError {
    public TokenMissingError(JSONObject errorObject) {
        super(errorObject);
    }
}
