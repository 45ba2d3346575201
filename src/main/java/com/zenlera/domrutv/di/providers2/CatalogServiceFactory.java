/*
 * Produces a CatalogService on demand, taking a RepositoryHub from the stored provider each time
 * and handing it to AppModule.provideCatalogService via provide. create is the static way to wrap
 * a provider in a new factory.
 */
package com.zenlera.domrutv.di.providers2;

import com.zenlera.core.RepositoryHub;
import com.zenlera.core.api.data.service.CatalogService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CatalogServiceFactory implements Factory {
  private final Provider<RepositoryHub> coreProvider;

  @Override
  public Object get() {
    // Returns Object because the Factory type is used without a type argument; getService gives
    // the same value already typed as CatalogService.
    return getService();
  }

  public CatalogServiceFactory(Provider<RepositoryHub> coreProvider) {
    this.coreProvider = coreProvider;
  }

  public CatalogService getService() {
    return getFrom(coreProvider);
  }

  public static CatalogService getFrom(Provider<RepositoryHub> coreProvider) {
    return provide(coreProvider.get());
  }

  public static CatalogServiceFactory create(Provider<RepositoryHub> coreProvider) {
    return new CatalogServiceFactory(coreProvider);
  }

  public static CatalogService provide(RepositoryHub core) {
    return Preconditions.checkNotNull(AppModule.provideCatalogService(core),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
