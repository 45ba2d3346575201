/*
 * Adapter delegate for the showcase list. It claims a Showcase2 block when the block's class is
 * exactly Showcase2 and its type is one of the block types listed in isForViewType. For such
 * blocks it creates a PlayerSchedulesShowcaseView, sets up that view's inner RecyclerView through
 * the base class, and later passes each block to the view's setData.
 */
package com.zenlera.domrutv.features.showcase2;

import android.content.Context;

import com.arellomobile.mvp.MvpDelegate;
import com.zenlera.core.api.models.BlockType;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.ui.showcase.OnShowcaseItemClickListener;
import com.zenlera.domrutv.ui.showcase.ShowcaseListAdapter;
import com.zenlera.domrutv.ui.view.showcaseviews.AbstractShowcaseView;
import com.zenlera.domrutv.ui.view.showcaseviews.horizontallist.PlayerSchedulesShowcaseView;

/**
 * Shows Showcase2 blocks as a horizontal list; every view it creates gets the same lifecycleDelegate.
 */
public class PlayerSchedulesShowcase extends ShowcaseListAdapter {

    /**
     * Handed unchanged to each view this adapter creates, so every view shares one MVP lifecycle.
     */
    protected MvpDelegate lifecycleDelegate;

    public PlayerSchedulesShowcase(OnShowcaseItemClickListener listener, MvpDelegate lifecycleDelegate) {
        super(listener);
        this.lifecycleDelegate = lifecycleDelegate;
    }

    /**
     * The cast assumes holder.showcaseView was made by createShowcaseView below; any other view type throws
     * ClassCastException.
     */
    @Override
    protected void bindShowcase(ShowcaseViewHolder holder, Showcase2 data) {
        ((PlayerSchedulesShowcaseView) holder.showcaseView).setData(data);
    }

    @Override
    protected AbstractShowcaseView createShowcaseView(Context context) {
        // The view receives the shared delegate at construction, before configureRecyclerView sets
        // up its inner list.
        PlayerSchedulesShowcaseView view = new PlayerSchedulesShowcaseView(context, lifecycleDelegate);
        // The base class's configureRecyclerView is applied to each new view's inner list before
        // the view is returned.
        configureRecyclerView(view.getRecyclerView());
        return view;
    }

    @Override
    public boolean isForViewType(Showcase2 data) {
        // The exact class check excludes subclasses of Showcase2: for example, a subclass instance
        // of type LIVE returns false while a plain Showcase2 of type LIVE returns true. A null
        // type matches none of the listed types and returns false. A null block throws
        // NullPointerException.
        return data.getClass().equals(Showcase2.class)
            && (data.type == BlockType.MIXED
            || data.type == BlockType.SCHEDULES
            || data.type == BlockType.EPISODES
            || data.type == BlockType.PERSONS
            || data.type == BlockType.SIMILAR_EPG
            || data.type == BlockType.SIMILAR_VOD
            || data.type == BlockType.ON_AIR
            || data.type == BlockType.SOON
            || data.type == BlockType.CATCHUP
            || data.type == BlockType.LIVE
            || data.type == BlockType.MOVIES
            || data.type == BlockType.CHANNELS
            || data.type == BlockType.CHANNEL_PACKAGES
            || data.type == BlockType.SUBSCRIPTIONS
            || data.type == BlockType.GENRES
            || data.type == BlockType.SERIALS
            || data.type == BlockType.PACKAGES
            || data.type == BlockType.PROGRAMS
            || data.type == BlockType.GIFTS
            || data.type == BlockType.SERVICES
            || data.type == BlockType.COLLECTIONS
            || data.type == BlockType.TUTORIALS
            || data.type == BlockType.PROVIDERS
            || data.type == BlockType.PROMOTIONS
            || data.type == BlockType.GLOBAL_CHANNELS
            || data.type == BlockType.NOTIFICATIONS
            || data.type == BlockType.CHANNEL_PACKAGE_ROOTS
            || data.type == BlockType.CATEGORIES
            || data.type == BlockType.CONTINUE_WATCHING
            || data.type == BlockType.LIST
            || data.type == BlockType.WATERFLOW
            || data.type == BlockType.SIMILAR);
    }
}
