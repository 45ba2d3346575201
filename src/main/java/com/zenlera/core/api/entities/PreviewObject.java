/*
 * Holds read-only preview data bound by Gson: private fields receive JSON values through their
 * SerializedName keys and are exposed only through getters, so nothing outside can change them
 * after parsing.
 */
package com.zenlera.core.api.entities;

import com.google.gson.annotations.SerializedName;

public class PreviewObject {
    @SerializedName("hls_stream_url")
    private String hlsStreamUrl;

    @SerializedName("thumbnail_url")
    private String thumbnailUrl;

    @SerializedName("stream_duration")
    private double streamDuration;

    @SerializedName("base_thumbnail_url")
    private String baseThumbnailUrl;

    /**
     * Stays 0 when the JSON lacks this key, as do the other numeric fields.
     */
    @SerializedName("base_thumbnail_update_period")
    private int baseThumbNailUpdatePeriod;

    public String getHlsStreamUrl() {
        return hlsStreamUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public double getStreamDuration() {
        return streamDuration;
    }

    public String getBaseThumbnailUrl() {
        return baseThumbnailUrl;
    }

    public int getBaseThumbNailUpdatePeriod() {
        return baseThumbNailUpdatePeriod;
    }
}
