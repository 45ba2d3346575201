/*
 * Payload of a favourites push event: the item id and its content type, with accessors that read
 * from the event.
 */
package com.zenlera.core.api.gcm;

import com.zenlera.core.api.models.ContentType;

@SuppressWarnings("WeakerAccess")
public class FavouritesMessage {
    /**
     * Full event names are written out here instead of being built from GCM_EVENT_PREFIX, which
     * has no trailing dot.
     */
    static final String FAVORITE_ADD = "favorites.add";
    static final String FAVORITE_REMOVE = "favorites.remove";
    public static final String GCM_EVENT_PREFIX = "favorites";

    public long id;
    public ContentType type;

    public static class FavouritesGcmMessage extends GcmMessage<FavouritesMessage> {

        /**
         * True only for the add event; a remove event or any other name gives false, and a null
         * name throws.
         */
        public boolean isFavorite(){
            return name.equals(FAVORITE_ADD);
        }

        /**
         * Requires the payload to be set; otherwise this throws.
         */
        public long getId(){
            return payload.id;
        }

        public ContentType getItemType(){
            return payload.type;
        }
    }
}
