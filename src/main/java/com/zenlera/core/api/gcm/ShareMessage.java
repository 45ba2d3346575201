/*
 * Share-request push payload: one event name plus fields for a schedule item, channel numbers,
 * times, a type and an asset.
 */
package com.zenlera.core.api.gcm;

public class ShareMessage {
    static public final String GCM_EVENT_NAME= "share.request";
    public long epg_schedule_item_id;
    public long er_lcn;
    public String title;
    public long start;
    public long position;
    public long lcn;
    public String type;
    public long asset_id;

    public class GcmShareMessage extends GcmMessage<ShareMessage> {}
}
