/*
 * Describes what the player is playing and turns it into JSON. The isLive flag picks the shape:
 * live content gets a catchup object with the schedule item id. Anything else gets an asset object
 * with id and resource id, plus a resource_category of trailer or stream.
 */
package com.zenlera.domrutv.api.events;

import org.json.JSONException;
import org.json.JSONObject;

public class Content {
    public String stream_url;
    public long asset_id;
    public long epg_schedule_item_id;
    public long resource_id;

    public boolean isLive;
    public boolean isTrailer;

    public JSONObject toJsonObject() {
        JSONObject jsonContent = new JSONObject();
        try {
            // With org.json, putting a null stream_url removes the key, so an unset URL is simply
            // absent from the output.
            jsonContent.put("stream_url", stream_url);
            if (!isLive) {
                JSONObject asset = new JSONObject();
                asset.put("id", asset_id);
                asset.put("resource_id", resource_id);
                jsonContent.put("resource_category", isTrailer ? "trailer" : "stream");
                jsonContent.put("asset", asset);
            } else {
                JSONObject catchup = new JSONObject();
                catchup.put("epg_schedule_item_id", epg_schedule_item_id);
                jsonContent.put("catchup", catchup);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonContent;
    }
}
