/*
 * A VideoView that measures itself through AspectCalculator once configure supplies the video size
 * and mode. Until then it falls back to VideoView's own measuring.
 */
package com.zenlera.core.drm.aspect;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.VideoView;

public class AspectVideoView extends VideoView implements AspectRatioTarget {

    private AspectCalculator ratioCalculator;

    public AspectVideoView(Context context) {
        super(context);
    }

    @Override
    public void configure(VideoSize videoSize, int aspectMode) {
        // Each call builds a new calculator. It is seeded with the last measured size, possibly
        // zero, and requestLayout makes onMeasure overwrite that size.
        ratioCalculator = new AspectCalculator(videoSize, aspectMode);
        Point viewSize = new Point(getMeasuredWidth(), getMeasuredHeight());
        ratioCalculator.setViewSize(viewSize);
        requestLayout();
    }

    @Override
    public boolean matchesSize(VideoSize videoSize) {
        // Needs configure first, because ratioCalculator is null before it.
        return ratioCalculator.differsFrom(videoSize);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratioCalculator == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        Point viewSize = new Point(width, height);
        ratioCalculator.setViewSize(viewSize);
        VideoSize newVideoSize = ratioCalculator.getFittedSize();
        setMeasuredDimension(newVideoSize.getWidth(), newVideoSize.getHeight());
    }
}
