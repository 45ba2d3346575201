/*
 * Renders most ordinary showcase blocks as a horizontal list. isForViewType claims a plain
 * Showcase2 whose block type is in a fixed set. createShowcaseView builds a
 * HorizontalListShowcaseView wired to the "more" listener and the shared MvpDelegate. bindShowcase
 * hands each showcase to that view with the showTitles flag, and the view's presenter is attached
 * only once the holder's view is attached, after the base adapter's own handling.
 */
package com.zenlera.domrutv.features.showcase.showcases;

import android.content.Context;

import com.arellomobile.mvp.MvpDelegate;
import com.zenlera.core.api.models.BlockType;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.ui.showcase.OnShowcaseActionListener;
import com.zenlera.domrutv.ui.showcase.OnShowcaseItemClickListener;
import com.zenlera.domrutv.ui.showcase.ShowcaseListAdapter;
import com.zenlera.domrutv.ui.view.showcaseviews.AbstractShowcaseView;
import com.zenlera.domrutv.ui.view.showcaseviews.horizontallist.HorizontalListShowcaseView;

public class ListShowcaseRenderer extends ShowcaseListAdapter {

    /**
     * Protected, and subclasses reuse it through the inherited createShowcaseView; every list view
     * this renderer creates gets this listener for its "more" action.
     */
    protected final OnShowcaseActionListener moreListener;
    /**
     * The same delegate is passed to every HorizontalListShowcaseView this renderer creates.
     */
    protected final MvpDelegate lifecycleDelegate;

    /**
     * Set from the fourth constructor argument; the three-argument constructor passes true.
     */
    private final boolean showTitles;

    public ListShowcaseRenderer(OnShowcaseItemClickListener listener, OnShowcaseActionListener moreListener,
                                  MvpDelegate lifecycleDelegate) {
        this(listener, moreListener, true, lifecycleDelegate);
    }

    /**
     * The boolean parameter is stored as showTitles and later forwarded to setShowcase for every
     * bound showcase.
     */
    public ListShowcaseRenderer(OnShowcaseItemClickListener listener, OnShowcaseActionListener moreListener,
                                  boolean isLightTheme, MvpDelegate lifecycleDelegate) {
        super(listener);
        showTitles = isLightTheme;
        this.moreListener = moreListener;
        this.lifecycleDelegate = lifecycleDelegate;
    }

    /**
     * The presenter is attached here, when the holder's view is attached, rather than at creation
     * or binding; the cast relies on createShowcaseView returning a HorizontalListShowcaseView.
     */
    @Override
    public void onViewAttached(ShowcaseViewHolder holder) {
        super.onViewAttached(holder);
        ((HorizontalListShowcaseView)holder.showcaseView).attachPresenter();
    }

    @Override
    protected AbstractShowcaseView createShowcaseView(Context context) {
        HorizontalListShowcaseView view = new HorizontalListShowcaseView(context, lifecycleDelegate);
        view.setOnShowcaseMoreClickListener(moreListener);
        // The inner recycler goes through the base configureRecyclerView before the view is
        // returned.
        configureRecyclerView(view.getRecyclerView());
        return view;
    }

    @Override
    protected void bindShowcase(ShowcaseViewHolder holder, Showcase2 showcase) {
        ((HorizontalListShowcaseView) holder.showcaseView).setShowcase(showcase, showTitles);
    }

    @Override
    public boolean isForViewType(Showcase2 showcase) {
        // The exact-class test rejects instances of any Showcase2 subclass, leaving them to other
        // renderers. For example, a plain Showcase2 of type CHANNELS matches, while OFFERS,
        // SEASONS and SLIDER are not in this list and are claimed by their own renderers.
        return showcase.getClass().equals(Showcase2.class) && (
                showcase.type == BlockType.MIXED ||
                showcase.type == BlockType.SCHEDULES ||
                showcase.type == BlockType.EPISODES ||
                showcase.type == BlockType.PERSONS ||
                showcase.type == BlockType.SIMILAR_EPG ||
                showcase.type == BlockType.SIMILAR_VOD ||
                showcase.type == BlockType.ON_AIR ||
                showcase.type == BlockType.SOON ||
                showcase.type == BlockType.CATCHUP ||
                showcase.type == BlockType.LIVE ||
                showcase.type == BlockType.MOVIES ||
                showcase.type == BlockType.CHANNELS ||
                showcase.type == BlockType.CHANNEL_PACKAGES ||
                showcase.type == BlockType.SUBSCRIPTIONS ||
                showcase.type == BlockType.GENRES ||
                showcase.type == BlockType.SERIALS ||
                showcase.type == BlockType.PACKAGES ||
                showcase.type == BlockType.PROGRAMS ||
                showcase.type == BlockType.GIFTS ||
                showcase.type == BlockType.SERVICES ||
                showcase.type == BlockType.COLLECTIONS ||
        showcase.type == BlockType.TUTORIALS ||
                showcase.type == BlockType.PROVIDERS ||
                showcase.type == BlockType.PROMOTIONS ||
                showcase.type == BlockType.GLOBAL_CHANNELS ||
                showcase.type == BlockType.NOTIFICATIONS||
                showcase.type == BlockType.CHANNEL_PACKAGE_ROOTS ||
                showcase.type == BlockType.CATEGORIES ||
                showcase.type == BlockType.CONTINUE_WATCHING ||
                showcase.type == BlockType.LIST ||
                showcase.type == BlockType.WATERFLOW ||
                showcase.type == BlockType.SIMILAR)
        ;
    }
}
