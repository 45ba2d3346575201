package com.zenlera.domrutv.player;

import com.zenlera.core.api.models.ContentType;

/**
 * Describes one stream: its id and type, its parent's id and type, position and duration. Only
 * position can change after construction.
 */
public class StreamInfo {

    private long id;
    private ContentType type;
    private long parentId;
    private ContentType parentType;
    private int position;
    private int duration;

    public StreamInfo(long id, ContentType type, long parentId, ContentType parentType, int position, int duration) {
        this.id = id;
        this.type = type;
        this.parentId = parentId;
        this.parentType = parentType;
        this.position = position;
        this.duration = duration;
    }

    public long getId() {
        return id;
    }

    public ContentType getType() {
        return type;
    }

    public long getParentId() {
        return parentId;
    }

    public ContentType getParentType() {
        return parentType;
    }

    public int getPosition() {
        return position;
    }

    /**
     * This is the only mutator, so other holders of the same instance see the new position.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public int getDuration() {
        return duration;
    }
}
