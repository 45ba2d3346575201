/*
 * Computes the size a video view should measure to from the available view size, the video size
 * and a scaling mode, and compares fit-inside with fill-and-crop sizes for a given video size.
 * viewSize starts null, so setViewSize must run before getFittedSize or differsFrom.
 */
package com.zenlera.core.drm.aspect;

import android.graphics.Point;

public class AspectCalculator {

    private VideoSize viewSize;
    private VideoSize videoSize;
    private int mode;

    public AspectCalculator(VideoSize videoSize, int mode) {
        this.videoSize = videoSize;
        this.mode = mode;
    }

    public void setViewSize(Point point) {
        viewSize = new VideoSize(point.x, point.y);
    }

    public VideoSize getFittedSize() {
        int viewWidth = viewSize.getWidth();
        int viewHeight = viewSize.getHeight();

        int videoWidth = videoSize.getWidth();
        int videoHeight = videoSize.getHeight();
        // Float division: a zero height gives infinity or NaN rather than an exception.
        float backRatio = (float) videoWidth / videoHeight;
        float viewRatio = (float) viewWidth / viewHeight;

        // 0: fit inside the view, 1: fill the view and crop, 2: stretch to the view, other: native video size
        switch (mode) {
            case 0:
                // Example: view 1000x1000, video 1920x1080 (ratio about 1.78). Mode 0 gives
                // 1000x562 and mode 1 gives 1777x1000, both truncated by the helpers.
                return backRatio > viewRatio ?
                        new VideoSize(viewWidth, heightForWidth(viewWidth, backRatio)) :
                        new VideoSize(widthForHeight(viewHeight, backRatio), viewHeight);
            case 1:
                return backRatio > viewRatio ?
                        new VideoSize(widthForHeight(viewHeight, backRatio), viewHeight) :
                        new VideoSize(viewWidth, heightForWidth(viewWidth, backRatio));
            case 2:
                // Returns the stored viewSize object itself.
                return viewSize;
            default:
                return new VideoSize(videoWidth, videoHeight);
        }
    }

    /**
     * Treats the fit-inside size as expected and the fill-and-crop size as actual. Example: view
     * 1000x1000 and video 2000x1000 give 1000x500 against 2000x1000, so the result is true.
     */
    public boolean differsFrom(VideoSize newVideoSize) {
        int viewWidth = viewSize.getWidth();
        int viewHeight = viewSize.getHeight();

        float backRatio = (float) newVideoSize.getWidth() / newVideoSize.getHeight();
        float viewRatio = (float) viewWidth / viewHeight;

        int expectedWidth = backRatio > viewRatio ? viewWidth : widthForHeight(viewHeight, backRatio);
        int expectedHeight = backRatio > viewRatio ? heightForWidth(viewWidth, backRatio) : viewHeight;

        int actualWidth = backRatio > viewRatio ? widthForHeight(viewHeight, backRatio) : viewWidth;
        int actualHeight = backRatio > viewRatio ? viewHeight : heightForWidth(viewWidth, backRatio);

        return expectedWidth != actualWidth || expectedHeight != actualHeight;
    }

    private int widthForHeight(int height, float ratio) {
        return (int) (height * ratio);
    }

    private int heightForWidth(int width, float ratio) {
        return (int) (width / ratio);
    }
}
