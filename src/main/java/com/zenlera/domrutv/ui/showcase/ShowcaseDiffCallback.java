package com.zenlera.domrutv.ui.showcase;

import com.zenlera.core.utils.ItemPredicate;

import java.util.List;

/**
 * Positional diff between two ItemPredicate lists.
 */
public class ShowcaseDiffCallback<S extends ItemPredicate> extends android.support.v7.g.c.a_2 {

    private final List<S> oldItems;

    private final List<S> newItems;

    public ShowcaseDiffCallback(List<S> oldItems, List<S> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int a() {
        return oldItems.size();
    }

    @Override
    public int b() {
        return newItems.size();
    }

    @Override
    public boolean a(int oldItemPosition, int newItemPosition) {
        S oldItem = oldItems.get(oldItemPosition);
        S newItem = newItems.get(newItemPosition);
        // Direction matters: the new item tests the old one.
        return newItem.matches(oldItem);
    }

    @Override
    public boolean b(int oldItemPosition, int newItemPosition) {
        S oldItem = oldItems.get(oldItemPosition);
        S newItem = newItems.get(newItemPosition);
        // The new item tests the old one via excludes.
        return newItem.excludes(oldItem);
    }
}
