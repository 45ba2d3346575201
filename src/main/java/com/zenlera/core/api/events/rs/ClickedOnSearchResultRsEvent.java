/*
 * Rs event of type ClickedOnSearchResult, with the asset id, use case id, item type and position
 * all set in its constructor.
 */
package com.zenlera.core.api.events.rs;

public class ClickedOnSearchResultRsEvent extends BaseRsEvent {

    public ClickedOnSearchResultRsEvent(Long assetId, String usecaseId, String itemType, Integer assetPosition) {
        super(RsType.ClickedOnSearchResult);
        this.assetId = assetId;
        this.usecaseId = usecaseId;
        this.assetPosition = assetPosition;
        this.itemType = itemType;
    }
}
