/*
 * Builds a player.state.change event step by step: setters fill a mutable Content and Extra, and
 * build attaches them as the event data. build hands over the same Content and Extra objects, so
 * setters called after build still show up in the JSON. A state set after build is not seen.
 */
package com.zenlera.domrutv.api.events;

import com.zenlera.core.api.events.PlayerState;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerStateChangeEvent extends Event<PlayerStateChangeEvent.PlayerStateChangeData> {

    private static final String EVENT_NAME = "player.state.change";

    PlayerState state;
    Content content;
    Extra extra;


    public PlayerStateChangeEvent() {
        super(EVENT_NAME);
        this.content = new Content();
        this.extra = new Extra();
    }

    public void state(PlayerState state) {
        this.state = state;
    }

    public void epgScheduleItemId(long value) {
        // Marks the content as live so Content writes a catchup object instead of an asset.
        this.content.isLive = true;
        this.content.epg_schedule_item_id = value;
    }

    public void setIsTrailer(boolean isTrailer) {
        this.content.isTrailer = isTrailer;
    }

    public void asset(long asset_id, long resource_id) {
        // Both this and epgScheduleItemId rewrite isLive, so whichever is called last decides the
        // content shape.
        this.content.isLive = false;
        this.content.asset_id = asset_id;
        this.content.resource_id = resource_id;
    }

    public void streamUrl(String value) {
        this.content.stream_url = value;
    }

    public void extra(long position) {
        this.extra.setPosition(position);
    }

    public void error(String errorMessage) {
        this.extra.setError(errorMessage);
    }

    public void build() {
        setData(new PlayerStateChangeData(state, extra, content));
    }

    public class PlayerStateChangeData extends EventData {
        public PlayerState state;
        public Extra extra;
        public Content content;

        public PlayerStateChangeData(PlayerState state, Extra extra, Content content) {
            this.state = state;
            this.content = content;
            this.extra = extra;
        }

        @Override
        public JSONObject getData() {
            JSONObject jsonData = new JSONObject();
            try {
                jsonData.put("state", state);
                // Content and extra are turned into JSON at this call, so the output reflects
                // their values when the event is packaged, not when build ran.
                jsonData.put("content", content.toJsonObject());
                jsonData.put("extra", extra.toJsonObject());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonData;
        }
    }
}
