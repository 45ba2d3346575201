/*
 * Base adapter that tunes a RecyclerView for long lists. configureRecyclerView raises the
 * off-screen view cache and the initial prefetch count to 100 items, and attaches a recycled-view
 * pool that this adapter owns.
 */
package com.zenlera.domrutv.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder, T> implements AdapterDelegate<VH, T> {

    private final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();

    protected final void configureRecyclerView(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }

        recyclerView.setItemViewCacheSize(100);

        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // Prefetch is set only for linear layout managers; any other manager, or none yet, skips
        // it.
        if (lm instanceof LinearLayoutManager) {
            ((LinearLayoutManager) lm).setInitialPrefetchItemCount(100);
        }

        // Only view type 0 gets the 100-holder cap; other types keep the pool's default limit.
        recycledViewPool.setMaxRecycledViews(0, 100);
        recyclerView.setRecycledViewPool(recycledViewPool);
    }
}
