/*
 * Holds one landing page slide: image URL, title and subtitle are fixed at construction, while the
 * scale type, which defaults to FIT_XY, and the preview URL stay mutable.
 */
package com.zenlera.domrutv.ui.components;

import android.widget.ImageView;

public class LandingPageElement {
    public final String imageURL;
    public final String title;
    public final String subtitle;
    public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
    public String uiPreviewURL;

    public LandingPageElement(String imageURL, String title, String subtitle) {
        this.imageURL = imageURL;
        this.subtitle = subtitle;
        this.title = title;
    }


    public void setUiPreviewURL(String uiPreviewURL) {
        this.uiPreviewURL = uiPreviewURL;
    }
}
