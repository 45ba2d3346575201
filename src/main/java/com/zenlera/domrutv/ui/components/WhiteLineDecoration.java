/*
 * Draws a divider drawable under every visible child of a RecyclerView, spanning the list's width
 * inside its padding.
 */
package com.zenlera.domrutv.ui.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenlera.domrutv.R;

public class WhiteLineDecoration extends RecyclerView.ItemDecoration {
	private Drawable divider;

	public WhiteLineDecoration(Context context) {
		divider = context.getResources().getDrawable(R.drawable.whilte_line);
	}

	@Override
	public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
		super.onDrawOver(canvas, parent, state);

		int left = parent.getPaddingLeft();
		int right = parent.getWidth() - parent.getPaddingRight();
		int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = parent.getChildAt(i);

			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

			// The line starts below the child's bottom margin and is as tall as the drawable's
			// intrinsic height.
			int top = child.getBottom() + params.bottomMargin;
			int bottom = top + divider.getIntrinsicHeight();

			divider.setBounds(left, top, right, bottom);
			divider.draw(canvas);
		}
	}
}
