/*
 * Rs event of type Purchased, built with no arguments; the transaction id is set through its
 * setter and the asset fields through the base setters.
 */
package com.zenlera.core.api.events.rs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchasedRsEvent extends BaseRsEvent {

    @Expose
    @SerializedName("transactionId")
    private Long transactionId;

    public PurchasedRsEvent() {
        super(RsType.Purchased);
    }

    public Long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(Long transactionId) {
        this.transactionId = transactionId;
    }
}
