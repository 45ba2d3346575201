/*
 * Reads the period-price and available-to strings and the black colour once, at construction, so
 * callers get these fixed values through getters without touching resources again.
 */
package com.zenlera.domrutv.features.showcase.snippets;

import android.content.Context;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.adapter.ContextHolder;

public class AvailabilitySnippet extends ContextHolder {

    private final String periodPriceText;

    private final String availableToText;

    private final int blackColor;

    public AvailabilitySnippet(Context context) {
        super(context);

        periodPriceText = context.getString(R.string.periodPrice);
        availableToText = context.getString(R.string.available_to);
        // Resources.getColor(int) resolves the colour without a theme, while most sibling classes
        // go through ContextCompat.getColor.
        blackColor = context.getResources().getColor(R.color.black);
    }

    public String getPeriodPriceText() {
        return periodPriceText;
    }

    public String getAvailableToText() {
        return availableToText;
    }

    public int getBlackColor() {
        return blackColor;
    }
}
