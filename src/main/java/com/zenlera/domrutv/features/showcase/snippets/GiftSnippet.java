/*
 * Reads the gift and free content strings, plus an accent colour, black and white, once, at
 * construction. Getters then return these fixed values without looking up resources again.
 */
package com.zenlera.domrutv.features.showcase.snippets;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.adapter.ContextHolder;

public class GiftSnippet extends ContextHolder {

    private final String giftText;

    private final int accentColor;

    private final int blackColor;

    private final int whiteColor;

    private final String freeContentText;

    public GiftSnippet(Context context) {
        super(context);

        // Only the accent colour goes through ContextCompat. Black and white use
        // Resources.getColor(int), which resolves without a theme.
        accentColor = ContextCompat.getColor(context, R.color.rosy_pink);
        blackColor = context.getResources().getColor(R.color.black);
        whiteColor = context.getResources().getColor(R.color.white);
        giftText = context.getString(R.string.gift);
        freeContentText = context.getString(R.string.free_content);
    }

    public String getGiftText() {
        return giftText;
    }

    public int getAccentColor() {
        return accentColor;
    }

    public int getBlackColor() {
        return blackColor;
    }

    public int getWhiteColor() {
        return whiteColor;
    }

    public String getFreeContentText() {
        return freeContentText;
    }
}
