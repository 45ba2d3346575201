/*
 * Base fragment that shows a presenter's showcase through an AbstractShowcaseView supplied by each
 * subclass, and sends scrolling, item clicks and configuration changes back to the presenter.
 * onViewCreated registers the fragment as the item click listener and attaches a scroll listener
 * that reports the fully visible position range. onDestroyView detaches that listener and cancels
 * the loading trace keyed by getScreenName. Rebinding a showcase and rebuilding the adapter both
 * carry the layout manager's saved state across, so the scroll position survives.
 */
package com.zenlera.domrutv.ui.fragments.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenlera.core.api.catalog.results.CatalogItemList;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.events.ScreenLoadingTimeMonitoringEvent;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.monitoring2.PerformanceMonitor;
import com.zenlera.domrutv.ui.fragments.BasePresenterFragment;
import com.zenlera.domrutv.ui.showcase.AdultFilterMode2;
import com.zenlera.domrutv.ui.showcase.OnShowcaseItemClickListener;
import com.zenlera.domrutv.ui.view.showcaseviews.AbstractShowcaseView;
import com.zenlera.domrutv.utils.AppUtils;

import java.util.List;

public abstract class AbstractShowcaseFragment<Presenter extends ShowcasePresenter>
        extends BasePresenterFragment<Presenter>
        implements ShowcaseView, OnShowcaseItemClickListener {

    /**
     * Reports only when the layout manager is a LinearLayoutManager or a subclass of it. Either
     * position is -1 (RecyclerView.NO_POSITION) when no item is fully visible, and
     * trackVisibleItems ignores such ranges.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager =
                        (LinearLayoutManager) recyclerView.getLayoutManager();
                getPresenter().trackVisibleItems(
                        layoutManager.findFirstCompletelyVisibleItemPosition(),
                        layoutManager.findLastCompletelyVisibleItemPosition());
            }
        }
    };

    public abstract AbstractShowcaseView getShowcaseView();

    @Override
    public void showShowcase(Showcase2 item) {
        // State is saved before bind and restored after it. Rebinding with a larger showcase after
        // a page is appended therefore keeps the scroll position instead of returning to the top.
        Parcelable saveState = getShowcaseView().getRecyclerView().getLayoutManager()
                .onSaveInstanceState();
        getShowcaseView().bind(item);
        getShowcaseView().getRecyclerView().getLayoutManager().onRestoreInstanceState(saveState);

        // A CatalogItemList leaves the screen's loading trace running; any other showcase stops it
        // with a ScreenLoadingTimeMonitoringEvent under getScreenName.
        if (!(item instanceof CatalogItemList)) {
            PerformanceMonitor.stopTrace(getScreenName(), new ScreenLoadingTimeMonitoringEvent(getScreenName(), getActivity()));
        }
    }

    @Override
    public void showItems(List<Showcase2> items) {
        // Presenters behind this fragment must use showShowcase only; any showItems call ends in
        // IllegalStateException.
        throw new IllegalStateException("Why I cannot use separate presenters for lists and showcases?");
    }

    @Override
    public void clearShowcase() {
        getShowcaseView().clearShowcase();
    }

    @Override
    public void paginate(long rowCount) {
        // The count comes from PageCollection.getTotalCount through
        // ShowcasePresenter.showPageCollection. The RecyclerView itself is passed along with it.
        getPresenter().loadNextPage(getShowcaseView().getRecyclerView(), rowCount);
    }

    protected abstract String getScreenName();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getShowcaseView().setOnShowcaseItemClickListener(this);
        getShowcaseView().getRecyclerView().addOnScrollListener(scrollListener);
    }

    @Override
    public void onDestroyView() {
        // The listener is removed before super, so the view stops reporting positions to the
        // presenter. The trace is cancelled whether or not showShowcase already stopped it.
        getShowcaseView().getRecyclerView().removeOnScrollListener(scrollListener);
        PerformanceMonitor.cancelTrace(getScreenName());
        super.onDestroyView();
    }

    @Override
    public void showSpinner() {
        getShowcaseView().showSpinner();
    }

    @Override
    public void hideAll() {
        getShowcaseView().hideAll();
    }

    @Override
    public void setAdultDisplayState(AdultFilterMode2 state) {
        getShowcaseView().setAdultState(state);
    }

    @Override
    public void updateAdultState(AdultFilterMode2 state) {
        setAdultDisplayState(state);
        // setAdultDisplayState only hands the mode to the view; notifyDataChanged makes items
        // already on screen redraw under it.
        getShowcaseView().notifyDataChanged();
    }

    @Override
    public void onShowcaseItemClick(Showcase2 root, ContentBase content, View view) {
        // The click event, built from the text for the content's type and the content's id, is
        // sent before the presenter handles the click.
        String message = AppUtils.ContentTexts.getCardClickText(getContext(), content.type);
        analytics.sendClickEvent(getPageName(), message, null, content.id);
        getPresenter().handleItemClick(root, content, view);
    }

    @Override
    public void restoreLayoutState(Parcelable savedLayoutState) {
        getShowcaseView().getRecyclerView().getLayoutManager()
                .onRestoreInstanceState(savedLayoutState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilding the adapter for the new configuration would lose the scroll position. The
        // state is therefore captured first and stored in the presenter, and applySavedLayout runs
        // only after refreshAdapter.
        Parcelable savedState = getShowcaseView().getRecyclerView().getLayoutManager()
                .onSaveInstanceState();
        getPresenter().setSavedLayoutState(savedState);
        getShowcaseView().refreshAdapter(newConfig);
        getPresenter().applySavedLayout();
    }
}
