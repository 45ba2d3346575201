/*
 * Image view that scales its drawable to fill the view, centred horizontally and aligned to the
 * top, so any excess height is cropped from the bottom. The matrix is recomputed in setFrame
 * whenever the view's bounds are set. This happens only while the scale type is MATRIX and a
 * drawable is present.
 */
package com.zenlera.domrutv.ui.view;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class TopCropImageView extends AppCompatImageView {

    public TopCropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public TopCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        if (getScaleType() != ScaleType.MATRIX || getDrawable() == null) {
            return super.setFrame(l, t, r, b);
        }

        Matrix matrix = getImageMatrix();
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int viewWidth = getDrawable().getIntrinsicWidth();
        int viewHeight = getDrawable().getIntrinsicHeight();
        final float scale;
        // Cross-multiplied aspect comparison: a drawable relatively wider than the view is scaled
        // to the view height, otherwise to the width. A 200x100 image in a 100x100 view scales by
        // 1.0 with dx = (100-200)/2 = -50, cropping both sides. A 100x200 image scales by 1.0 with
        // dx 0, and its lower half is cropped.
        if (viewWidth * height > viewHeight * width) {
            scale = height / (float) viewHeight;
        } else {
            scale = width / (float) viewWidth;
        }

        int dx = (width - (int) (viewWidth * scale)) / 2;

        matrix.setScale(scale, scale);               // Fill the view, cropping the excess
        // There is no vertical translation, so the image's top edge stays at the top of the view.
        matrix.postTranslate(dx, 0);
        setImageMatrix(matrix);

        return super.setFrame(l, t, r, b);
    }
}
