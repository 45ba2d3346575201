package com.zenlera.domrutv.accounts_gen_impl.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
  private static final GsonFactory INSTANCE = new GsonFactory();

  @Override
  public Gson get() {  
    return provideInstance();
  }

  public static Gson provideInstance() {  
    return proxyProvideGson();
  }

  /**
   * Proxies {@link AccountsModule#provideGson()}.
   */
  public static Gson proxyProvideGson() {  
    return Preconditions.checkNotNull(AccountsModule.provideGson(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
