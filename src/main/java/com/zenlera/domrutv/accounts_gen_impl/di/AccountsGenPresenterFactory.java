package com.zenlera.domrutv.accounts_gen_impl.di;

import com.zenlera.domrutv.accounts_gen_impl.presentation.accountsgen.AccountsGenPresenter;
import com.zenlera.domrutv.data.service.AgreementService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountsGenPresenterFactory implements Factory<AccountsGenPresenter> {
  private Provider<AgreementService> agreementServiceProvider;

  @Override
  public AccountsGenPresenter get() {  
    return provideInstance(agreementServiceProvider);
  }

  public static AccountsGenPresenter provideInstance(
      Provider<AgreementService> agreementServiceProvider) {  
    return proxyProvideAccountsGenPresenter(agreementServiceProvider.get());
  }

  /**
   * Proxies {@link AccountsModule#provideAccountsGenPresenter(AgreementService)}.
   */
  public static AccountsGenPresenter proxyProvideAccountsGenPresenter(
      AgreementService agreementService) {  
    return Preconditions.checkNotNull(AccountsModule.provideAccountsGenPresenter(agreementService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
