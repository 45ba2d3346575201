/*
 * Builds an AuthService from a CoreClient. get and getService call getFrom, which pulls a client
 * from the stored provider and hands it to provide, where AppModule.provideAuthService does the
 * work. Nothing is cached here, so each get repeats the whole chain.
 */
package com.zenlera.domrutv.di.providers2;

import com.zenlera.core.CoreClient;
import com.zenlera.core.api.data.service.AuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AuthServiceFactory implements Factory {
  private final Provider<CoreClient> coreProvider;

  @Override
  public Object get() {
    return getService();
  }

  public AuthServiceFactory(Provider<CoreClient> coreProvider) {
    this.coreProvider = coreProvider;
  }

  public AuthService getService() {
    return getFrom(coreProvider);
  }

  public static AuthService getFrom(Provider<CoreClient> coreProvider) {
    return provide(coreProvider.get());
  }

  public static AuthServiceFactory create(Provider<CoreClient> coreProvider) {
    return new AuthServiceFactory(coreProvider);
  }

  /**
   * A null from the module method ends in a NullPointerException carrying the message below.
   */
  public static AuthService provide(CoreClient core) {
    return Preconditions.checkNotNull(AppModule.provideAuthService(core),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
