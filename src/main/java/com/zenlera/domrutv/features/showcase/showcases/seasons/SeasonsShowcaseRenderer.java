/*
 * Renders SEASONS blocks with one SeasonsShowcaseRelativeView per row. Each created view gets the
 * item click listener and the shared MvpDelegate, and its series list goes through the base
 * configureRecyclerView. Binding passes the whole showcase to the view. Recycling asks the view to
 * save its scroll positions.
 */
package com.zenlera.domrutv.features.showcase.showcases.seasons;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.arellomobile.mvp.MvpDelegate;
import com.zenlera.core.api.models.BlockType;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.ui.showcase.OnShowcaseItemClickListener;
import com.zenlera.domrutv.ui.showcase.ShowcaseBaseAdapter;
import com.zenlera.domrutv.ui.view.showcaseviews.seasons.SeasonsShowcaseRelativeView;
import com.zenlera.domrutv.ui.viewholders.ActionViewHolder;

import java.util.List;

public class SeasonsShowcaseRenderer extends ShowcaseBaseAdapter<SeasonsShowcaseRenderer.SeasonsViewHolder> implements Injectable {
    private OnShowcaseItemClickListener listener;
    private MvpDelegate lifecycleDelegate;

    public SeasonsShowcaseRenderer(OnShowcaseItemClickListener listener, MvpDelegate lifecycleDelegate) {
        this.listener = listener;
        this.lifecycleDelegate = lifecycleDelegate;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSeasonsViewHolder(parent, viewType);
    }

    /**
     * Public, so a holder can be built directly as well as through onCreateViewHolder, which
     * delegates here.
     */
    public SeasonsViewHolder createSeasonsViewHolder(ViewGroup parent, int viewType) {
        SeasonsShowcaseRelativeView featuredView = new SeasonsShowcaseRelativeView(parent.getContext(), lifecycleDelegate);
        featuredView.setOnShowcaseItemClickListener(listener);
        SeasonsViewHolder featuredViewHolder = new SeasonsViewHolder(featuredView);
        configureRecyclerView(featuredView.getSeriesList());
        return featuredViewHolder;
    }

    @Override
    public void onBindViewHolder(SeasonsViewHolder holder, List<Showcase2> items, int position) {
        // The position indexes the full showcase list supplied by the base adapter.
        holder.bind(items.get(position));
    }

    @Override
    public boolean isForViewType(Showcase2 showcase) {
        return showcase.type == BlockType.SEASONS;
    }

    public static class SeasonsViewHolder extends ActionViewHolder{
        private SeasonsShowcaseRelativeView view;
        public SeasonsViewHolder(View view) {
            super(view);
            // The cast requires a SeasonsShowcaseRelativeView, which createSeasonsViewHolder
            // supplies.
            this.view = (SeasonsShowcaseRelativeView)view;
        }

        @Override
        public void onRecycled() {
            // Asks the view to save its scroll positions before this holder is reused for another
            // block.
            view.saveScrollPositions();
        }

        void bind(Showcase2 showcase) {
            view.setData(showcase);
        }
    }
}
