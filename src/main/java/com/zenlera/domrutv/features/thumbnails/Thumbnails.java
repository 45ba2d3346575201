package com.zenlera.domrutv.features.thumbnails;

import java.util.List;

/**
 * The preview frames read from a thumbnails file.
 */
public class Thumbnails extends com.zenlera.domrutv.features.preview.Thumbnails {

    private final List<PreviewInfo> previews;

    public Thumbnails(List<PreviewInfo> previews) {
        super(previews);
        this.previews = previews;
    }

    public List<PreviewInfo> getPreviews() {
        return previews;
    }
}
