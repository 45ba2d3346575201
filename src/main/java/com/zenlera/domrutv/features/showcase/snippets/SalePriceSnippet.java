/*
 * Caches the slate background colour, the price value string and the sale string, all read once at
 * construction. The price value string comes from the same resource PriceSnippet uses.
 */
package com.zenlera.domrutv.features.showcase.snippets;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.adapter.ContextHolder;

public class SalePriceSnippet extends ContextHolder {

    private final int backgroundColor;

    private final String priceValueText;

    private final String saleText;

    public SalePriceSnippet(Context context) {
        super(context);

        backgroundColor = ContextCompat.getColor(context, R.color.slate_background);
        priceValueText = context.getString(R.string.priceValue);
        saleText = context.getString(R.string.sale);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public String getPriceValueText() {
        return priceValueText;
    }

    public String getSaleText() {
        return saleText;
    }


}
