package com.zenlera.domrutv.features.thumbnails;

/**
 * A preview frame read from a thumbnails file. The state is STATE_FIRST for the first frame of its
 * strip image and STATE_SAME_IMAGE for the later frames that reuse that image.
 */
public class PreviewInfo extends com.zenlera.domrutv.features.preview.PreviewInfo {

    public static final int STATE_FIRST = 0;
    public static final int STATE_SAME_IMAGE = 1;

    private final int state;

    public PreviewInfo(String url, int width, int height, int index, long startTime, long endTime, int state) {
        super(url, width, height, index, startTime, endTime);
        this.state = state;
    }

    public String getUrl() {
        return getImageUrl();
    }

    public int getState() {
        return state;
    }
}
