/*
 * Base fragment that shows a vertical RecyclerView of showcases, each row drawn by one of a set of
 * renderer delegates built into a MultiTypeShowcaseAdapter. onCreateView inflates the layout named
 * by the class's Priority annotation, builds the adapter, configures the RecyclerView and then
 * asks the presenter to push the adult-filter state. The presenter fills and empties the list
 * through the ShowcaseView callbacks, and card and header clicks are tracked in analytics before
 * being passed to it. Scroll positions go back to the presenter for view tracking, and the layout
 * manager state is saved in the presenter on stop and on configuration change so it survives view
 * rebuilds.
 */
package com.zenlera.domrutv.ui.fragments.showcase;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zenlera.core.api.catalog.results.CatalogItemList;
import com.zenlera.core.api.events.ScreenLoadingTimeMonitoringEvent;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.content.ItemCollection;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.Priority;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.contract.AppInjector;
import com.zenlera.domrutv.features.showcase.showcases.ListShowcaseRenderer;
import com.zenlera.domrutv.features.showcase.showcases.LoaderShowcaseRenderer;
import com.zenlera.domrutv.features.showcase.showcases.offers.OffersShowcaseRenderer;
import com.zenlera.domrutv.features.showcase.showcases.seasons.SeasonsShowcaseRenderer;
import com.zenlera.domrutv.features.showcase.showcases.slider.ShowcaseSliderRenderer;
import com.zenlera.domrutv.monitoring2.PerformanceMonitor;
import com.zenlera.domrutv.ui.adapter.AdapterDelegate;
import com.zenlera.domrutv.ui.components.decoration.EdgeSpacingDecoration;
import com.zenlera.domrutv.ui.fragments.BasePresenterFragment;
import com.zenlera.domrutv.ui.showcase.AdultFilterMode2;
import com.zenlera.domrutv.ui.showcase.MultiTypeShowcaseAdapter;
import com.zenlera.domrutv.ui.showcase.OnShowcaseActionListener;
import com.zenlera.domrutv.ui.showcase.OnShowcaseItemClickListener;
import com.zenlera.domrutv.ui.showcase.ShowcaseItemSet;
import com.zenlera.domrutv.ui.showcase.ShowcaseListBuilder;
import com.zenlera.domrutv.ui.showcase.cards.MixedShowcaseRenderer;
import com.zenlera.domrutv.ui.showcase.cards.SliderShowcaseRenderer;
import com.zenlera.domrutv.utils.AppUtils;
import com.zenlera.domrutv.utils.AssetTextUtils;
import com.zenlera.domrutv.utils.screen.ThrottleProvider;

import java.util.ArrayList;
import java.util.List;

public abstract class ShowcaseListFragment<
    Presenter extends ShowcasePresenter>
    extends BasePresenterFragment<Presenter>
    implements ShowcaseView, OnShowcaseItemClickListener, OnShowcaseActionListener {

    /**
     * Replaced by setupAdapter on every view creation and configuration change, and set to null in
     * onDestroyView.
     */
    private MultiTypeShowcaseAdapter<Showcase2> adapter;

    /**
     * Kept so adult-filter changes can reach the list renderer; it is assigned inside
     * addRenderers, so the adult-state methods work only after setupAdapter has run.
     */
    private ListShowcaseRenderer showcase;

    protected abstract RecyclerView getRecyclerView();
    protected abstract String getScreenName();

    /**
     * Subclasses may override to change the renderer set; an override that skips super leaves
     * showcase unassigned, which both adult-state methods depend on. setupAdapter adds the loader
     * renderer after whatever this returns.
     */
    protected ShowcaseItemSet addRenderers(ShowcaseItemSet renderers) {
        showcase = new ListShowcaseRenderer(this, this, getMvpDelegate());

        renderers.add(new MixedShowcaseRenderer());
        renderers.add(new SliderShowcaseRenderer());
        renderers.add(new OffersShowcaseRenderer(this, this, getMvpDelegate()));
        renderers.add(new SeasonsShowcaseRenderer(this, getMvpDelegate()));
        renderers.add(showcase);
        renderers.add(new ShowcaseSliderRenderer(this));
        return renderers;
    }

    @Override
    public void setAdultDisplayState(AdultFilterMode2 filterMode) {
        showcase.setAdultState(filterMode);
    }
    /**
     * Forces the state onto the list renderer, then invalidates every row because rows already
     * bound still show the old filtering.
     */
    @Override
    public void updateAdultState(AdultFilterMode2 state) {
        showcase.setAdultStateForced(state);
        getRecyclerView().getAdapter().notifyDataSetChanged();
    }
    /**
     * The tracked label comes from the content type; the presenter's openPlayer then records the
     * urn as a search query and opens the showcase catalog.
     */
    @Override
    public void onShowcaseHeaderClick(String urn, ContentType contentType, String title) {
        final String actionText = AppUtils.ShowcaseUtils.getExpandActionText(getContext(), contentType);
        analytics.trackScreen(getPageName(), actionText);
        getPresenter().openPlayer(urn, title);
    }
    /**
     * Tracks the click with a label derived from the item's type and its id, then lets the
     * presenter decide how to open the item.
     */
    @Override
    public void onShowcaseItemClick(Showcase2 showcase, ContentBase object, View view) {
        final String cardClickText = AppUtils.ShowcaseUtils.getCardClickText(getContext(), object.type);
        analytics.trackItemClick(getPageName(), cardClickText, null, object.id);
        getPresenter().handleItemClick(showcase, object, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts with the scroll throttle's loading flag off; swapShowcases sets it again each
        // time the list content changes.
        setWatchEverywhereEnabled(false);
    }

    /**
     * Final so every subclass gets the same setup order; a subclass without the Priority
     * annotation gets no view at all. Injection runs first so a bound RecyclerView field is set
     * before getRecyclerView is read, and the adapter must exist before setupRecyclerView attaches
     * it.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getClass().isAnnotationPresent(Priority.class)) {
            View view = inflater.inflate(getClass().getAnnotation(Priority.class).value(), null);

            ButterKnife.inject(this, view);

            final RecyclerView recyclerView = getRecyclerView();
            setupAdapter(recyclerView);
            setupRecyclerView(recyclerView);

            // Runs after setupAdapter because the presenter's answer goes to the list renderer
            // created there.
            getPresenter().updateAdultDisplay();

            return view;
        } else {
            return null;
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The trace named after the screen is stopped in showItems once content arrives, or
        // cancelled in onDestroyView.
        PerformanceMonitor.startTrace(getScreenName());
    }

    @Override
    public void onStop() {
        // The presenter outlives the view, so the scroll position is kept there and handed back
        // through restoreLayoutState when a view is attached again.
        getPresenter().setSavedLayoutState(getRecyclerView().getLayoutManager().onSaveInstanceState());
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // References are dropped and the listener and adapter detached before super so nothing
        // keeps the old adapter or renderers alive through the RecyclerView.
        adapter = null;
        showcase = null;
        getRecyclerView().removeOnScrollListener(scrollListener);
        getRecyclerView().setAdapter(null);
        super.onDestroyView();

        PerformanceMonitor.cancelTrace(getScreenName());
    }

    /**
     * Builds a fresh adapter with new renderers and moves the old adapter's rows into it; the old
     * adapter must still exist. The adult state is pushed before the rows are set so the new list
     * renderer filters them from the start.
     */
    private void rebuildAdapter() {
        final MultiTypeShowcaseAdapter<Showcase2> oldAdapter = adapter;
        setupAdapter(getRecyclerView());
        getPresenter().updateAdultDisplay();
        adapter.setItems(oldAdapter.getItems());

        getRecyclerView().setAdapter(adapter);
    }

    /**
     * Replacing the adapter resets the scroll position, so it is saved first and reapplied through
     * the presenter after the rebuild.
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getPresenter().setSavedLayoutState(getRecyclerView().getLayoutManager().onSaveInstanceState());
        rebuildAdapter();
        getPresenter().applySavedLayout();
    }

    @Override
    public void showSpinner() {
        // Adds an empty ItemCollection row at the end of the list to stand for loading.
        adapter.addItem(new ItemCollection());
    }

    @Override
    public void hideAll() {
        // Clears every row, not just the loading one; the presenter brings content back by passing
        // its whole list to showItems.
        adapter.clear();
    }

    /**
     * Bottom and top offsets feed the EdgeSpacingDecoration added in setupRecyclerView; subclasses
     * override them to change the spacing.
     */
    protected int getListBottomOffset() {
        return 0;
    }

    protected int getListTopOffset() {
        return getResources().getDimensionPixelOffset(R.dimen.showcase_list_top);
    }

    private void setupRecyclerView(final RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new EdgeSpacingDecoration(getListTopOffset(), getListBottomOffset()));
        // A cache of 100 keeps many rows bound while off screen so scrolling back does not rebind
        // them.
        recyclerView.setItemViewCacheSize(100);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.addOnScrollListener(scrollListener);
        for (RecyclerView.ItemDecoration decoration : createItemDecorations()){
            recyclerView.addItemDecoration(decoration);
        }
        // Relies on the RecyclerView's current animator being a SimpleItemAnimator; turning off
        // change animations stops updated rows from cross-fading.
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
    }

    protected List<RecyclerView.ItemDecoration> createItemDecorations() {
        return new ArrayList<>();
    }

    /**
     * Reports the first and last fully visible positions on each scroll; either can be -1 when no
     * row is fully visible, which trackVisibleItems ignores.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                final LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                getPresenter().trackVisibleItems(manager.findFirstCompletelyVisibleItemPosition(), manager.findLastCompletelyVisibleItemPosition());
            }
        }
    };

    @Override
    public void clearShowcase() {
        adapter.clear();
    }

    private void setupAdapter(final RecyclerView recyclerView) {
        // The builder gets the RecyclerView's recycled view pool, so the new adapter can use views
        // from that pool.
        final ShowcaseListBuilder<Showcase2> builder = new ShowcaseListBuilder<>(recyclerView.getRecycledViewPool());
        ShowcaseItemSet renderers = addRenderers(new ShowcaseItemSet());
        renderers.add(new LoaderShowcaseRenderer());

        AppInjector.injectShowcases(renderers);
        for (AdapterDelegate adapterDelegate : renderers) {
            builder.addDelegate(adapterDelegate);
        }

        this.adapter = builder.build();
        // With stable ids RecyclerView can match views to items across setItems calls.
        adapter.setHasStableIds(true);
    }

    @Override
    public void showItems(List<Showcase2> items) {
        // Replacing the rows would reset the scroll position, so the layout state is saved before
        // the swap and restored after it.
        final Parcelable state = getRecyclerView().getLayoutManager().onSaveInstanceState();
        swapShowcases(items);
        getRecyclerView().getLayoutManager().onRestoreInstanceState(state);
        // The load trace stops only when there are at least two items and the second is not a
        // CatalogItemList; for example a two-item list whose second item is a CatalogItemList
        // leaves the trace running.
        if (items != null && items.size() > 1 && !(items.get(1) instanceof CatalogItemList)) {
            PerformanceMonitor.stopTrace(getScreenName(), new ScreenLoadingTimeMonitoringEvent(getScreenName(), getActivity()));
        }
    }

    protected void swapShowcases(List<? extends Showcase2> items) {
        // The throttle's loading flag is set to the negation of
        // AssetTextUtils.isNonEmptyOfType(items).
        final boolean spinnerState = !AssetTextUtils.isNonEmptyOfType(items);
        setWatchEverywhereEnabled(spinnerState);
        Logger.tag("ShowcaseListFragment").warnWithCaller(CallSite.capture(), "swapShowcase");
        // Copied because the presenter passes its own items list, which it keeps changing as pages
        // arrive.
        adapter.setItems(new ArrayList<>(items));
    }

    @Override
    public void paginate(long total) {
        // The presenter needs the RecyclerView itself so paging can build on it.
        getPresenter().loadNextPage(getRecyclerView(), total);
    }

    @Override
    public void restoreLayoutState(final Parcelable state) {
        getRecyclerView().getLayoutManager().onRestoreInstanceState(state);
    }

    /**
     * Static because it only touches the shared scroll throttle from ThrottleProvider, not this
     * fragment.
     */
    private static void setWatchEverywhereEnabled(final boolean state) {
        ThrottleProvider.getScrollThrottle().setLoading(state);
    }
}
