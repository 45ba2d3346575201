/*
 * Rs event sent with the Bookmark type code, with the asset id, use case id, item type and
 * position set at construction.
 */
package com.zenlera.core.api.events.rs;

public class FavouriteRsEvent extends BaseRsEvent {

    public FavouriteRsEvent(Long assetId, String usecaseId, String itemType, Integer assetPosition) {
        super(RsType.Bookmark);
        this.assetId = assetId;
        this.usecaseId = usecaseId;
        this.assetPosition = assetPosition;
        this.itemType = itemType;
    }
}
