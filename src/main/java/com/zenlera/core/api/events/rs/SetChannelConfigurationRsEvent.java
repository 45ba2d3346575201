/*
 * Rs event of type SetChannelConfiguration with an asset id, use case id and item type, but no
 * position.
 */
package com.zenlera.core.api.events.rs;

public class SetChannelConfigurationRsEvent extends BaseRsEvent {

    public SetChannelConfigurationRsEvent(Long assetId, String usecaseId, String itemType) {
        super(RsType.SetChannelConfiguration);
        this.assetId = assetId;
        this.usecaseId = usecaseId;
        this.itemType = itemType;
    }
}
