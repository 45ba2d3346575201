/*
 * Collects optional player-event details as string pairs. A position is stored as its decimal
 * string and an error message under details. toJsonObject copies whatever was set into a JSON
 * object.
 */
package com.zenlera.domrutv.api.events;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Extra {
    private static final String PARAM_POSITION = "position";
    private static final String PARAM_DETAILS = "details";

    private Map<String, String> values = new HashMap<>();

    public void setPosition(long value) {
        values.put(PARAM_POSITION, String.valueOf(value));
    }

    public void setError(String error) {
        values.put(PARAM_DETAILS, error);
    }

    public JSONObject toJsonObject() {
        return new JSONObject(values);
    }
}
