package com.zenlera.domrutv.accounts_gen_impl.di;

import com.zenlera.domrutv.accounts_gen_impl.api.AccountsApiService;
import com.zenlera.domrutv.data.service.AgreementService;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountsRepositoryFactory implements Factory<AgreementService> {
  private Provider<AccountsApiService> accountsApiServiceProvider;

  private Provider<Gson> gsonProvider;

  @Override
  public AgreementService get() {  
    return provideInstance(
        accountsApiServiceProvider, gsonProvider);
  }

  public static AgreementService provideInstance(
      Provider<AccountsApiService> accountsApiServiceProvider, Provider<Gson> gsonProvider) {  
    return proxyProvideAccountsRepository(accountsApiServiceProvider.get(), gsonProvider.get());
  }

  /**
   * Proxies {@link AccountsModule#provideAccountsRepository(AccountsApiService, Gson)}.
   */
  public static AgreementService proxyProvideAccountsRepository(
      AccountsApiService accountsApiService,
      Gson gson) {  
    return Preconditions.checkNotNull(AccountsModule.provideAccountsRepository(accountsApiService, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
