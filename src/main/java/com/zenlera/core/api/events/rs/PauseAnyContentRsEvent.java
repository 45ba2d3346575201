/*
 * Rs event of type PauseAnyContent carrying the usual asset fields plus two catch-up flags, all
 * given in one constructor.
 */
package com.zenlera.core.api.events.rs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PauseAnyContentRsEvent extends BaseRsEvent {

    @Expose
    @SerializedName("channelSid")
    private Long channelSid;

    @Expose
    @SerializedName("isCatchup")
    private Boolean isCatchup;

    @Expose
    @SerializedName("isCatchupStartover")
    private Boolean isCatchupStartover;

    /**
     * isCatchup is boxed and may be passed as null, but isCatchupStartover arrives as a primitive
     * and is autoboxed, so its field is never null and always holds true or false.
     */
    public PauseAnyContentRsEvent(Long assetId,
                                  String usecaseId,
                                  String itemType,
                                  Integer assetPosition,
                                  Boolean isCatchup,
                                  boolean isCatchupStartover) {
        super(RsType.PauseAnyContent);
        this.assetId = assetId;
        this.usecaseId = usecaseId;
        this.assetPosition = assetPosition;
        this.itemType = itemType;
        this.isCatchup = isCatchup;
        this.isCatchupStartover = isCatchupStartover;
    }
}
