/*
 * Sets an activity's presenter field directly, outside the Moxy binding path.
 */
package com.zenlera.domrutv.accounts_gen_impl.presentation.accountsgen;

public final class PresenterInjector {

  public static void setPresenter(AccountsGenActivity target, AccountsGenPresenter presenter) {
    target.presenter = presenter;
  }
}
