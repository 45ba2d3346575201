/*
 * Feeds the banners of one slider showcase to a horizontal RecyclerView. Banner pixel sizes are
 * read from resources once, in the constructor. setShowcase swaps in the showcase and its item
 * list. Each created holder gets a size fitted to the current orientation, plus the click
 * listener, the tracker and the showcase, and binding hands it one ContentBase.
 */
package com.zenlera.domrutv.features.showcase.showcases.slider;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.monitoring.AnalyticsTracker;
import com.zenlera.domrutv.ui.showcase.OnShowcaseItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ShowcaseSliderAdapter extends RecyclerView.Adapter<ShowcaseSliderViewHolder> {
    private List<ContentBase> items = new ArrayList<>();
    private OnShowcaseItemClickListener listener;
    private AnalyticsTracker analyticsTracker;
    /**
     * Pixel sizes from getBannerSize, fixed for the adapter's lifetime.
     */
    private int bannerWidth;
    private int bannerHeight;
    private Showcase2 showcase;

    public ShowcaseSliderAdapter(Context context, OnShowcaseItemClickListener listener, AnalyticsTracker analyticsTracker) {
        this.listener = listener;
        this.analyticsTracker = analyticsTracker;
        Pair<Integer, Integer> size = getBannerSize(context);
        bannerWidth = size.first;
        bannerHeight = size.second;
    }

    public void setShowcase(Showcase2 showcase) {
        this.showcase = showcase;
        // The adapter uses showcase.items itself, not a copy, and the list may be null, in which
        // case getItemCount returns 0.
        items = showcase.items;
        notifyDataSetChanged();
    }

    @Override
    public ShowcaseSliderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false);
        // In portrait a banner spans the parent's width; in landscape it uses the fixed banner
        // width. The height is the same in both.
        if(parent.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight));
        }
        else {
            view.setLayoutParams(new ViewGroup.LayoutParams(bannerWidth, bannerHeight));
        }
        // The holder keeps the showcase that is set when it is created and reports it with every
        // click.
        return new ShowcaseSliderViewHolder(view, listener, analyticsTracker, showcase);
    }

    @Override
    public void onBindViewHolder(ShowcaseSliderViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Static, so it can be called without an adapter; returns (width, height) in pixels.
     */
    public static Pair<Integer,Integer> getBannerSize(Context context) {
        Resources resources = context.getResources();
        final int imageWidth = resources.getDimensionPixelSize(R.dimen.banner_slider_width);
        final int imageHeight = resources.getDimensionPixelSize(R.dimen.banner_slider_height);
        return Pair.create(imageWidth, imageHeight);
    }
}
