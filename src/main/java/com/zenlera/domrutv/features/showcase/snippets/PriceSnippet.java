/*
 * Caches the two background colours a price view can use, poster and slate, along with the price
 * value string. All three are read once, at construction, and returned unchanged by the getters.
 */
package com.zenlera.domrutv.features.showcase.snippets;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.adapter.ContextHolder;

public class PriceSnippet extends ContextHolder {

    private final int posterBackgroundColor;

    private final int slateBackgroundColor;

    private final String priceValueText;

    public PriceSnippet(Context context) {
        super(context);

        posterBackgroundColor = ContextCompat.getColor(context, R.color.poster_background);
        // SalePriceSnippet uses this same slate colour as its only background.
        slateBackgroundColor = ContextCompat.getColor(context, R.color.slate_background);
        priceValueText = context.getString(R.string.priceValue);
    }

    public int getPosterBackgroundColor() {
        return posterBackgroundColor;
    }

    public int getSlateBackgroundColor() {
        return slateBackgroundColor;
    }

    public String getPriceValueText() {
        return priceValueText;
    }
}
