/*
 * Rs event of type CancelReminder, with the asset id, use case id, item type and position all set
 * at construction.
 */
package com.zenlera.core.api.events.rs;

public class CancelReminderRsEvent extends BaseRsEvent {

    public CancelReminderRsEvent(Long assetId, String usecaseId, String itemType, Integer assetPosition) {
        super(RsType.CancelReminder);
        this.assetId = assetId;
        this.usecaseId = usecaseId;
        this.assetPosition = assetPosition;
        this.itemType = itemType;
    }
}
