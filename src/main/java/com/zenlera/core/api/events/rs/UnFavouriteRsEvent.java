/*
 * Rs event sent with the UnBookmark type code, with the asset id, use case id, item type and
 * position set at construction.
 */
package com.zenlera.core.api.events.rs;

public class UnFavouriteRsEvent extends BaseRsEvent {

    public UnFavouriteRsEvent(Long assetId, String usecaseId, String itemType, Integer assetPosition) {
        super(RsType.UnBookmark);
        this.assetId = assetId;
        this.usecaseId = usecaseId;
        this.assetPosition = assetPosition;
        this.itemType = itemType;
    }
}
