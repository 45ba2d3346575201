/*
 * A Volley error that carries the server's JSON error object. Its message is that object's JSON
 * text, and subclasses read fields from it.
 */
package com.zenlera.domrutv.api.request.errors;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public class BaseServerError extends VolleyError {
    protected JSONObject mErrorObject;

    public BaseServerError(JSONObject errorObject) {
        super(errorObject.toString());

        mErrorObject = errorObject;
    }

    public JSONObject errorObject() {
        return mErrorObject;
    }
}
