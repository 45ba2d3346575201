/*
 * Wraps a PurchaseType read from the type key, defaulting to SVOD when the key is absent.
 */
package com.zenlera.core.api.model;

import com.zenlera.core.api.models.PurchaseType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reference to subscription type.
 */
public class SubscriptionType implements Serializable {
    @SerializedName("type") public PurchaseType type = PurchaseType.SVOD;
}
