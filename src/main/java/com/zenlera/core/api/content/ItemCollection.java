/*
 * Creates a Showcase2 that starts with an empty-string URN.
 */
package com.zenlera.core.api.content;

import com.zenlera.core.api.showcase.model.Showcase2;

/**
 * Basic media collection.
 */
public class ItemCollection extends Showcase2 {
    public ItemCollection() {
        this.urn = "";
    }
}
