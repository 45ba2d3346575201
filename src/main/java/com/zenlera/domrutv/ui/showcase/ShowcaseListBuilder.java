/*
 * Builder for MultiTypeShowcaseAdapter that also caps the shared recycled view pool at 100 views
 * for each view type it assigns.
 */
package com.zenlera.domrutv.ui.showcase;

import android.support.v7.widget.RecyclerView;

import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.ui.adapter.AdapterDelegate;

public class ShowcaseListBuilder<T extends Showcase2> extends MultiTypeShowcaseAdapter.Builder<T> {

    private final RecyclerView.RecycledViewPool recycledViewPool;

    public ShowcaseListBuilder(RecyclerView.RecycledViewPool recycledViewPool) {
        this.recycledViewPool = recycledViewPool;
    }

    @Override
    public MultiTypeShowcaseAdapter.Builder<T> addDelegate(AdapterDelegate<?, ? extends T> delegate) {
        // nextViewType is read before super.addDelegate increments it, so the cap hits this
        // delegate's own type, e.g. the second delegate caps type 1.
        recycledViewPool.setMaxRecycledViews(nextViewType, 100);
        return super.addDelegate(delegate);
    }
}
