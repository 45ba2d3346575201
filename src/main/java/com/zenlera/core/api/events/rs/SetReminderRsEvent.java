/*
 * Rs event of type SetReminder, with the asset id, use case id, item type and position all set in
 * its constructor.
 */
package com.zenlera.core.api.events.rs;

public class SetReminderRsEvent extends BaseRsEvent {

    public SetReminderRsEvent(Long assetId, String usecaseId, String itemType, Integer assetPosition) {
        super(RsType.SetReminder);
        this.assetId = assetId;
        this.usecaseId = usecaseId;
        this.assetPosition = assetPosition;
        this.itemType = itemType;
    }
}
