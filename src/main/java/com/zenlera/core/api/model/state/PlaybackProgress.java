/*
 * Serializable, Gson-mapped record of how far playback of one content item has got, with a
 * position and a total duration.
 */
package com.zenlera.core.api.model.state;

import com.zenlera.core.api.models.ContentType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlaybackProgress implements Serializable {

    @SerializedName("duration")
    public long duration;
    @SerializedName("position")
    public long position;
    @SerializedName("type")
    public ContentType type;
    @SerializedName("id")
    public long id;

    /**
     * The argument order (id, type, position, duration) differs from the field order; JSON keys
     * come from the annotations, not from either order.
     */
    public PlaybackProgress(long id, ContentType type, long position, long duration) {
        this.duration = duration;
        this.position = position;
        this.type = type;
        this.id = id;
    }
}
