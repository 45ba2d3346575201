package com.zenlera.domrutv.accounts_gen_impl.di;

import com.zenlera.domrutv.accounts_gen_impl.api.AccountsApiService;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountsApiServiceFactory implements Factory<AccountsApiService> {
  private Provider<Gson> gsonProvider;

  @Override
  public AccountsApiService get() {  
    return provideInstance(gsonProvider);
  }

  public static AccountsApiService provideInstance(Provider<Gson> gsonProvider) {  
    return proxyProvideAccountsApiService(gsonProvider.get());
  }

  /** Proxies {@link AccountsModule#provideAccountsApiService(Gson)}. */
  public static AccountsApiService proxyProvideAccountsApiService(Gson gson) {  
    return Preconditions.checkNotNull(AccountsModule.provideAccountsApiService(gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
