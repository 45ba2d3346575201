/*
 * Wraps a single SubscriptionPeriod read from the type key, null when absent.
 */
package com.zenlera.core.api.model;

import com.zenlera.core.api.models.SubscriptionPeriod;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reference to the product.
 */
public class ProductType implements Serializable {
    @SerializedName("type") public SubscriptionPeriod type;
}
