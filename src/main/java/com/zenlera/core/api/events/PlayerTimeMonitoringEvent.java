package com.zenlera.core.api.events;

import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.utils.PlaybackKind;
import com.google.gson.annotations.SerializedName;

/**
 * Monitoring event describing one player measurement. The payload carries the asset id, its type,
 * its URL and a connection status, under the keys given by SerializedName.
 */
public class PlayerTimeMonitoringEvent extends MonitorEvent<PlayerTimeMonitoringEvent.PlayerEventData> {

    public static class PlayerEventData extends MonitorData {

        @SerializedName("asset_id")
        public Long assetId;

        @SerializedName("type")
        public String assetType;

        @SerializedName("url")
        public String url;

        /**
         * None of the constructors here set this, so it stays null.
         */
        @SerializedName("connection")
        public Integer connectionStatus;

        public PlayerEventData(final String name, final Long assetId, final String assetType, final String url, final Integer connectionStatus) {
            super(name);
            this.assetId = assetId;
            this.assetType = assetType;
            this.url = url;
            this.connectionStatus = connectionStatus;
        }
    }

    /**
     * Player monitoring event
     *
     * @param name         player performance monitoring event name
     * @param contentId    content id of the monitored content
     * @param playbackKind type of the monitored content
     * @param url          url of the monitored content
     */
    public PlayerTimeMonitoringEvent(final String name, final long contentId, final PlaybackKind playbackKind, final String url) {
        // The primitive contentId is boxed into the Long assetId. The type string is derived from
        // playbackKind.
        setData(new PlayerEventData(name, contentId, getType(playbackKind), url, null));
    }

    /**
     * Player monitoring event
     *
     * @param name    player performance monitoring event name
     * @param content content that tracked by the event
     * @param url     url of the monitored content
     */
    public PlayerTimeMonitoringEvent(final String name, final ContentBase content, final String url) {
        // content must be non-null. Both the id and the type come from the content itself.
        setData(new PlayerEventData(name, content.id, getType(content.type), url, null));
    }

    /**
     * Player monitoring event
     *
     * @param name         player performance monitoring event name
     * @param content      content that tracked by the event
     * @param url          url of the monitored content
     * @param playbackKind type of the monitored content
     */
    public PlayerTimeMonitoringEvent(final String name, final ContentBase content, final String url, final PlaybackKind playbackKind) {
        // Only the id is taken from content. The type comes from playbackKind, not from
        // content.type.
        setData(new PlayerEventData(name, content.id, getType(playbackKind), url, null));
    }
}
