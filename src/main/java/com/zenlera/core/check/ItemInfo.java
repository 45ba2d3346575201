/*
 * Immutable holder that pairs a MediaItem with two flags, selected and enabled, exposed through
 * plain getters. The constructor's isSelected argument feeds the selected field.
 */
package com.zenlera.core.check;

import com.zenlera.core.api.content.MediaItem;

public class ItemInfo {

    private final MediaItem link;
    private final boolean selected;
    private final boolean enabled;

    public ItemInfo(MediaItem link, boolean isSelected, boolean enabled) {
        this.link = link;
        this.selected = isSelected;
        this.enabled = enabled;
    }

    public MediaItem getLink() {
        return link;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
