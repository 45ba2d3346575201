/*
 * Wraps one AvailabilityState under the available key, defaulting to a fresh not-available state.
 */
package com.zenlera.core.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * GSON wrapper for {@link AvailabilityState}.
 */
public class AvailabilityHolder implements Serializable {
    @SerializedName("available") public AvailabilityState available = new AvailabilityState();
}
