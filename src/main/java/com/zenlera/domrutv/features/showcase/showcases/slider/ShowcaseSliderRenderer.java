/*
 * Renders SLIDER blocks as a horizontal banner carousel with a page indicator. Each row holder
 * builds its own ShowcaseSliderAdapter, horizontal LinearLayoutManager, two item decorations and a
 * center snap helper, taking the renderer's listener and analyticsTracker at that moment. Binding
 * gives the adapter the new showcase and, in portrait, resets the indicator to the first of its
 * items; in landscape the indicator is hidden. When a scroll comes to rest, the indicator moves to
 * the first fully visible banner.
 */
package com.zenlera.domrutv.features.showcase.showcases.slider;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.models.BlockType;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.monitoring.AnalyticsTracker;
import com.zenlera.domrutv.ui.components.BannerIndicator;
import com.zenlera.domrutv.ui.components.decoration.EdgeInsetDecoration;
import com.zenlera.domrutv.ui.components.decoration.LeadingInsetDecoration;
import com.zenlera.domrutv.ui.showcase.OnShowcaseItemClickListener;
import com.zenlera.domrutv.ui.showcase.ShowcaseBaseAdapter;
import com.zenlera.domrutv.ui.view.CenterSnapHelper;
import com.zenlera.domrutv.ui.viewholders.ActionViewHolder;

import java.util.List;

public class ShowcaseSliderRenderer extends ShowcaseBaseAdapter<ShowcaseSliderRenderer.ShowcaseSliderRendererViewHolder> implements Injectable {
    private OnShowcaseItemClickListener listener;

    /**
     * Package-private and assigned from outside through ShowcaseSliderRendererHelper; it is null
     * until then.
     */
    AnalyticsTracker analyticsTracker;

    /**
     * Non-static, so the holder can read the renderer's listener and analyticsTracker.
     */
    class ShowcaseSliderRendererViewHolder extends ActionViewHolder {

        @InjectView(R.id.recycler)
        RecyclerView recyclerView;

        @InjectView(R.id.indicator)
        BannerIndicator indicator;

        private ShowcaseSliderAdapter adapter;
        private LinearLayoutManager layoutManager;
        private int startOffset;
        private SnapHelper snapHelper;
        private boolean isTablet;

        public ShowcaseSliderRendererViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            Resources resources = itemView.getResources();
            isTablet = resources.getBoolean(R.bool.tablet_ui);
            // The listener and tracker are read from the enclosing renderer only here, so a later
            // change to the renderer's fields does not reach this adapter.
            adapter = new ShowcaseSliderAdapter(itemView.getContext(), listener, analyticsTracker);
            layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            startOffset = resources.getDimensionPixelOffset(R.dimen.slider_start_offset);
            int dividerSize = resources.getDimensionPixelOffset(R.dimen.showcase_item_space);
            int marginsStart = resources.getDimensionPixelOffset(R.dimen.slider_margins_start);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new EdgeInsetDecoration(dividerSize));
            recyclerView.addItemDecoration(new LeadingInsetDecoration(marginsStart));
            recyclerView.setAdapter(adapter);
            // scrollListener is declared below, but instance field initializers run before this
            // constructor body, so it is already set here.
            recyclerView.addOnScrollListener(scrollListener);
            // The slider start offset read above is used only by this snap helper.
            snapHelper = new CenterSnapHelper(startOffset);
            snapHelper.attachToRecyclerView(recyclerView);
        }

        void bind(Showcase2 showcase) {
            adapter.setShowcase(showcase);
            // Orientation is checked on every bind, so a holder bound again after rotation shows
            // or hides the indicator to match.
            if(indicator.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                indicator.setVisibility(View.GONE);
            } else {
                indicator.setVisibility(View.VISIBLE);
                // Like the adapter's item count, this treats a null showcase.items as empty.
                indicator.setItemCount(showcase.items == null ? 0 : showcase.items.size());
                // A newly bound showcase starts with the first dot selected, whatever the
                // indicator showed for the previous one.
                indicator.setSelected(0);
            }
        }

        private void updateIndicator() {
            // In landscape the indicator is hidden, so its selection is left alone.
            if(indicator.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                return;
            }

            // Returns RecyclerView.NO_POSITION (-1) when no banner is fully visible, and that
            // value is passed on unchanged.
            int position = layoutManager.findFirstCompletelyVisibleItemPosition();
            indicator.setSelected(position);
        }

        private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Updating only on IDLE means the indicator changes once a fling or snap settles,
                // not during the drag.
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateIndicator();
                }
            }
        };

        @Override
        public void onRecycled() {

        }
    }

    public ShowcaseSliderRenderer(OnShowcaseItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_showcase_slider, parent, false);
        ShowcaseSliderRendererViewHolder viewHolder = new ShowcaseSliderRendererViewHolder(view);
        // Called after the holder has set up its own layout manager, adapter, decorations and snap
        // helper.
        configureRecyclerView(viewHolder.recyclerView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ShowcaseSliderRendererViewHolder holder, List<Showcase2> items, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public boolean isForViewType(Showcase2 showcase) {
        return showcase.type == BlockType.SLIDER;
    }

    /**
     * Empty, so recycling a slider row does nothing.
     */
    @Override
    public void onViewRecycled(ShowcaseSliderRendererViewHolder holder) {
    }
}
