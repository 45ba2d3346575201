/*
 * Rs event of type Record; channelSid and the asset fields are set after construction through
 * setters and stay null otherwise.
 */
package com.zenlera.core.api.events.rs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecordRsEvent extends BaseRsEvent {

    @Expose
    @SerializedName("channelSid")
    private Long channelSid;

    public RecordRsEvent() {
        super(RsType.Record);
    }

    public Long getChannelSid() {
        return channelSid;
    }

    public void setChannelSid(Long channelSid) {
        this.channelSid = channelSid;
    }
}
