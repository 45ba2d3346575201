/*
 * Typed error for "er billing exception". Its message comes from the nested "exception" object's
 * "message", and falls back to the base JSON text when that is absent.
 */
package com.zenlera.domrutv.api.request.errors;

import org.json.JSONException;
import org.json.JSONObject;

public class ErBillingExceptionError extends BaseServerError {
    public ErBillingExceptionError(JSONObject errorObject) {
        super(errorObject);
    }

    @Override
    public String getMessage() {
        String message = "";
        try {
            JSONObject e = errorObject().getJSONObject("exception");
            message = e.getString("message");
        } catch (JSONException e) {
            e.printStackTrace();
            message = super.getMessage();
        }
        return message;
    }
}
