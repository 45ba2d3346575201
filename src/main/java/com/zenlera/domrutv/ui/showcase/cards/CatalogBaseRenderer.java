/*
 * Base for showcase item renderers that show only a static layout. onCreateViewHolder inflates
 * whatever resource the subclass returns from getLayoutId into a NoOpActionViewHolder. Binding and
 * recycling do nothing, so every item gets the same view whatever the ContentBase list holds.
 */
package com.zenlera.domrutv.ui.showcase.cards;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.core.api.content.ContentBase;
import com.zenlera.domrutv.ui.showcase.ShowcaseItemBaseAdapter;
import com.zenlera.domrutv.ui.viewholders.NoOpActionViewHolder;

import java.util.List;

public abstract class CatalogBaseRenderer extends ShowcaseItemBaseAdapter<NoOpActionViewHolder> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return new NoOpActionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NoOpActionViewHolder holder, List<ContentBase> items, int position) {

    }

    /**
     * Layout resource inflated for every view holder; subclasses must return a valid layout id.
     */
    protected abstract int getLayoutId();

    @Override
    public void onViewRecycled(NoOpActionViewHolder holder) {

    }
}
