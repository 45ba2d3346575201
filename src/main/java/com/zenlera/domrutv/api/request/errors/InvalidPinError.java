/*
 * Typed error for "invalid pin". RequestUtils.errorCode maps it to 5003.
 */
package com.zenlera.domrutv.api.request.errors;

import org.json.JSONObject;

public class InvalidPinError extends BaseServerError {
    public InvalidPinError(JSONObject errorObject) {
        super(errorObject);
    }


}
