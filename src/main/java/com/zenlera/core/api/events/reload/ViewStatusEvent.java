/*
 * Reload event of type VIEW_STATUS reporting that the view status of one item, given by its id and
 * content type, changed.
 */
package com.zenlera.core.api.events.reload;

import com.zenlera.core.api.models.ContentType;

/**
 * Event, associated with view status change
 */
public class ViewStatusEvent extends BaseReloadEvent {

    private long id;
    private ContentType itemType;

    /**
     * Values are fixed here, since the class has no setters.
     */
    public ViewStatusEvent(long id, ContentType itemType) {
        this.id = id;
        this.itemType = itemType;
    }

    public long getId() {
        return id;
    }

    public ContentType getItemType() {
        return itemType;
    }

    @Override
    protected ReloadEventType provideEventType() {
        return ReloadEventType.VIEW_STATUS;
    }
}
