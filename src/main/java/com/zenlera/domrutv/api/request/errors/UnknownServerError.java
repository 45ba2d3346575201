/*
 * Typed error for the literal "unknown exception" message. Unrecognised messages do not map here.
 */
package com.zenlera.domrutv.api.request.errors;

import org.json.JSONObject;

public class UnknownServerError extends BaseServerError {
    public UnknownServerError(JSONObject errorObject) {
        super(errorObject);
    }
}
