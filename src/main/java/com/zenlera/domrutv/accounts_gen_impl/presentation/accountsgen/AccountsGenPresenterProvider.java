package com.zenlera.domrutv.accounts_gen_impl.presentation.accountsgen;

import com.zenlera.domrutv.di.i;
import com.zenlera.domrutv.di.m;

/**
 * Supplies a new AccountsGenViewState as the view state for this screen.
 */
public class AccountsGenPresenterProvider extends m {

  @Override
  public com.b.a.b.a_2<? extends i> a() {
    return new AccountsGenViewState();
  }
}
