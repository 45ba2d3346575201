/*
 * Typed error for the "missing argument" server message. It adds no behavior.
 */
package com.zenlera.domrutv.api.request.errors;

import org.json.JSONObject;

public class MissingArgumentError extends BaseServerError {
    public MissingArgumentError(JSONObject errorObject) {
        super(errorObject);
    }
}
