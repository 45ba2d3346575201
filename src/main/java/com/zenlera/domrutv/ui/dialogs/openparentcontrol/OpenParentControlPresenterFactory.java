/*
 * Supplies a view-state object. Each getViewState call returns a new MultiDialogView, so recorded
 * commands are never shared between callers.
 */
package com.zenlera.domrutv.ui.dialogs.openparentcontrol;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

import com.zenlera.domrutv.ui.dialogs.multi.MultiDialogView;

public class OpenParentControlPresenterFactory extends ViewStateProvider {
  @Override
  public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
    return new MultiDialogView();
  }
}
