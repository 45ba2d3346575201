package com.zenlera.domrutv.ui.components.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PaddingDecoration extends RecyclerView.ItemDecoration {
    private final int leftOffset;
    private final int topOffset;
    private final int rightOffset;
    private int bottomOffset;

    public PaddingDecoration(int leftOffset, int topOffset, int rightOffset, int bottomOffset) {
        this.leftOffset = leftOffset;
        this.topOffset = topOffset;
        this.rightOffset = rightOffset;
        this.bottomOffset = bottomOffset;
    }

    public void setBottomOffset(int bottomOffset) {
        this.bottomOffset = bottomOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(leftOffset, topOffset, rightOffset, bottomOffset);
    }
}
