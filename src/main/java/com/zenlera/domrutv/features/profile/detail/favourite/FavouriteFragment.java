/*
 * Shows the user's favourites as a showcase list, or an empty-state group with a button when there
 * are none. The presenter field is filled from outside and returned as the fragment's RxPresenter.
 * The presenter drives the screen through showContent and showEmptyState, which toggle the
 * showcase and the empty group against each other. Back and the empty-state button both go through
 * the presenter, and refresh only scrolls the list to its top.
 */
package com.zenlera.domrutv.features.profile.detail.favourite;

import android.os.Bundle;
import android.support.constraint.Group;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.ui.base.RxPresenter;
import com.zenlera.domrutv.ui.fragments.Refreshable;
import com.zenlera.domrutv.ui.fragments.base.AbstractShowcaseFragment;
import com.zenlera.domrutv.ui.showcase.OnShowcaseItemClickListener;
import com.zenlera.domrutv.ui.view.showcaseviews.AbstractShowcaseView;
import com.zenlera.domrutv.ui.view.showcaseviews.ProfileFavoriteShowcaseView;
import com.zenlera.domrutv.utils.analytics.ScreenName;

public class FavouriteFragment extends AbstractShowcaseFragment
        implements Injectable, FavouriteView, Refreshable, OnShowcaseItemClickListener {

    // Set by the generated presenter binder and injector.
    FavouritePresenter presenter;

    @InjectView(R.id.showcase)
    ProfileFavoriteShowcaseView showcaseView;
    @InjectView(R.id.group_empty)
    Group groupEmpty;

    /**
     * Returns the presenter already placed in the field; if nothing has been assigned yet, this is
     * null.
     */
    @Override
    protected RxPresenter createPresenter() {
        return getFavouritePresenter();
    }

    /**
     * FavouritePresenterProvider also calls this to supply the presenter, so overriding it changes
     * both that path and createPresenter.
     */
    protected FavouritePresenter getFavouritePresenter() {
        return presenter;
    }

    public static FavouriteFragment newInstance() {
        return new FavouriteFragment();
    }

    @Override
    protected String getScreenName() {
        // Metric name for this screen; it differs from the value getPageName returns.
        return "screen.profileFavorites.metric";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title and the analytics screen name are set once per fragment creation, before any
        // view exists.
        setContent(getString(R.string.profile_menu_favorite), ScreenName.ProfileFavourites);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_favourite, container, false);
        // Must run after inflation: it fills showcaseView and groupEmpty and wires empty_button,
        // and the state methods below rely on those fields.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, each time pairing the navigation bar's back action with
        // onBackClicked and the favourites title.
        navigator.getNavigationBar().setProfileDetailState(this::onBackClicked, R.string.profile_menu_favorite);
    }

    /**
     * Only goes back to the root screen; the list itself is loaded by the presenter each time the
     * view attaches.
     */
    private void onBackClicked() {
        ((FavouritePresenter) getPresenter()).backToRoot();
    }

    @Override
    public AbstractShowcaseView getShowcaseView() {
        return showcaseView;
    }

    /**
     * The two states exclude each other: each method shows one of groupEmpty and showcaseView and
     * sets the other to GONE.
     */
    @Override
    public void showEmptyState() {
        groupEmpty.setVisibility(View.VISIBLE);
        showcaseView.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        groupEmpty.setVisibility(View.GONE);
        showcaseView.setVisibility(View.VISIBLE);
    }

    /**
     * getPresenter's result is cast, so it must be a FavouritePresenter; createPresenter returns
     * one.
     */
    @OnClick(R.id.empty_button)
    public void onEmptyButtonClick() {
        ((FavouritePresenter) getPresenter()).openMain();
    }

    @Override
    public void refresh() {
        // Does not reload anything; it only scrolls the recycler back to position 0.
        showcaseView.getRecyclerView().smoothScrollToPosition(0);
    }

    @Override
    public String getPageName() {
        return "FavouriteFragment";
    }
}
