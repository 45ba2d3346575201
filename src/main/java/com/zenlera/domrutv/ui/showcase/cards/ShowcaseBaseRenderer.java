/*
 * Renders whole showcase blocks as a static layout. onCreateViewHolder inflates the layout named
 * by the subclass's getLayoutId into a NoOpActionViewHolder. Binding and recycling are empty, so
 * the Showcase2 at a position never changes what the block shows.
 */
package com.zenlera.domrutv.ui.showcase.cards;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.ui.showcase.ShowcaseBaseAdapter;
import com.zenlera.domrutv.ui.viewholders.NoOpActionViewHolder;

import java.util.List;

public abstract class ShowcaseBaseRenderer extends ShowcaseBaseAdapter<NoOpActionViewHolder> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the holder's view itself; the parent is
        // passed only so the layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return new NoOpActionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NoOpActionViewHolder holder, List<Showcase2> showcases, int position) {

    }

    /**
     * Subclasses supply the layout resource inflated for every holder.
     */
    protected abstract int getLayoutId();

    @Override
    public void onViewRecycled(NoOpActionViewHolder holder) {

    }
}
