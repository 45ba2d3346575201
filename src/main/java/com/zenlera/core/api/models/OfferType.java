/*
 * Offer kinds, each carrying the hyphenated string that Gson uses for it and that toString
 * returns, e.g. PRE_ORDER prints as "pre-order".
 */
package com.zenlera.core.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * Тип предложения
 */
public enum OfferType {
    @SerializedName("discount")
    DISCOUNT("discount"),
    @SerializedName("pre-order")
    PRE_ORDER("pre-order"),
    @SerializedName("try-and-buy")
    TRY_AND_BUY("try-and-buy");

    final String name;

    OfferType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
