/*
 * Supplies an EpgService. The constructor or create stores a RepositoryHub provider, and each get
 * reads it in getFrom and passes the hub through provide to AppModule.provideEpgService.
 */
package com.zenlera.domrutv.di.providers2;

import com.zenlera.core.RepositoryHub;
import com.zenlera.core.api.data.service.EpgService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EpgServiceFactory implements Factory {
  private final Provider<RepositoryHub> coreProvider;

  @Override
  public Object get() {
    return getService();
  }

  public EpgServiceFactory(Provider<RepositoryHub> coreProvider) {
    this.coreProvider = coreProvider;
  }

  public EpgService getService() {
    return getFrom(coreProvider);
  }

  /**
   * Static form of the lookup, usable by code that has a provider but no factory instance.
   */
  public static EpgService getFrom(Provider<RepositoryHub> coreProvider) {
    return provide(coreProvider.get());
  }

  public static EpgServiceFactory create(Provider<RepositoryHub> coreProvider) {
    return new EpgServiceFactory(coreProvider);
  }

  public static EpgService provide(RepositoryHub core) {
    // Null is rejected with a NullPointerException.
    return Preconditions.checkNotNull(AppModule.provideEpgService(core),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
