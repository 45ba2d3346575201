/*
 * Rs event sent with the BlockAsset type code, with the asset id, use case id, item type and
 * position set at construction.
 */
package com.zenlera.core.api.events.rs;

public class ChannelBlockRsEvent extends BaseRsEvent {

    public ChannelBlockRsEvent(Long assetId, String usecaseId, String itemType, Integer assetPosition) {
        super(RsType.BlockAsset);
        this.assetId = assetId;
        this.usecaseId = usecaseId;
        this.assetPosition = assetPosition;
        this.itemType = itemType;
    }
}
