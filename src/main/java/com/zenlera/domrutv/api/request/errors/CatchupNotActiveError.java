/*
 * Typed error for "no entitlement" with reason "catchup is not active". It adds no behavior of its
 * own.
 */
package com.zenlera.domrutv.api.request.errors;

import org.json.JSONObject;

public class CatchupNotActiveError extends BaseServerError {
    public CatchupNotActiveError(JSONObject errorObject) {
        super(errorObject);
    }
}
