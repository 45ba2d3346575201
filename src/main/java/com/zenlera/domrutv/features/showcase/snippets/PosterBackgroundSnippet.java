/*
 * Resolves the poster background colour once, at construction. PriceSnippet and
 * ShowcaseDetailsSnippet read the same colour resource.
 */
package com.zenlera.domrutv.features.showcase.snippets;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.adapter.ContextHolder;

public class PosterBackgroundSnippet extends ContextHolder {

    private final int backgroundColor;

    public PosterBackgroundSnippet(Context context) {
        super(context);

        backgroundColor = ContextCompat.getColor(context, R.color.poster_background);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
