/*
 * Rs event of type Unsubscribe carrying the asset fields and a transaction id, all set in one
 * constructor; transactionId has no setter, so it is fixed once the event is built.
 */
package com.zenlera.core.api.events.rs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UnsubscribeRsEvent extends BaseRsEvent {

    @Expose
    @SerializedName("transactionId")
    private Long transactionId;

    public UnsubscribeRsEvent(Long assetId, String usecaseId, String itemType, Integer assetPosition, Long transactionId) {
        super(RsType.Unsubscribe);
        this.assetId = assetId;
        this.usecaseId = usecaseId;
        this.assetPosition = assetPosition;
        this.itemType = itemType;
        this.transactionId = transactionId;
    }
}
