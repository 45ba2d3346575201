/*
 * Supplies view states to the MVP library. Each call returns a fresh ShowcaseCatalogViewState, so
 * separate view states never share a command queue.
 */
package com.zenlera.domrutv.features.showcase3;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class ShowcaseCatalogViewStateProvider extends ViewStateProvider
{
  public ShowcaseCatalogViewStateProvider()
  {
  }

  @Override
  public MvpViewState<? extends MvpView> getViewState()
  {
    return new ShowcaseCatalogViewState();
  }
}
