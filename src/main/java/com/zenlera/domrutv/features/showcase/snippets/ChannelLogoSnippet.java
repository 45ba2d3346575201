/*
 * Reads the channel logo size, the corner radius and a light gray background colour from resources
 * once, at construction. Callers get these values through getters and do not query resources per
 * bind.
 */
package com.zenlera.domrutv.features.showcase.snippets;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.adapter.ContextHolder;

public class ChannelLogoSnippet extends ContextHolder {

    private int logoWidth;

    private int logoHeight;

    private final int cornerRadius;

    private final int backgroundColor;

    public ChannelLogoSnippet(Context context) {
        super(context);
        Resources resources = context.getResources();
        // getDimensionPixelOffset truncates to whole pixels: a dimension that scales to 40.7px
        // gives 40. Width and height are resolved separately, so each is truncated on its own.
        logoWidth = resources.getDimensionPixelOffset(R.dimen.snippet_tv_channel_logo_width);
        logoHeight = resources.getDimensionPixelOffset(R.dimen.snippet_tv_channel_logo_height);
        cornerRadius = resources.getDimensionPixelOffset(R.dimen.rounded_radius);
        // This is the same colour resource that LightGrayBackgroundSnippet caches.
        backgroundColor = ContextCompat.getColor(context, R.color.background_super_light_gray);
    }

    public int getLogoWidth() {
        return logoWidth;
    }

    public int getLogoHeight() {
        return logoHeight;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
