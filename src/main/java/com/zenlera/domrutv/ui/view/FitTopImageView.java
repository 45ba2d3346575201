/*
 * Scales the drawable uniformly to the view's width from the top-left corner whenever the frame
 * changes, keeping the image top visible.
 */
package com.zenlera.domrutv.ui.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

public class FitTopImageView extends SimpleDraweeView {
    public FitTopImageView(Context context) {
        super(context);
    }

    public FitTopImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitTopImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // The superclass applies the new bounds first, so getWidth below reads the updated width.
        final boolean changed = super.setFrame(l, t, r, b);

        if (getScaleType() == ScaleType.MATRIX && getDrawable() != null) {
            final Matrix matrix = getImageMatrix();

            // A 1080-wide view over a 540-wide image gives 2.0, which is applied to height as
            // well.
            final float scaleFactor = getWidth() / (float) getDrawable().getIntrinsicWidth();
            matrix.setScale(scaleFactor, scaleFactor, 0, 0);

            setImageMatrix(matrix);
        }

        return changed;
    }
}
