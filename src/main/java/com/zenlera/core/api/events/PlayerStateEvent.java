/*
 * A builder-style event that records player state changes. Callers set the state, then either
 * asset or epgScheduleItemId, plus an optional stream URL, position and error details, and finally
 * call build once. build flattens Content and packages it together with the state and extra map
 * into the payload.
 */
package com.zenlera.core.api.events;

import java.util.HashMap;
import java.util.Map;

public class PlayerStateEvent extends Event<PlayerStateEvent.PlayerStateChangeData> {

    private static final String EVENT_NAME = "player.state.change";
    /**
     * These fields are staging areas for build; they are not themselves part of the payload.
     */
    PlayerState state;
    Content content = new Content();
    HashMap<String, String> extra = new HashMap<>();
    private static final String PARAM_POSITION = "position";
    private static final String PARAM_DETAILS = "details";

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

    public PlayerStateEvent() {
        super(EVENT_NAME);
    }

    public void state(PlayerState playerState) {
        this.state = playerState;
    }

    /**
     * Sets isLive to true, while asset sets it to false, so whichever of the two was called last
     * decides which branch refineForSerialization takes.
     */
    public void epgScheduleItemId(long itemId) {
        content.isLive = true;
        content.epgScheduleItemId = itemId;
    }


    public void setChannelSid(long ch_Sid) {
        content.channelSid =ch_Sid;

    }

    public void setIsTrailer(boolean flag){
        content.isTrailer=flag;
    }

    public void asset(long assetId, long resourceId){
        content.isLive = false;
        content.id = assetId;
        content.resourceId = resourceId;
    }

    public void streamUrl(String url) {
        content.streamUrl = url;
    }

    /**
     * Stores the position as its decimal string under the key position; a second call overwrites
     * the earlier value.
     */
    public void extra(long position) {
        extra.put(PARAM_POSITION, String.valueOf(position));
    }

    public void error(String details) {
        extra.put(PARAM_DETAILS, details);
    }

    /**
     * Passes the same extra map to the payload instead of a copy, so later extra or error calls
     * still change the data. Setting content to null means any content setter or a second build
     * call afterwards throws NullPointerException.
     */
    public void build(){
        content.refineForSerialization();
        setData(new PlayerStateChangeData(state, extra, content));
        content = null;
    }


}
