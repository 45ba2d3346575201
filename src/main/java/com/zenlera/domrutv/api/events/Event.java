package com.zenlera.domrutv.api.events;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An event for the logging endpoint: its name, the time it was made (seconds) and its data.
 */
public abstract class Event<T extends EventData> {

    public final String name;
    public long timestamp;
    public T data;

    public Event(String name) {
        this.name = name;
        timestamp = System.currentTimeMillis() / 1000;
    }

    public void setData(T data) {
        this.data = data;
    }

    public JSONObject toJSONObject() {
        JSONObject object = new JSONObject();
        try {
            object.put("name", name);
            object.put("timestamp", timestamp);
            if (data != null) {
                object.put("data", data.getData());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
}
