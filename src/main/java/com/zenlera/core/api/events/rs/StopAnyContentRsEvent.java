/*
 * Rs event of type StopAnyContent carrying the asset fields and start and finish values, with
 * optional lcn and channelSid set later through setters.
 */
package com.zenlera.core.api.events.rs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StopAnyContentRsEvent extends BaseRsEvent {

    @Expose
    @SerializedName("channelSid")
    private Long channelSid;

    @Expose
    @SerializedName("start")
    private Long start;

    @Expose
    @SerializedName("finish")
    private Long finish;

    @Expose
    @SerializedName("lcn")
    private Long lcn;

    /**
     * assetId is a primitive long, so unlike in the other rs events it cannot be null here; a null
     * Long passed by a caller fails on unboxing.
     */
    public StopAnyContentRsEvent(long assetId,
                                 String usecaseId,
                                 String itemType,
                                 Integer assetPosition,
                                 Long start,
                                 Long finish) {
        super(RsType.StopAnyContent);
        this.assetId = assetId;
        this.usecaseId = usecaseId;
        this.assetPosition = assetPosition;
        this.itemType = itemType;
        this.start = start;
        this.finish = finish;
    }

    /**
     * lcn and channelSid stay null unless these setters are called.
     */
    public void setLcn(Long lcn) {
        this.lcn = lcn;
    }

    public void setChannelSid(Long channelSid) {
        this.channelSid = channelSid;
    }
}
