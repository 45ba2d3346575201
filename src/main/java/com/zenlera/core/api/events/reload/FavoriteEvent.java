/*
 * Reload event of type FAVORITE reporting that the favorite state of one item, identified by its
 * id and content type, changed. All values are fixed at construction.
 */
package com.zenlera.core.api.events.reload;

import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.api.models.FavoriteState;

/**
 * Event, associated with favorite state change
 */
public class FavoriteEvent extends BaseReloadEvent {

    private long id;
    private ContentType itemType;
    private FavoriteState favorite;

    /**
     * The base constructor runs first, so getEventType() already returns FAVORITE, and a null
     * itemType or favorite is stored as given.
     */
    public FavoriteEvent(long id, ContentType itemType, FavoriteState favorite) {
        this.id = id;
        this.itemType = itemType;
        this.favorite = favorite;
    }

    public long getId() {
        return id;
    }

    public ContentType getItemType() {
        return itemType;
    }

    public FavoriteState getFavorite() {
        return favorite;
    }

    @Override
    protected ReloadEventType provideEventType() {
        return ReloadEventType.FAVORITE;
    }
}
