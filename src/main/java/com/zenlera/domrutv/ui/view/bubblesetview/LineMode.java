/*
 * Lists the two bubble layouts and how many extra non-filter items each appends to the end of the
 * adapter list.
 */
package com.zenlera.domrutv.ui.view.bubblesetview;

public enum LineMode {
    SINGLE_LINE(2),
    MULTI_LINE(1);

    private final int additionalItemCount;

    LineMode(int additionalItemCount) {
        this.additionalItemCount = additionalItemCount;
    }

    public int getAdditionalItemCount() {
        return additionalItemCount;
    }
}
