package com.zenlera.core.drm.aspect;

/**
 * Width and height of a video or of the view that shows it, in pixels.
 */
public class VideoSize {

    private final int width;
    private final int height;

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * A size is usable only when both sides are positive.
     */
    public boolean isValid() {
        return width > 0 && height > 0;
    }
}
