/*
 * Rs event of type Like, with the asset id, use case id, item type and position all set in its
 * constructor.
 */
package com.zenlera.core.api.events.rs;

/**
 * Like rs event
 */
public class LikeRsEvent extends BaseRsEvent {

    public LikeRsEvent(Long assetId, String usecaseId, String itemType, Integer assetPosition) {
        super(RsType.Like);
        this.assetId = assetId;
        this.usecaseId = usecaseId;
        this.assetPosition = assetPosition;
        this.itemType = itemType;
    }
}
