/*
 * Contract for one kind of item in a RecyclerView list: isForViewType selects the delegate, which
 * then creates, binds and recycles that item's holders.
 */
package com.zenlera.domrutv.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

public interface AdapterDelegate<V extends RecyclerView.ViewHolder, T> {

    boolean isForViewType(T item);

    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup itemView, int viewType);

    void onBindViewHolder(V holder, List<T> items, int position);

    void onViewRecycled(V holder);

    default void onViewAttached(V holder) {
    }
}
