package com.zenlera.domrutv.features.preview;

/**
 * One preview frame: the tile at index in the horizontal strip image at imageUrl, shown for
 * playback positions from startTime (inclusive) to endTime (exclusive), in milliseconds.
 */
public class PreviewInfo {

    private final String imageUrl;
    private final int width;
    private final int height;
    private final int index;
    private final long startTime;
    private final long endTime;

    public PreviewInfo(String imageUrl, int width, int height, int index, long startTime, long endTime) {
        this.imageUrl = imageUrl;
        this.width = width;
        this.height = height;
        this.index = index;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getIndex() {
        return index;
    }

    boolean covers(long position) {
        return position >= startTime && position < endTime;
    }
}
