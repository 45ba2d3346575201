/*
 * A monitoring event that reports a playback error. The caller's errorName becomes the subtype,
 * the PlaybackKind is turned into a type label through MonitorEvent.getType, and the fields are
 * serialized under the short names given in SerializedName.
 */
package com.zenlera.core.api.events;

import com.zenlera.core.utils.PlaybackKind;
import com.google.gson.annotations.SerializedName;

public class PlayerErrorEvent extends MonitorEvent<PlayerErrorEvent.Data> {

    public static class Data extends MonitorData {
        /**
         * Gson writes these fields under their annotated names, so for example assetId appears as
         * identifier in the output.
         */
        @SerializedName(value = "identifier")
        public Long assetId;
        @SerializedName(value = "type")
        public String assetType;
        @SerializedName(value = "connection")
        public Integer connectionStatus;
        @SerializedName(value = "url")
        public String url;
        @SerializedName(value = "error")
        public String error;

        /**
         * Sets only the subtype and the app version, and leaves every asset field null.
         */
        public Data(String errorName) {
            super(errorName);
        }

        public Data(String errorName, Long assetId, String type, Integer connectionStatus, String url, String error) {
            super(errorName);
            this.assetId = assetId;
            this.assetType = type;
            this.connectionStatus = connectionStatus;
            this.url = url;
            this.error = error;
        }
    }

    /**
     * The argument order differs from Data's: error and url come before connectionStatus here, and
     * they are reordered when passed on. A null playbackKind throws NullPointerException inside
     * getType.
     */
    public PlayerErrorEvent(String errorName, Long assetId, PlaybackKind playbackKind, String error, String url,
                            Integer connectionStatus) {
        setData(new PlayerErrorEvent.Data(errorName, assetId, getType(playbackKind), connectionStatus, url, error));
    }

}
