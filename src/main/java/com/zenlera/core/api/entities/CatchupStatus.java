/*
 * Catch-up status record read from date_from, date_to and partner_id, with CatchupStatusResult
 * wrapping it under status. The partner id selects the store type, and the date bounds keep -1
 * when the JSON omits them.
 */
package com.zenlera.core.api.entities;

import com.zenlera.core.api.models.StoreType;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CatchupStatus extends Status implements Serializable
{
    private static final int STORE_ER_TELECOM = 0;
    private static final int STORE_GOOGLE_PLAY = 1000794;
    private static final int STORE_APP_STORE = 1000795;

    @Expose
    @SerializedName("date_from")
    private long dateFrom = -1;

    @Expose
    @SerializedName("date_to")
    private long dateTo = -1;

    @Expose
    @SerializedName("partner_id")
    private int partnerId;

    /**
     * Maps partner id 0 and the two other fixed ids to the three StoreType values; any other id,
     * e.g. 5, throws IllegalArgumentException, so callers must handle unknown partners.
     */
    public StoreType getStoreType() {
        switch (partnerId){
            case STORE_ER_TELECOM:
                return StoreType.ER_TELECOM;
            case STORE_GOOGLE_PLAY:
                return StoreType.GOOGLE_PLAY;
            case STORE_APP_STORE:
                return StoreType.APP_STORE;
            default:
                throw new IllegalArgumentException("Incorrect parent id in CatchupStatus");
        }
    }

    /**
     * The int field is boxed on the way out; setPartnerId unboxes, so passing null throws
     * NullPointerException.
     */
    public Integer getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(Integer partnerId) {
        this.partnerId = partnerId;
    }

    public long getDateFrom() {
        return dateFrom;
    }

    public long getDateTo() {
        return dateTo;
    }

    public static class CatchupStatusResult extends Result
    {
        public CatchupStatus status;
    }
}
