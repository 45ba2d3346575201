/*
 * Adapter for ContentBase items that can append one extra item at the end and remove it again in
 * clear. Each delegate gets its own view type from the Builder, numbered from 0 in addDelegate
 * order. getItemViewType falls back to a registered InProgressItemRenderer when the base lookup
 * throws a NullPointerException. Item ids are read from each item's id field.
 */
package com.zenlera.domrutv.ui.showcase;

import android.util.SparseArray;

import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.features.showcase.InProgressItemRenderer;
import com.zenlera.domrutv.ui.adapter.AdapterDelegate;
import com.zenlera.domrutv.ui.adapter.RecyclerAdapter;

public class MultiTypeItemShowcaseAdapter<T extends ContentBase> extends RecyclerAdapter<T> {

    /**
     * The item appended by addItem, or null when there is none; while it is set, further addItem
     * calls do nothing.
     */
    private T item;

    @Override
    public long getItemId(int position) {
        return items.get(position).id;
    }

    protected MultiTypeItemShowcaseAdapter(SparseArray<AdapterDelegate> delegates) {
        super(delegates);
    }

    /**
     * Appends at the end and notifies that index: 0 on an empty list, otherwise size minus one, so
     * with 3 items present the new one is reported at 3.
     */
    public void addItem(T item) {
        if (this.item == null) {
            this.item = item;
            if (items.isEmpty()) {
                items.add(this.item);
                notifyItemInserted(0);
            } else {
                items.add(this.item);
                notifyItemInserted(items.size() - 1);
            }
        }
    }

    @Override
    public void clear() {
        // The size is read before removing, so size minus one is the last index, where addItem put
        // the item. Only the tracked item is removed, by equality, and other items stay. Resetting
        // item lets the next addItem append again.
        int size = items.size();
        if (item != null && size > 0) {
            items.remove(item);
            notifyItemRemoved(size - 1);
        }
        item = null;
    }

    @Override
    public int getItemViewType(int position) {
        try {
            return super.getItemViewType(position);
        } catch (NullPointerException ex) {
            // Logs the position together with the item's class and type before choosing a fallback
            // view type.
            Logger.tag("ShowcaseItemAdapter").errorWithThrowable(CallSite.capture(), ex, "not found item for position = " + position + " " + items.get(position).getClass().getName() + "(" + items.get(position).type + ")");
            //return progress bar delegate for work around error
            for (int idx = 0; idx < delegates.size(); idx++) {
                // Returns the view type key of the first registered InProgressItemRenderer, so the
                // row is drawn as a progress item.
                if (delegates.valueAt(idx) instanceof InProgressItemRenderer) {
                    return delegates.keyAt(idx);
                }
            }
            //return as is
            return super.getItemViewType(position);
        }
    }

    public static class Builder<T extends ContentBase> {
        private final SparseArray<AdapterDelegate> delegates = new SparseArray<>();
        protected int nextViewType;

        public Builder<T> addDelegate(AdapterDelegate<?, ? extends T> delegate) {
            // The view type is the current counter, which is then incremented, so the first
            // delegate gets type 0 and the third gets type 2.
            delegates.put(nextViewType++, delegate);
            return this;
        }

        public MultiTypeItemShowcaseAdapter<T> build() {
            // A zero counter means addDelegate was never called, so no view type could be
            // resolved.
            if (nextViewType == 0) {
                throw new IllegalArgumentException("Register at least one adapter");
            }

            return new MultiTypeItemShowcaseAdapter<>(delegates);
        }
    }
}
