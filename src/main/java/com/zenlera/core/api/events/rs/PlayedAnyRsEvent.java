/*
 * Rs event of type PlayedAny, with the asset id, use case id, item type and position all set at
 * construction.
 */
package com.zenlera.core.api.events.rs;

public class PlayedAnyRsEvent extends BaseRsEvent {

    public PlayedAnyRsEvent(Long assetId, String usecaseId, String itemType, Integer assetPosition) {
        super(RsType.PlayedAny);
        this.assetId = assetId;
        this.usecaseId = usecaseId;
        this.assetPosition = assetPosition;
        this.itemType = itemType;
    }
}
