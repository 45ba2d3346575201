/*
 * Returns a new AccountsGenViewState on every call, giving Moxy the object that buffers commands
 * for AccountsGenView.
 */
package com.zenlera.domrutv.accounts_gen_impl.presentation.accountsgen;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class AccountsGenPresenterProvider extends ViewStateProvider {

  @Override
  public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
    return new AccountsGenViewState();
  }
}
