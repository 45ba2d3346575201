/*
 * Creates a CatchupService from a RepositoryHub. The provider given to the constructor or create
 * is read in getFrom, and provide passes the hub to AppModule.provideCatchupService. No result is
 * stored, so each get call yields whatever the module returns at that moment.
 */
package com.zenlera.domrutv.di.providers2;

import com.zenlera.core.RepositoryHub;
import com.zenlera.core.api.data.service.CatchupService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CatchupServiceFactory implements Factory {
  private final Provider<RepositoryHub> coreProvider;

  @Override
  public Object get() {
    return getService();
  }

  public CatchupServiceFactory(Provider<RepositoryHub> coreProvider) {
    this.coreProvider = coreProvider;
  }

  public CatchupService getService() {
    return getFrom(coreProvider);
  }

  public static CatchupService getFrom(Provider<RepositoryHub> coreProvider) {
    return provide(coreProvider.get());
  }

  public static CatchupServiceFactory create(Provider<RepositoryHub> coreProvider) {
    return new CatchupServiceFactory(coreProvider);
  }

  public static CatchupService provide(RepositoryHub core) {
    // Null is never returned; Preconditions throws a NullPointerException with this message
    // instead.
    return Preconditions.checkNotNull(AppModule.provideCatchupService(core),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
