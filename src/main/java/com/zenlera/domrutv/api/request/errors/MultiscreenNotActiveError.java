/*
 * Typed error for "no entitlement" with reason "multiscreen is not active". getMessage returns
 * that reason string instead of the JSON text.
 */
package com.zenlera.domrutv.api.request.errors;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiscreenNotActiveError extends BaseServerError {
    public MultiscreenNotActiveError(JSONObject errorObject) {
        super(errorObject);
    }

    @Override
    public String getMessage() {
        // Stays empty if "reason" is missing, so callers receive an empty message rather than the
        // base text.
        String reasonMessage = "";
        try {
            reasonMessage = mErrorObject.getString("reason");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return reasonMessage;
    }
}
