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
  CatalogShowcaseView showcaseView;

  public ShowcaseCatalogFragment() {}

  @Override
  protected RxPresenter createPresenter()
  {
    return providePresenter();
  }

  public static ShowcaseCatalogFragment newInstance(String paramString1, String paramString2, AdultFilterMode2 paramAdultFilterMode2) {
    Bundle bundle = new Bundle();
    bundle.putString("BUNDLE_URN", paramString1);
    bundle.putString("BUNDLE_SEARCH_QUERY", paramString2);
    bundle.putSerializable("BUNDLE_ADULT_DISPLAY_STATE", paramAdultFilterMode2);
    ShowcaseCatalogFragment fragment = new ShowcaseCatalogFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  protected ShowcaseCatalogPresenter providePresenter() {
    return presenter;
  }

  ShowcaseCatalogPresenter presenter;

  @Override
  public void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);
    String str1 = null;
    String str2;
    AdultFilterMode2 adultFilterMode2;
    if (getArguments() != null) {
      str1 = getArguments().getString("BUNDLE_URN");
      str2 = getArguments().getString("BUNDLE_SEARCH_QUERY");
      adultFilterMode2 = (AdultFilterMode2)getArguments().getSerializable("BUNDLE_ADULT_DISPLAY_STATE");
    } else {
      adultFilterMode2 = null;
      str2 = null;
    }
    ((ShowcaseCatalogPresenter)getPresenter()).setCatalogParameters(str1, str2, adultFilterMode2);
    setPageType(ToolbarMode.FIXED);
  }

  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
    showcaseView = new CatalogShowcaseView(paramLayoutInflater.getContext());
    return showcaseView;
  }

  @Override
  public void onActivityCreated(Bundle paramBundle) {
    super.onActivityCreated(paramBundle);
    navigator.getNavigationBar().setVideoStateWithText(this, "", getPreviousPageName());
  }

  @Override
  public void onStart() {
    super.onStart();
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
    ((ShowcaseCatalogPresenter)getPresenter()).trackScreen();
  }

  @Override
  public void onSwipeRight() {
    startActivity(new Intent(getContext(), FiltersActivity.class));
  }

  @Override
  protected String getScreenName()
  {
    return "screen.showcase.metric";
  }

  @Override
  public void setTitle(String paramString) {
    setPageName(paramString);
    navigator.getNavigationBar().setVideoStateWithText(this, paramString, getPreviousPageName());
  }

  @Override
  public void logScreenOpen(String paramString) {
    loadContent(paramString, ScreenName.Catalog);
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
