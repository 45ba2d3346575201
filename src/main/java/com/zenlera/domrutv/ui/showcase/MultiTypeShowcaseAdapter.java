/*
 * Adapter for Showcase2 rows that can append one extra row at the end and drop it in clear when it
 * is an ItemCollection. A flag allows one such append between clears. Each delegate gets a view
 * type from the Builder, numbered from 0 in addDelegate order. getItemViewType falls back to a
 * registered InProgressShowcaseRenderer when the base lookup throws a NullPointerException.
 */
package com.zenlera.domrutv.ui.showcase;

import android.util.SparseArray;

import com.zenlera.core.api.content.ItemCollection;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.features.showcase.InProgressShowcaseRenderer;
import com.zenlera.domrutv.ui.adapter.AdapterDelegate;
import com.zenlera.domrutv.ui.adapter.RecyclerAdapter;

public class MultiTypeShowcaseAdapter<T extends Showcase2> extends RecyclerAdapter<T> {

    /**
     * True after addItem has appended a row and until clear runs; while true, addItem does
     * nothing.
     */
    private boolean collectionAdded;

    protected MultiTypeShowcaseAdapter(SparseArray<AdapterDelegate> delegates) {
        super(delegates);
    }

    @Override
    public long getItemId(int position) {
        // The id is the urn's hash code, so two rows with equal urns get the same id.
        return items.get(position).urn.hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        try {
            return super.getItemViewType(position);
        } catch (NullPointerException ex) {
            Logger.tag("ShowcaseAdapter").errorWithThrowable(CallSite.capture(), ex, "not found item for position = " + position + " " + items.get(position).getClass().getName() + "(" + items.get(position).type + ")");
            //return progress bar delegate for work around error
            for (int idx = 0; idx < delegates.size(); idx++) {
                // Returns the key of the first InProgressShowcaseRenderer found, so the row is
                // drawn as a progress item.
                if (delegates.valueAt(idx) instanceof InProgressShowcaseRenderer) {
                    return delegates.keyAt(idx);
                }
            }
            //return as is
            return super.getItemViewType(position);
        }
    }

    /**
     * Appends at the end and notifies that index: 0 on an empty list, otherwise size minus one,
     * e.g. 5 rows already present give index 5.
     */
    public void addItem(T item) {
        if (!collectionAdded) {
            if (items.isEmpty()) {
                items.add(item);
                notifyItemInserted(0);
            } else {
                items.add(item);
                notifyItemInserted(items.size() - 1);
            }
            collectionAdded = true;
        }
    }

    @Override
    public void clear() {
        int size = items.size();
        if (collectionAdded && size > 0) {
            // The last row is removed only when it is an ItemCollection. With 4 rows, index 3 is
            // checked and reported removed.
            final Object lastItem = items.get(size - 1);
            if (lastItem instanceof ItemCollection) {
                items.remove(size - 1);
                notifyItemRemoved(size - 1);
            }
        }
        // The flag is reset even when nothing was removed, so addItem can append again.
        collectionAdded = false;
    }

    public static class Builder<T extends Showcase2> {
        private final SparseArray<AdapterDelegate> delegates = new SparseArray<>();
        protected int nextViewType;

        public Builder<T> addDelegate(AdapterDelegate<?, ? extends T> delegate) {
            delegates.put(nextViewType++, delegate);
            return this;
        }

        public MultiTypeShowcaseAdapter<T> build() {
            if (nextViewType == 0) {
                throw new IllegalArgumentException("Register at least one adapter");
            }

            return new MultiTypeShowcaseAdapter<>(delegates);
        }
    }
}
