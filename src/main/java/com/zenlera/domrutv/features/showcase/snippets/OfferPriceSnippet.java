/*
 * Reads the offer price string once, at construction, and returns that cached value on every call.
 */
package com.zenlera.domrutv.features.showcase.snippets;

import android.content.Context;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.adapter.ContextHolder;

public class OfferPriceSnippet extends ContextHolder {

    private final String offerPriceText;

    public OfferPriceSnippet(Context context) {
        super(context);

        offerPriceText = context.getString(R.string.offer_price_rub);
    }

    public String getOfferPriceText() {
        return offerPriceText;
    }
}
