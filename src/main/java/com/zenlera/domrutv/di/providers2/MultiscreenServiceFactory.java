/*
 * Yields a MultiscreenService for each request by reading a RepositoryHub from its provider and
 * passing it to AppModule.provideMultiscreenService. The static create, getFrom and provide
 * methods allow the same steps with or without a factory instance.
 */
package com.zenlera.domrutv.di.providers2;

import com.zenlera.core.RepositoryHub;
import com.zenlera.core.api.data.service.MultiscreenService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MultiscreenServiceFactory implements Factory {
  private final Provider<RepositoryHub> coreProvider;

  @Override
  public Object get() {
    return getService();
  }

  public MultiscreenServiceFactory(Provider<RepositoryHub> coreProvider) {
    this.coreProvider = coreProvider;
  }

  public MultiscreenService getService() {
    return getFrom(coreProvider);
  }

  public static MultiscreenService getFrom(Provider<RepositoryHub> coreProvider) {
    return provide(coreProvider.get());
  }

  public static MultiscreenServiceFactory create(Provider<RepositoryHub> coreProvider) {
    return new MultiscreenServiceFactory(coreProvider);
  }

  public static MultiscreenService provide(RepositoryHub core) {
    // Throws NullPointerException with this message rather than returning null.
    return Preconditions.checkNotNull(AppModule.provideMultiscreenService(core),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
