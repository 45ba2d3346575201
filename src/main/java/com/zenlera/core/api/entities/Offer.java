/*
 * Describes a purchasable offer: its type, time window, priority, billing data and rights. It is
 * classified by its type string and by the inapp flag. The classifiers read type, right_params and
 * billing_params directly, so these must be set before they are called.
 */
package com.zenlera.core.api.entities;

import java.io.Serializable;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Offer implements Serializable {

    private static final String SUBSCRIPTION = "subscription";
    private static final String TRANSACTIONAL = "transactional";
    private static final String FREE = "free";

    /**
     * inapp values: isIabOffer tests for 1 and isBillingOffer for 0.
     */
    public static final int IAB = 1;
    public static final int BILLING = 0;
    public static final int BOTH = 2;
    public static final int UNDEFINED = -1;

    public long id;
    public long start_time;
    public long end_time;
    public String type;
    public List<Long> group_id;
    public int priority;
    public RightParams right_params;
    public BillingParams billing_params;

    public boolean isIabOffer() {
        return this.right_params.inapp == 1;
    }

    public boolean isBillingOffer() {
        return this.right_params.inapp == 0;
    }

    public boolean isSubscription() {
        return this.type.equals(SUBSCRIPTION);
    }

    public boolean isTransactional() {
        return this.type.equals(TRANSACTIONAL);
    }

    public boolean isFree() {
        // A zero price counts as free whatever the type.
        return this.type.equals(FREE) || this.billing_params.price == 0f;
    }

    @Override
    public String toString() {
        return "offer: " + this.type + ", " + this.billing_params.toString();
    }

    @Parcel
    public static class RightParams implements Serializable {
        public long duration;
        /**
         * Defaults to 0, which makes an offer a billing offer unless inapp is set.
         */
        public int inapp = 0;
    }

    @Parcel
    public static class BillingParams implements Serializable {
        public long service_id;
        public String quality;
        public float price;
    }
}
