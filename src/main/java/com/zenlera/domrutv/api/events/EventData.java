/*
 * Base for event payloads; each subclass builds its JSON on demand in getData.
 */
package com.zenlera.domrutv.api.events;

import org.json.JSONObject;

public abstract class EventData {
    public abstract JSONObject getData();
}
