/*
 * Describes a price offer whose type defaults to DISCOUNT, while an absent oldPrice reads as
 * Integer.MAX_VALUE rather than zero.
 */
package com.zenlera.core.api.model;

import com.zenlera.core.api.models.OfferType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Price offer.
 */
public class PriceOffer implements Serializable {
    @SerializedName("type") public OfferType type = OfferType.DISCOUNT;
    @SerializedName("discount") public NumericValue discount;
    @SerializedName("oldPrice") public int oldPrice = Integer.MAX_VALUE;
}
