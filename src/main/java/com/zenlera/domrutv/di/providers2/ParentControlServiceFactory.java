/*
 * Supplies a ParentControlService by taking a RepositoryHub from the stored provider and passing
 * it to AppModule.provideParentControlService. Each get call walks getService, getFrom and provide
 * anew, so nothing from an earlier call is reused.
 */
package com.zenlera.domrutv.di.providers2;

import com.zenlera.core.RepositoryHub;
import com.zenlera.core.api.data.service.ParentControlService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ParentControlServiceFactory implements Factory {
  private final Provider<RepositoryHub> coreProvider;

  @Override
  public Object get() {
    return getService();
  }

  public ParentControlServiceFactory(Provider<RepositoryHub> coreProvider) {
    this.coreProvider = coreProvider;
  }

  public ParentControlService getService() {
    return getFrom(coreProvider);
  }

  public static ParentControlService getFrom(Provider<RepositoryHub> coreProvider) {
    return provide(coreProvider.get());
  }

  public static ParentControlServiceFactory create(Provider<RepositoryHub> coreProvider) {
    return new ParentControlServiceFactory(coreProvider);
  }

  public static ParentControlService provide(RepositoryHub core) {
    // A null result is turned into a NullPointerException with this message instead of reaching
    // the caller.
    return Preconditions.checkNotNull(AppModule.provideParentControlService(core),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
