/*
 * Stores a purchase record with its rights, plus PurchaseList queries that check whether an asset
 * is currently owned and for how long. Each query walks the list, looks only at a purchase's first
 * Rights entry, and compares its expiration against TimeUtils.getCurrentTime().
 */
package com.zenlera.core.api.entities;

import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.utils.ExpiringList;
import com.zenlera.core.utils.TimeUtils;

import java.io.Serializable;
import java.util.List;

public class Purchase implements Serializable {
    private static final long BALANCE_SOURCE = 0;
    private static final long AVAILABLE_STATE = 3;

    public long id;
    public long subscriber_id;
    public long start_time;
    public long end_time;
    public long source;
    public long state;
    public String error;
    public long asset_id;
    public ContentType asset_type;
    public String device_id;
    public long offer_id;
    public List<Rights> rights;

    @Override
    public boolean equals(Object o) {
        // Two purchases are equal when they share asset_id, even with different ids or states, so
        // list lookups such as contains match by asset.
        return o instanceof Purchase && asset_id == ((Purchase) o).asset_id;
    }

    public boolean isAvailable() {
        return state == AVAILABLE_STATE;
    }

    public boolean isBalancePurchase() {
        return source == BALANCE_SOURCE;
    }

    /**
     * Returns the first Rights entry, or null when rights is null or empty; later entries are
     * never consulted.
     */
    public Rights getRights() {
        if (rights != null && rights.size() > 0) {
            return rights.get(0);
        }

        return null;
    }

    public static class Purchases extends Result {
        public PurchaseList collection;
    }

    public static class PurchaseList extends ExpiringList<Purchase> {
        /**
         * An expiration time of 0 means rights that never expire. Inactive or expired rights
         * never count.
         */
        public boolean includes(long assetId) {
            long currentTime = TimeUtils.getCurrentTime();
            for (Purchase p : this) {
                Rights rights = p.getRights();
                if (rights != null && rights.assetId == assetId
                        && (rights.expirationTime > currentTime || rights.expirationTime == 0)
                        && rights.isActive) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Time left until the rights expire, or 0 for never-expiring rights and for no matching
         * purchase.
         */
        public long expirationTime(long assetId) {
            // Example: expirationTime 1000 and current time 400 give 600; expirationTime 300 fails
            // the check and, with no other match, yields 0.
            long currentTime = TimeUtils.getCurrentTime();
            for (Purchase p : this) {
                Rights rights = p.getRights();
                // Unlike includes, an expirationTime of 0 fails this test, which is how
                // never-expiring rights end up returning 0.
                if (rights != null && rights.assetId == assetId
                        && rights.expirationTime > currentTime && rights.isActive) {
                    return rights.expirationTime - currentTime;
                }
            }
            return 0;
        }
    }
}
