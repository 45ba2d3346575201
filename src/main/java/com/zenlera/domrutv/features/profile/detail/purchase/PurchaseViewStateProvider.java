/*
 * Gives the framework a new, empty PurchaseViewState on every call, so no command history is
 * shared.
 */
package com.zenlera.domrutv.features.profile.detail.purchase;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class PurchaseViewStateProvider extends ViewStateProvider {
  @Override
  public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
    return new PurchaseViewState();
  }
}
