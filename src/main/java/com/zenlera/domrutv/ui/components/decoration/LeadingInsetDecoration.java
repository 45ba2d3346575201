package com.zenlera.domrutv.ui.components.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LeadingInsetDecoration extends RecyclerView.ItemDecoration {
    private final int inset;

    public LeadingInsetDecoration(int inset) {
        this.inset = inset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left += inset;
        }
    }
}
