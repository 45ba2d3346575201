/*
 * Rs event of type Browse, with the asset id, use case id, item type and position all set in its
 * constructor.
 */
package com.zenlera.core.api.events.rs;

public class BrowseRsEvent extends BaseRsEvent {

    public BrowseRsEvent(Long assetId, String usecaseId, String itemType, Integer assetPosition) {
        super(RsType.Browse);
        this.assetId = assetId;
        this.usecaseId = usecaseId;
        this.assetPosition = assetPosition;
        this.itemType = itemType;
    }
}
