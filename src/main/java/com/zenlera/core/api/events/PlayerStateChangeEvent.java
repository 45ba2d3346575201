/*
 * Collects a player state, the content being played and extra key-value details through separate
 * setter calls, then packs them into event data named player.state.change. Callers set what they
 * know and call build last, since only build attaches the data to the event.
 */
package com.zenlera.core.api.events;

import java.util.HashMap;
import java.util.Map;

public class PlayerStateChangeEvent extends Event<PlayerStateChangeEvent.PlayerStateChangeData> {
    private static final String EVENT_NAME = "player.state.change";

    private static final String PARAM_POSITION = "position";
    private static final String PARAM_DETAILS = "details";

    PlayerState state;
    Content content;
    HashMap<String, String> extra;

    public PlayerStateChangeEvent() {
        super(EVENT_NAME);

        content = new Content();
        extra = new HashMap<>();
    }

    public void state(PlayerState state) {
        this.state = state;
    }

    /**
     * Live and asset calls both write isLive, so the last one wins: epgScheduleItemId(5) then
     * asset(7, 9) leaves isLive false with id 7 and resource 9, while epgScheduleItemId stays 5.
     */
    public void epgScheduleItemId(long epg_schedule_item_id) {
        content.isLive = true;
        content.epgScheduleItemId = epg_schedule_item_id;
    }

    public void lcn(long lcn) {
        content.channelSid = lcn;
    }

    public void setIsTrailer(boolean isTrailer) {
        content.isTrailer = isTrailer;
    }

    public void asset(long asset_id, long resource_id) {
        content.isLive = false;
        content.id = asset_id;
        content.resourceId = resource_id;
    }

    public void streamUrl(String url) {
        content.streamUrl = url;
    }

    public void extra(long position)
    {
        // The position is stored as a decimal string, so 12000 becomes "12000", and a repeat call
        // overwrites it.
        extra.put(PARAM_POSITION, String.valueOf(position));
    }

    public void error(String details) {
        extra.put(PARAM_DETAILS, details);
    }


    public void build() {
        content.refineForSerialization();
        // The data keeps the same content and extra objects, so setter calls made after build
        // still change what it holds.
        PlayerStateChangeData data = new PlayerStateChangeData(state, extra, content);
        setData(data);
    }

    public class PlayerStateChangeData extends EventData {
        public PlayerState state;
        public Content content;
        public Map<String, String> extra;

        public PlayerStateChangeData(PlayerState state, Map<String, String> extra, Content content) {
            this.state = state;
            this.content = content;
            this.extra = extra;
        }
    }
}
