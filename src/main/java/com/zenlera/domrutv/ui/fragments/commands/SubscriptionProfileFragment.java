/*
 * Shows the profile subscriptions screen as a ProfileSubscriptionShowcaseView and acts as the view
 * for SubscriptionProfilePresenter. The presenter lives in a package-private field that
 * SubscriptionPresenterBinder or PresenterAssigner sets from outside, and createPresenter hands
 * that field to the base class. User actions from the showcase view's sub-listener and from the
 * navigation bar go to the presenter. The SubscriptionProfileView overrides open offer,
 * watch-everywhere or error dialogs. The showcase view exists only between onCreateView and
 * onDestroyView.
 */
package com.zenlera.domrutv.ui.fragments.commands;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.core.api.catalog.OfferGroup;
import com.zenlera.core.api.catalog.WatchEveryWhereBundle;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.subscriptions.DisposableRegistry;
import com.zenlera.domrutv.ui.base.RxPresenter;
import com.zenlera.domrutv.ui.dialogs.BaseDialog;
import com.zenlera.domrutv.ui.dialogs.buyassets.BuyAssetDialogFragment;
import com.zenlera.domrutv.ui.dialogs.watcheverywhere.WatchEveryWhereDialogFragment;
import com.zenlera.domrutv.ui.dialogs.watcheverywhereplus.WatchEveryWherePlusDialogFragment;
import com.zenlera.domrutv.ui.fragments.Refreshable;
import com.zenlera.domrutv.ui.fragments.base.AbstractShowcaseFragment;
import com.zenlera.domrutv.ui.navigationbar.listeners.VisibilityListener;
import com.zenlera.domrutv.ui.showcase.OnShowcaseEventListener;
import com.zenlera.domrutv.ui.view.showcaseviews.AbstractShowcaseView;
import com.zenlera.domrutv.ui.view.showcaseviews.ProfileSubscriptionShowcaseView;
import com.zenlera.domrutv.utils.analytics.ScreenName;

public class SubscriptionProfileFragment extends AbstractShowcaseFragment implements Injectable, Refreshable, SubscriptionProfileView, VisibilityListener, OnShowcaseEventListener {

  ProfileSubscriptionShowcaseView showcaseView;

  /**
   * Package-private so that PresenterAssigner and SubscriptionPresenterBinder, both in this
   * package, can assign it; it stays null until one of them does.
   */
  SubscriptionProfilePresenter presenter;

  @Override
  protected RxPresenter createPresenter() {
    // Hands over the externally assigned field rather than building a presenter, so the field has
    // to be set before the base class asks for it.
    return getPresenter();
  }

  /**
   * Builds the fragment with no arguments bundle; all setup happens in the lifecycle methods.
   */
  public static SubscriptionProfileFragment newInstance() {
    SubscriptionProfileFragment fragment = new SubscriptionProfileFragment();
    return fragment;
  }

  protected SubscriptionProfilePresenter getPresenter() {
    return presenter;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registers the screen title from resources together with the analytics ScreenName value.
    setContent(getString(R.string.profile_menu_subscription), ScreenName.ProfileSubscriptions);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    showcaseView = new ProfileSubscriptionShowcaseView(inflater.getContext());
    // The fragment itself receives sub-item events, and onSubItemChanged forwards them to the
    // presenter.
    showcaseView.setSubListener(this);
    return showcaseView;
  }

  @Override
  public void onResume() {
    super.onResume();
    SubscriptionProfileFragment fragment = this;
    // Registered again on each resume, so the navigation bar's profile detail action calls this
    // fragment's reloadSubscriptions.
    navigator.getNavigationBar()
            .setProfileDetailState(() -> fragment.reloadSubscriptions(), R.string.profile_menu_subscription);

  }

  /**
   * This only calls backToRoot. The cast throws ClassCastException if getBasePresenter returns
   * another presenter type.
   */
  private void reloadSubscriptions(){
    ((SubscriptionProfilePresenter) getBasePresenter()).backToRoot();
  }

  @Override
  public void onStop() {
    // Asks DisposableRegistry to dispose whatever is registered for this fragment before the base
    // onStop runs.
    DisposableRegistry.dispose(this);
    super.onStop();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the destroyed view; getShowcaseView returns null from here on.
    showcaseView = null;
  }

  @Override
  public AbstractShowcaseView getShowcaseView() {
    return showcaseView;
  }

  /**
   * The filter and search callbacks do nothing on this screen.
   */
  @Override
  public void onFilterClicked() {
  }

  @Override
  public void onSearchClicked() {
  }

  /**
   * Passes the changed offer group, its list position and whether it was already active straight
   * to the presenter's onOfferChanged.
   */
  @Override
  public void onSubItemChanged(OfferGroup assetId, int recyclerPosition, boolean isActivatedAlready){
    ((SubscriptionProfilePresenter) getBasePresenter()).onOfferChanged(assetId, recyclerPosition, isActivatedAlready);
  }

  @Override
  public void showOffers(OfferGroup offerGroup, boolean allowsEmptyRequests) {
    // Opens the offer dialog with this fragment as target and request code 575, the same code the
    // two watch-everywhere dialogs below use.
    BuyAssetDialogFragment f = BuyAssetDialogFragment.newInstance(offerGroup, allowsEmptyRequests);
    f.setTargetFragment(SubscriptionProfileFragment.this, 575);
    f.show(getFragmentManager(), "");
  }

  @Override
  public void showWatchEverywhereStatus(WatchEveryWhereBundle bundle) {
    WatchEveryWherePlusDialogFragment f = WatchEveryWherePlusDialogFragment.newInstance(bundle);
    f.setTargetFragment(SubscriptionProfileFragment.this, 575);
    f.show(getFragmentManager(), "");
  }

  @Override
  public void showWatchEverywhereOptions(WatchEveryWhereBundle bundle, WatchEveryWhereBundle plusBundle) {
    WatchEveryWhereDialogFragment f = WatchEveryWhereDialogFragment.newInstance(bundle, plusBundle);
    f.setTargetFragment(SubscriptionProfileFragment.this, 575);
    f.show(getFragmentManager(), "");
  }

  @Override
  public void showUnavailableMessage() {
    // The dialog has a single OK button, and no action is attached to it here.
    new BaseDialog.Builder(getContext())
            .setTitle(R.string.message_unable_deactivate_service)
            .setMessage(R.string.watch_every_where_unable_to_deactivate_plus_service)
            .setPositiveButton(R.string.ok)
            .build()
            .show(getFragmentManager(), "");
  }

  @Override
  public void refresh() {
    // Scrolls the showcase list back to its first item; this needs showcaseView, which exists only
    // between onCreateView and onDestroyView.
    showcaseView.getRecyclerView().smoothScrollToPosition(0);
  }

  @Override
  protected String getScreenName() {
    // A fixed metric key, separate from the page name returned by getPageName and from the
    // ScreenName passed in onCreate.
    return "screen.profileSubscriptions.metric";
  }

  @Override
  public String getPageName() {
    return "SubscriptionProfileFragment";
  }
}
