/*
 * Resolves the super light gray background colour once, at construction, and returns that cached
 * value; ChannelLogoSnippet reads the same resource.
 */
package com.zenlera.domrutv.features.showcase.snippets;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.adapter.ContextHolder;

public class LightGrayBackgroundSnippet extends ContextHolder {

    private final int backgroundColor;

    public LightGrayBackgroundSnippet(Context context) {
        super(context);

        backgroundColor = ContextCompat.getColor(context, R.color.background_super_light_gray);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
