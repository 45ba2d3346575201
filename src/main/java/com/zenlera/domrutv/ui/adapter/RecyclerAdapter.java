package com.zenlera.domrutv.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-type adapter: each view type is the key of one registered delegate, and an item gets the
 * first delegate whose isForViewType accepts it.
 */
public class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final SparseArray<AdapterDelegate> delegates;
    protected final List<T> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private T singleItem;

    protected RecyclerAdapter(SparseArray<AdapterDelegate> delegates) {
        this.delegates = delegates;
    }

    /**
     * Throws NullPointerException when no delegate accepts the item at this position.
     */
    @Override
    @SuppressWarnings("unchecked")
    public int getItemViewType(int position) {
        T item = items.get(position);
        Integer viewType = null;
        for (int idx = 0; idx < delegates.size(); idx++) {
            if (delegates.valueAt(idx).isForViewType(item)) {
                viewType = delegates.keyAt(idx);
                break;
            }
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegates.get(viewType).onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(view -> onItemClicked(holder, view));
        }
        delegates.get(holder.getItemViewType()).onBindViewHolder(holder, items, position);
    }

    /**
     * A holder whose position is gone (removed while the click was pending) reports nothing.
     */
    private void onItemClicked(RecyclerView.ViewHolder holder, View view) {
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
            onItemClickListener.onItemClick(items.get(position), view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        AdapterDelegate delegate = delegates.get(holder.getItemViewType());
        if (delegate != null) {
            delegate.onViewRecycled(holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        AdapterDelegate delegate = delegates.get(holder.getItemViewType());
        if (delegate != null) {
            delegate.onViewAttached(holder);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<? extends T> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        clearItems();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Shows only this item (a loading placeholder) until hideItems or new items replace it.
     */
    public void showSingleItem(T item) {
        items.clear();
        items.add(item);
        singleItem = item;
        notifyDataSetChanged();
    }

    /**
     * Removes the item of showSingleItem if it is still shown; items set since then stay.
     */
    public void hideItems() {
        if (singleItem != null && items.remove(singleItem)) {
            notifyDataSetChanged();
        }
        singleItem = null;
    }

    public interface OnItemClickListener {
        void onItemClick(Object item, View view);
    }

    public static class AdapterBuilder<T> {
        private final SparseArray<AdapterDelegate> delegates = new SparseArray<>();
        private int nextViewType;

        public AdapterBuilder<T> addRenderer(AdapterDelegate<?, ? extends T> delegate) {
            delegates.put(nextViewType++, delegate);
            return this;
        }

        public RecyclerAdapter<T> build() {
            return new RecyclerAdapter<>(delegates);
        }
    }
}
