/*
 * Fragment that shows a showcase list or an empty-state group and switches between them when the
 * presenter calls showEmptyState or showDataState. onCreateView inflates the layout and injects
 * the views, so every method that reads showcaseView or groupEmpty needs that to have happened
 * first. The presenter field is filled from outside, by PresenterInjector or
 * PurchasePresenterBinder, and createPresenter returns whatever the field holds at that moment,
 * null if nothing was set. Back and empty-button taps are forwarded to the presenter through
 * getPresenter.
 */
package com.zenlera.domrutv.features.profile.detail.purchase;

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
import com.zenlera.domrutv.ui.view.showcaseviews.ProfilePurchaseShowcaseView;
import com.zenlera.domrutv.utils.analytics.ScreenName;

public class PurchaseFragment extends AbstractShowcaseFragment implements PurchaseView, Refreshable, OnShowcaseItemClickListener,
  Injectable {

  PurchasePresenter presenter;
  @InjectView(R.id.showcase)
  ProfilePurchaseShowcaseView showcaseView;
  @InjectView(R.id.group_empty)
  Group                       groupEmpty;

  public static PurchaseFragment newInstance() {
    return new PurchaseFragment();
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContent(getString(R.string.profile_menu_purchase), ScreenName.ProfilePurchases);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_purchase, container, false);
    // Must run before the view is returned: showEmptyState, showDataState, refresh and
    // getShowcaseView all read the injected fields.
    ButterKnife.inject(this, view);
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, so coming back to this fragment points the bar's back action and title
    // at it again.
    navigator.getNavigationBar().setProfileDetailState(this::onBackClicked, R.string.profile_menu_purchase);
  }

  /**
   * Only calls backToRoot. The purchase list itself is loaded from PurchasePresenter.onStart.
   */
  private void onBackClicked() {
    ((PurchasePresenter) getPresenter()).backToRoot();
  }

  @Override
  protected RxPresenter createPresenter() {
    // Returns the injected field instead of building a new presenter.
    return providePresenter();
  }

  protected PurchasePresenter providePresenter() {
    return presenter;
  }

  @Override
  public AbstractShowcaseView getShowcaseView() {
    return showcaseView;
  }

  @Override
  protected String getScreenName() {
    // A fixed metric key, separate from getPageName and from the presenter's own getScreenName.
    return "screen.profilePurchases.metric";
  }

  @Override
  public void showEmptyState() {
    // showEmptyState and showDataState are exact opposites: in each, one of the group and the
    // showcase is VISIBLE and the other is GONE.
    groupEmpty.setVisibility(View.VISIBLE);
    showcaseView.setVisibility(View.GONE);
  }

  @Override
  public void showDataState() {
    groupEmpty.setVisibility(View.GONE);
    showcaseView.setVisibility(View.VISIBLE);
  }

  /**
   * Wired by the view injector through a debouncing listener rather than by this annotation at
   * runtime.
   */
  @OnClick(R.id.empty_button)
  public void onEmptyButtonClick() {
    ((PurchasePresenter) getPresenter()).navigateToMain();
  }

  @Override
  public void refresh() {
    // Only scrolls the list back to the top; no data is reloaded.
    showcaseView.getRecyclerView().smoothScrollToPosition(0);
  }

  @Override
  public String getPageName() {
    return PurchaseFragment.class.getSimpleName();
  }
}
