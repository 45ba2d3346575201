package com.zenlera.domrutv.features.preview;

import java.util.List;

/**
 * The preview frames of one stream, in playback order.
 */
public class Thumbnails {

    private final List<? extends PreviewInfo> frames;

    public Thumbnails(List<? extends PreviewInfo> frames) {
        this.frames = frames;
    }

    public boolean hasPreviews() {
        return !frames.isEmpty();
    }

    /**
     * The frame shown at the given playback position in milliseconds, or null when none covers it.
     */
    public PreviewInfo getPreview(long position) {
        for (PreviewInfo frame : frames) {
            if (frame.covers(position)) {
                return frame;
            }
        }
        return null;
    }
}
