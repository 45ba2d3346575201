package com.zenlera.domrutv.player;

import com.zenlera.core.api.models.ContentType;

/**
 * Describes one stream: its timestamp, duration, main and backup track, quality and index. Only
 * quality can change after construction.
 */
public class StreamInfo {

    private long timestamp;
    private ContentType track;
    private long duration;
    private ContentType backupTrack;
    private int quality;
    private int index;

    public StreamInfo(long timestamp, ContentType track, long duration, ContentType backupTrack, int quality, int index) {
        this.timestamp = timestamp;
        this.track = track;
        this.duration = duration;
        this.backupTrack = backupTrack;
        this.quality = quality;
        this.index = index;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public ContentType getTrack() {
        return track;
    }

    public long getDuration() {
        return duration;
    }

    public ContentType getBackupTrack() {
        return backupTrack;
    }

    public int getQuality() {
        return quality;
    }

    /**
     * This is the only mutator, so other holders of the same instance see the new quality.
     */
    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getIndex() {
        return index;
    }
}
