/*
 * Records ownership rights for one asset, matched by assetId and judged by isActive and
 * expirationTime in PurchaseList.
 */
package com.zenlera.core.api.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.Parcel;

public class Rights implements Serializable {
    public static final long IS_WATCHED = 1;

    public long id;

    @SerializedName("subscriber_id")
    public long subscriberId;

    @SerializedName("assetId")
    public long assetId;

    public Attrs attrs;

    @SerializedName("is_active")
    public boolean isActive;

    @SerializedName("expiration_time")
    public long expirationTime;

    /**
     * Only Attrs carries Parceler's annotation and has a Parcel wrapper; its isWatched is a long,
     * the same type as IS_WATCHED.
     */
    @Parcel
    public static class Attrs implements Serializable {
        @SerializedName("is_watched")
        public long isWatched;
    }
}
