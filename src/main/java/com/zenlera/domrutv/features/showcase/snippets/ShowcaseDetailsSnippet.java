/*
 * Caches what an expandable details block needs: a bottom margin in pixels, the poster background
 * colour, and the read-further and collapse labels. RentSnippet inherits all four and adds its own
 * strings.
 */
package com.zenlera.domrutv.features.showcase.snippets;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.adapter.ContextHolder;

public class ShowcaseDetailsSnippet extends ContextHolder {

    private final int bottomMargin;
    private final int backgroundColor;
    private final String readFurtherText;
    private final String collapseText;

    public ShowcaseDetailsSnippet(Context context) {
        super(context);

        // getDimensionPixelOffset truncates the scaled dimension, so 12.6px becomes 12.
        bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.showcase_details_roles_bottom_margin);
        backgroundColor = ContextCompat.getColor(context, R.color.poster_background);
        readFurtherText = context.getString(R.string.read_further);
        collapseText = context.getString(R.string.collapse);
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public String getReadFurtherText() {
        return readFurtherText;
    }

    public String getCollapseText() {
        return collapseText;
    }
}
