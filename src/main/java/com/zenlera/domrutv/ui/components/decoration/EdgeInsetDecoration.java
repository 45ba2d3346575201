package com.zenlera.domrutv.ui.components.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EdgeInsetDecoration extends RecyclerView.ItemDecoration {
    private final int inset;

    public EdgeInsetDecoration(int inset) {
        this.inset = inset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        outRect.left = position == 0 ? inset : inset / 2;
        outRect.right = position == state.getItemCount() - 1 ? inset : inset / 2;
    }
}
