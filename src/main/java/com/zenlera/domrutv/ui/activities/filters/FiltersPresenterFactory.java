/*
 * Supplies a new FiltersViewProxy on each call, as the view state that records the commands sent
 * to FiltersView.
 */
package com.zenlera.domrutv.ui.activities.filters;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class FiltersPresenterFactory extends ViewStateProvider {
  @Override
  public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
    return new FiltersViewProxy();
  }
}
