/*
 * Typed error for an "invalid rdvr request" with reason "schedule conflict". recordId reads the
 * conflicting recording's id from the error object.
 */
package com.zenlera.domrutv.api.request.errors;

import org.json.JSONException;
import org.json.JSONObject;

public class RDVRScheduleConflictError extends BaseServerError {
    public static final String RECORDING_ID = "recording_id";

    public RDVRScheduleConflictError(JSONObject errorObject) {
        super(errorObject);
    }

    public long recordId() {
        // Returns -1 when "recording_id" is missing or not a number.
        long id = -1;
        try {
            id = mErrorObject.getLong(RECORDING_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return id;
    }

}
