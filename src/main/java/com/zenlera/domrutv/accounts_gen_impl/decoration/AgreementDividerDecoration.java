/*
 * Draws a horizontal divider drawable beneath every RecyclerView row except the last adapter
 * position. getItemOffsets reserves the drawable's intrinsic height under each such row, and
 * onDraw paints the drawable into that reserved strip. Both methods use the same last-position
 * test, which keeps the painted strips and the reserved gaps aligned.
 */
package com.zenlera.domrutv.accounts_gen_impl.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenlera.domrutv.accounts_gen_impl.ResourceIds;

public class AgreementDividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public AgreementDividerDecoration(Context context) {
        divider = AppCompatResources.getDrawable(context, ResourceIds.DrawableIds.shape_accounts_divider);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example: with 5 items, positions 0 to 3 get the extra bottom space and position 4 gets
        // none.
        if (parent.getChildLayoutPosition(view) != state.getItemCount() - 1) {
            outRect.bottom = divider.getIntrinsicHeight();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int dividerBottom = divider.getIntrinsicHeight();

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        int childCount = parent.getChildCount();
        // Visits every attached child and skips only the last adapter position, so the final row
        // gets no divider.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildLayoutPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            int left = 0;
            int right = child.getWidth();
            // getDecoratedBottom includes the offset added in getItemOffsets, so the divider is
            // drawn inside that gap rather than over the row's content.
            int bottom = layoutManager.getDecoratedBottom(child);
            int top = bottom - dividerBottom;

            divider.setBounds(left, top, right, top + dividerBottom);
            divider.draw(c);
        }
    }
}
