/*
 * Supplies the RepositoryHub: get() takes a CoreClient from the stored provider and passes it to
 * AppModule.provideCoreFacade, throwing a NullPointerException if the hub comes back null.
 */
package com.zenlera.domrutv.di.providers2;

import com.zenlera.core.CoreClient;
import com.zenlera.core.RepositoryHub;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreComponentFactory implements Factory<RepositoryHub> {
  private final Provider<CoreClient> coreProvider;

  public CoreComponentFactory(Provider<CoreClient> coreProvider) {
    this.coreProvider = coreProvider;
  }

  @Override
  public RepositoryHub get() {
    return provideInstance(coreProvider);
  }

  public static RepositoryHub provideInstance(Provider<CoreClient> coreProvider) {
    // The client is still requested from its provider even though the module reads the hub through
    // a static accessor, so resolving the hub also resolves the client binding first.
    return proxyProvideCoreFacade(coreProvider.get());
  }

  public static CoreComponentFactory create(Provider<CoreClient> coreProvider) {
    return new CoreComponentFactory(coreProvider);
  }

  public static RepositoryHub proxyProvideCoreFacade(CoreClient coreComponent) {
    return Preconditions.checkNotNull(AppModule.provideCoreFacade(coreComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
