package com.zenlera.domrutv.ui.components.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenlera.domrutv.adapter.DeviceListAdapter2;

public class SectionDividerDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int paddingLeft;
    private final boolean isTablet;
    private final DeviceListAdapter2 adapter;

    public SectionDividerDecoration(Drawable divider, int paddingLeft, boolean isTablet, DeviceListAdapter2 adapter) {
        this.divider = divider;
        this.paddingLeft = paddingLeft;
        this.isTablet = isTablet;
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.bottom = divider.getIntrinsicHeight();
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            divider.setBounds(isTablet || adapter.isCurrentPosition(position) ? left : left + paddingLeft, top, right, top + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }
}
