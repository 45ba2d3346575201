/*
 * Rs event of type Dislike, with the asset id, use case id, item type and position all set at
 * construction.
 */
package com.zenlera.core.api.events.rs;

public class DislikeRsEvent extends BaseRsEvent {

    public DislikeRsEvent(Long assetId, String usecaseId, String itemType, Integer assetPosition) {
        super(RsType.Dislike);
        this.assetId = assetId;
        this.usecaseId = usecaseId;
        this.assetPosition = assetPosition;
        this.itemType = itemType;
    }
}
