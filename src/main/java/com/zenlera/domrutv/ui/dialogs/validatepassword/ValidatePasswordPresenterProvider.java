/*
 * Hands the MVP library a new ValidatePasswordViewProxy each time a view state is requested.
 */
package com.zenlera.domrutv.ui.dialogs.validatepassword;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class ValidatePasswordPresenterProvider extends ViewStateProvider {

  @Override
  public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
    return new ValidatePasswordViewProxy();
  }
}
