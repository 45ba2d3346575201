/*
 * Rs event of type PlayAvailableContent recording the asset fields and the start and finish values
 * given at construction; channelSid and lcn are optional and are set afterwards through their
 * setters.
 */
package com.zenlera.core.api.events.rs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlayAvailableContentRsEvent extends BaseRsEvent {

    @Expose
    @SerializedName("channelSid")
    private Long channelSid;

    @Expose
    @SerializedName("start")
    private Long startTime;

    @Expose
    @SerializedName("finish")
    private Long finishTime;

    @Expose
    @SerializedName("lcn")
    private Long lcn;

    /**
     * startTime and finishTime are written under the JSON keys "start" and "finish".
     */
    public PlayAvailableContentRsEvent(Long assetId, String usecaseId, String itemType, Integer assetPosition, Long startTime, Long finishTime) {
        super(RsType.PlayAvailableContent);
        this.assetId = assetId;
        this.usecaseId = usecaseId;
        this.assetPosition = assetPosition;
        this.itemType = itemType;
        this.startTime = startTime;
        this.finishTime = finishTime;
    }

    /**
     * Until this is called lcn stays null, and Gson leaves null fields out by default.
     */
    public void setLcn(Long lcn) {
        this.lcn = lcn;
    }

    public void setChannelSid(Long channelSid) {
        this.channelSid = channelSid;
    }
}
