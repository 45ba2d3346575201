/*
 * Builder for MultiTypeItemShowcaseAdapter that also caps the shared recycled view pool at 10
 * views for each view type it assigns.
 */
package com.zenlera.domrutv.ui.showcase;

import android.support.v7.widget.RecyclerView;

import com.zenlera.core.api.content.ContentBase;
import com.zenlera.domrutv.ui.adapter.AdapterDelegate;

public class ShowcaseItemBuilder<T extends ContentBase> extends MultiTypeItemShowcaseAdapter.Builder<T> {

    private final RecyclerView.RecycledViewPool recycledViewPool;

    public ShowcaseItemBuilder(RecyclerView.RecycledViewPool recycledViewPool) {
        this.recycledViewPool = recycledViewPool;
    }

    @Override
    public MultiTypeItemShowcaseAdapter.Builder<T> addDelegate(AdapterDelegate<?, ? extends T> delegate) {
        // nextViewType is read before super.addDelegate increments it, so the cap hits the type
        // this delegate is about to get, e.g. the first delegate caps type 0.
        recycledViewPool.setMaxRecycledViews(nextViewType, 10);
        return super.addDelegate(delegate);
    }
}
