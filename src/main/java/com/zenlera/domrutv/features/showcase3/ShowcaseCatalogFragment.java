/*
 * Hosts the catalog showcase screen. newInstance packs a URN, a search query and an adult display
 * mode into the arguments, onCreate hands them to the injected presenter, and the presenter then
 * drives the fragment through ShowcaseCatalogView calls. The fragment builds its own
 * CatalogShowcaseView, keeps the toolbar in fixed mode while started, and shows the catalog title
 * in the navigation bar. A left swipe asks the presenter to go back to the root, and a right swipe
 * opens the filters screen.
 */
package com.zenlera.domrutv.features.showcase3;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.ui.activities.filters.FiltersActivity;
import com.zenlera.domrutv.ui.base.RxPresenter;
import com.zenlera.domrutv.ui.fragments.base.AbstractShowcaseFragment;
import com.zenlera.domrutv.ui.main.ToolbarMode;
import com.zenlera.domrutv.ui.navigationbar.listeners.SwipeListener;
import com.zenlera.domrutv.ui.showcase.AdultFilterMode2;
import com.zenlera.domrutv.ui.showcase.OnShowcaseItemClickListener;
import com.zenlera.domrutv.ui.view.showcaseviews.AbstractShowcaseView;
import com.zenlera.domrutv.ui.view.showcaseviews.CatalogShowcaseView;
import com.zenlera.domrutv.utils.analytics.ScreenName;

public class ShowcaseCatalogFragment extends AbstractShowcaseFragment
  implements Injectable, ShowcaseCatalogView, SwipeListener, OnShowcaseItemClickListener
{
  /**
   * Created in onCreateView and cleared in onDestroyView, so getShowcaseView returns null outside
   * that span.
   */
  CatalogShowcaseView showcaseView;

  public ShowcaseCatalogFragment() {}

  @Override
  protected RxPresenter createPresenter()
  {
    return providePresenter();
  }

  public static ShowcaseCatalogFragment newInstance(String urn, String searchQuery, AdultFilterMode2 adultDisplayState) {
    Bundle bundle = new Bundle();
    bundle.putString("BUNDLE_URN", urn);
    bundle.putString("BUNDLE_SEARCH_QUERY", searchQuery);
    bundle.putSerializable("BUNDLE_ADULT_DISPLAY_STATE", adultDisplayState);
    ShowcaseCatalogFragment fragment = new ShowcaseCatalogFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Returns the field written by ShowcaseCatalogFragmentInjector or the binder. Both
   * createPresenter and the binder read it, and it is null until one of those writers has run.
   */
  protected ShowcaseCatalogPresenter providePresenter() {
    return presenter;
  }

  ShowcaseCatalogPresenter presenter;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The presenter receives these values here, and its attachView and loadCatalog read the URN.
    // With no arguments, all three values stay null, and the null mode replaces the presenter's
    // UNSET_STATE default, so shouldUpdateAdultDisplay then returns false.
    String urn = null;
    String searchQuery;
    AdultFilterMode2 adultDisplayState;
    if (getArguments() != null) {
      urn = getArguments().getString("BUNDLE_URN");
      searchQuery = getArguments().getString("BUNDLE_SEARCH_QUERY");
      adultDisplayState = (AdultFilterMode2)getArguments().getSerializable("BUNDLE_ADULT_DISPLAY_STATE");
    } else {
      adultDisplayState = null;
      searchQuery = null;
    }
    ((ShowcaseCatalogPresenter)getPresenter()).setCatalogParameters(urn, searchQuery, adultDisplayState);
    setPageType(ToolbarMode.FIXED);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    showcaseView = new CatalogShowcaseView(inflater.getContext());
    return showcaseView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Shows an empty caption until setTitle supplies the catalog title once the load succeeds.
    navigator.getNavigationBar().setVideoStateWithText(this, "", getPreviousPageName());
  }

  @Override
  public void onStart() {
    super.onStart();
    // The fixed toolbar applies only while the fragment is started, and onStop switches back to
    // the main mode.
    navigator.setMode(ToolbarMode.FIXED);
  }

  @Override
  public void onStop() {
    super.onStop();
    navigator.setMode(ToolbarMode.MAIN);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    navigator = null;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    showcaseView = null;
  }

  @Override
  public void onSwipeLeft() {
    ((ShowcaseCatalogPresenter)getPresenter()).backToRoot();
  }

  @Override
  public void onSwipeRight() {
    // Opens the filters screen as its own activity; the intent carries no data from this fragment.
    startActivity(new Intent(getContext(), FiltersActivity.class));
  }

  @Override
  protected String getScreenName()
  {
    return "screen.showcase.metric";
  }

  @Override
  public void setTitle(String title) {
    // Saves the title as the page name, then shows it in the navigation bar beside the previous
    // page's name.
    setPageName(title);
    navigator.getNavigationBar().setVideoStateWithText(this, title, getPreviousPageName());
  }

  @Override
  public void logScreenOpen(String screenName) {
    // Hands the catalog title, together with the Catalog screen type, to the base class's
    // loadContent.
    loadContent(screenName, ScreenName.Catalog);
  }

  @Override
  public AbstractShowcaseView getShowcaseView()
  {
    return showcaseView;
  }

  @Override
  public String getPageName() {
    return "ShowcaseCatalogFragment";
  }
}
