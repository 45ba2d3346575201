/*
 * Pairs an availability type with a display title, both defaulting to NOT_AVAILABLE, and decides
 * whether that type counts as available.
 */
package com.zenlera.core.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Availability state.
 */

public class AvailabilityState implements Serializable {
    @SerializedName("title") public String title = com.zenlera.core.api.models.AvailabilityState.NOT_AVAILABLE.getTitle();
    @SerializedName("type") public com.zenlera.core.api.models.AvailabilityState type = com.zenlera.core.api.models.AvailabilityState.NOT_AVAILABLE;

    public AvailabilityState() {
        // empty.
    }

    /** Create. */
    public AvailabilityState(com.zenlera.core.api.models.AvailabilityState type, String title) {
        // The title is stored as given rather than derived from the type; PackageInfo2 passes an
        // empty string.
        this.type = type;
        this.title = title;
    }

    /**
     * Six types count as available: AVAILABLE, CANCELING_PURCHASE, FREE, TRIAL, SUSPEND_BY_USER
     * and GIFT. NOT_AVAILABLE, any other type and null give false.
     */
    public boolean isAvailable() {
        return (type == com.zenlera.core.api.models.AvailabilityState.AVAILABLE
                || type == com.zenlera.core.api.models.AvailabilityState.CANCELING_PURCHASE
                || type == com.zenlera.core.api.models.AvailabilityState.FREE
                || type == com.zenlera.core.api.models.AvailabilityState.TRIAL
                || type == com.zenlera.core.api.models.AvailabilityState.SUSPEND_BY_USER
                || type == com.zenlera.core.api.models.AvailabilityState.GIFT);
    }
}
