/*
 * Subscription tab screen. It creates a SubscriptionShowcaseView as its content and gives the base
 * class the presenter held in its presenter field. On start it shows the screen message and
 * registers itself with the navigation bar's subscription state. Disposables registered under this
 * fragment are released on stop, and the view reference is dropped when the view is destroyed.
 * Search is forwarded to the presenter, and refresh scrolls the list.
 */
package com.zenlera.domrutv.ui.fragments.subscriptions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.subscriptions.DisposableRegistry;
import com.zenlera.domrutv.ui.base.RxPresenter;
import com.zenlera.domrutv.ui.fragments.Refreshable;
import com.zenlera.domrutv.ui.fragments.base.AbstractShowcaseFragment;
import com.zenlera.domrutv.ui.fragments.base.ShowcaseView;
import com.zenlera.domrutv.ui.navigationbar.listeners.VisibilityListener;
import com.zenlera.domrutv.ui.view.showcaseviews.AbstractShowcaseView;
import com.zenlera.domrutv.ui.view.showcaseviews.SubscriptionShowcaseView;
import com.zenlera.domrutv.utils.analytics.ScreenName;

public class SubscriptionFragment extends AbstractShowcaseFragment
        implements Injectable, ShowcaseView, Refreshable, VisibilityListener {

    @Override
    protected String getScreenName() {
        return "screen.subscription.metric";
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null before and after that span.
     */
    SubscriptionShowcaseView showcaseView;

    /**
     * Package-visible so PresenterInjector and SubscriptionPresenterProvider can assign it.
     */
    SubscriptionPresenter presenter;

    @Override
    protected RxPresenter createPresenter() {
        // Returns the field as it stands, so the field must be assigned before the base class asks
        // for a presenter.
        return getPresenter();
    }

    public static SubscriptionFragment newInstance() {
        return new SubscriptionFragment();
    }

    protected SubscriptionPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title and ScreenName are set once at creation, before any view exists.
        setContent(getString(R.string.tab_subs), ScreenName.Subscriptions);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        showcaseView = new SubscriptionShowcaseView(inflater.getContext());
        return showcaseView;
    }

    @Override
    public void onStart() {
        super.onStart();
        showMessage(R.string.subscriptions_showcase_screen);
        navigator.getNavigationBar().setSubsState(this);
    }

    @Override
    public void onStop() {
        // Releases what DisposableRegistry holds under this fragment as key before the base class
        // stops.
        DisposableRegistry.dispose(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        showcaseView = null;
    }

    @Override
    public void onSearchClicked() {
        ((SubscriptionPresenter) getBasePresenter()).showSearch();
    }

    @Override
    public void onFilterClicked() {

    }

    @Override
    public String getKey() {
        // Same string as the tab title set in onCreate.
        return getResources().getString(R.string.tab_subs);
    }

    @Override
    public AbstractShowcaseView getShowcaseView() {
        return showcaseView;
    }

    @Override
    public void refresh() {
        // Only scrolls back to the first item; no data is reloaded.
        showcaseView.getRecyclerView().smoothScrollToPosition(0);
    }

    @Override
    public String getPageName() {
        return "SubscriptionProfileFragment";
    }
}
