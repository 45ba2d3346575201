/*
 * Wraps a list of catalog entries as a showcase block with a given block type, an empty urn and an
 * empty title, and sets how such lists compare with other blocks.
 */
package com.zenlera.core.api.catalog.results;

import com.zenlera.core.api.catalog.types.CatalogItem;
import com.zenlera.core.api.content.ItemCollection;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.models.BlockType;

import java.util.ArrayList;
import java.util.List;

public class CatalogItemList extends Showcase2 {

    /**
     * Copies the caller's list into a new ArrayList sized to it, so the caller can later change
     * its own list without affecting this block; a null list throws.
     */
    public CatalogItemList(BlockType type, List<CatalogItem> items) {
        this.type = type;
        this.urn = "";
        this.title = "";
        this.items = new ArrayList<>(items.size());
        this.items.addAll(items);
    }

    @Override
    public boolean matches(Object o) {
        // Any other CatalogItemList matches, whatever its type or items.
        return o instanceof CatalogItemList;
    }

    @Override
    public boolean excludes(Object o) {
        // Only CatalogItemList or ItemCollection can be excluded; for any other type,
        // super.excludes is not called.
        return (o instanceof CatalogItemList || o instanceof ItemCollection) && super.excludes(o);
    }
}
