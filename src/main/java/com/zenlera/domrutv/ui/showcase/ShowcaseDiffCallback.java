/*
 * DiffUtil callback that compares two lists of ItemPredicate elements. Identity is decided by the
 * new element's matches and content equality by its excludes, each applied to the old element.
 */
package com.zenlera.domrutv.ui.showcase;

import com.zenlera.core.utils.ItemPredicate;

import java.util.List;

public class ShowcaseDiffCallback<S extends ItemPredicate> extends android.support.v7.util.DiffUtil.Callback {

    /**
     * Both lists are read on every callback, so they must not change while a diff is being
     * computed.
     */
    private final List<S> oldItems;

    private final List<S> newItems;

    public ShowcaseDiffCallback(List<S> oldItems, List<S> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        S oldItem = oldItems.get(oldItemPosition);
        S newItem = newItems.get(newItemPosition);
        // DiffUtil calls areContentsTheSame only for pairs for which this returned true.
        return newItem.matches(oldItem);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        S oldItem = oldItems.get(oldItemPosition);
        S newItem = newItems.get(newItemPosition);
        // A true result tells DiffUtil the row needs no rebind; false makes it report a change for
        // that position.
        return newItem.excludes(oldItem);
    }
}
