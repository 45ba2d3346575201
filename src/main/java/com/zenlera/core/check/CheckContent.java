/*
 * Value holder that pairs a content item with a display title, a highlight flag and a mutable list
 * of Showcase2 items.
 */
package com.zenlera.core.check;

import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.content.ContentBase;

import java.util.ArrayList;
import java.util.List;

public class CheckContent {

    private final ContentBase content;
    private final String title;
    private final boolean highlighted;
    private List<Showcase2> items = new ArrayList<>();


    public CheckContent(ContentBase content, String title, boolean highlighted) {
        this.content = content;
        this.title = title;
        this.highlighted = highlighted;
    }

    public ContentBase getContent() {
        return content;
    }

    /**
     * Requires at least one item and returns the first item's first() content.
     */
    public ContentBase getFirstContent() {
        return items.get(0).first();
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public String getTitle() {
        return title;
    }

    public List<Showcase2> getItems() {
        return items;
    }

    /**
     * Copies the given elements into the list this object owns instead of keeping the caller's
     * list.
     */
    public void setItems(List<Showcase2> items) {
        this.items.clear();
        this.items.addAll(items);
    }
}
