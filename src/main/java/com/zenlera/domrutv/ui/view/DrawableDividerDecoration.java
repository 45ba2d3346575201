/*
 * Reserves room below every list item and paints a drawable divider into that room between
 * adjacent visible children. The divider's intrinsic height sets both the gap and the painted
 * band.
 */
package com.zenlera.domrutv.ui.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DrawableDividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;

    public DrawableDividerDecoration(Drawable divider) {
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The offset is added to every item, the last one included, while onDraw paints only
        // between children, so the last item keeps an empty gap below it.
        outRect.bottom = divider.getIntrinsicHeight();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // Dividers start at x = 0, ignoring left padding; the right end stops at the right
        // padding.
        int dividerHorizontalOffset = 0;

        int left = dividerHorizontalOffset;
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // Stops one short of the end, so n children get n - 1 dividers.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts just under the child's bottom margin, inside the space
            // getItemOffsets reserved.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
