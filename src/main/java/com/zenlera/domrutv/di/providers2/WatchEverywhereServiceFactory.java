/*
 * Supplies a WatchEverywhereService from a RepositoryHub. get goes through getService to getFrom,
 * which reads the provider, and provide passes the hub to AppModule.provideWatchEverywhereService
 * under a non-null check.
 */
package com.zenlera.domrutv.di.providers2;

import com.zenlera.core.RepositoryHub;
import com.zenlera.core.api.data.service.WatchEverywhereService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WatchEverywhereServiceFactory implements Factory {
  private final Provider<RepositoryHub> coreProvider;

  @Override
  public Object get() {
    // Returns Object because Factory is raw here; getService yields the same service as
    // WatchEverywhereService.
    return getService();
  }

  public WatchEverywhereServiceFactory(Provider<RepositoryHub> coreProvider) {
    this.coreProvider = coreProvider;
  }

  public WatchEverywhereService getService() {
    return getFrom(coreProvider);
  }

  public static WatchEverywhereService getFrom(Provider<RepositoryHub> coreProvider) {
    return provide(coreProvider.get());
  }

  public static WatchEverywhereServiceFactory create(Provider<RepositoryHub> coreProvider) {
    return new WatchEverywhereServiceFactory(coreProvider);
  }

  public static WatchEverywhereService provide(RepositoryHub core) {
    // Null is never returned; a NullPointerException with this message is thrown.
    return Preconditions.checkNotNull(AppModule.provideWatchEverywhereService(core),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
