/*
 * Gives the presenter a new WatchEveryWhereViewProxy as its view state each time getViewState is
 * called.
 */
package com.zenlera.domrutv.ui.dialogs.watcheverywhereplus;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class WatchEveryWherePlusPresenterProvider extends ViewStateProvider {
  @Override public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
    return new WatchEveryWhereViewProxy();
  }
}
