/*
 * Produces a StatusService on demand by fetching a RepositoryHub from the stored provider and
 * passing it through provide to AppModule.provideStatusService. No hub or service is cached, so
 * each get call repeats the lookup and the module call.
 */
package com.zenlera.domrutv.di.providers2;

import com.zenlera.core.RepositoryHub;
import com.zenlera.core.api.data.service.StatusService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StatusServiceFactory implements Factory {
  private final Provider<RepositoryHub> coreProvider;

  @Override
  public Object get() {
    return getService();
  }

  public StatusServiceFactory(Provider<RepositoryHub> coreProvider) {
    this.coreProvider = coreProvider;
  }

  public StatusService getService() {
    return getFrom(coreProvider);
  }

  public static StatusService getFrom(Provider<RepositoryHub> coreProvider) {
    return provide(coreProvider.get());
  }

  public static StatusServiceFactory create(Provider<RepositoryHub> coreProvider) {
    return new StatusServiceFactory(coreProvider);
  }

  public static StatusService provide(RepositoryHub core) {
    // A null from the module ends in a NullPointerException.
    return Preconditions.checkNotNull(AppModule.provideStatusService(core),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
