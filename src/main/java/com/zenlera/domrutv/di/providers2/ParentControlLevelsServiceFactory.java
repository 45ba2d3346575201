package com.zenlera.domrutv.di.providers2;

import com.zenlera.core.RepositoryHub;
import com.zenlera.core.api.data.service.ParentControlLevelsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Passes the RepositoryHub from coreProvider to AppModule.provideParentControlLevelsService. No result is kept,
 * so every get() resolves the hub and calls AppModule again.
 */
public final class ParentControlLevelsServiceFactory implements Factory {
  private final Provider<RepositoryHub> coreProvider;

  @Override
  public Object get() {
    return getService();
  }

  public ParentControlLevelsServiceFactory(Provider<RepositoryHub> coreProvider) {
    this.coreProvider = coreProvider;
  }

  public ParentControlLevelsService getService() {
    return getFrom(coreProvider);
  }

  public static ParentControlLevelsService getFrom(Provider<RepositoryHub> coreProvider) {
    return provide(coreProvider.get());
  }

  public static ParentControlLevelsServiceFactory create(Provider<RepositoryHub> coreProvider) {
    return new ParentControlLevelsServiceFactory(coreProvider);
  }

  public static ParentControlLevelsService provide(RepositoryHub core) {
    // If AppModule returns null, this throws NullPointerException with the message below.
    return Preconditions.checkNotNull(AppModule.provideParentControlLevelsService(core),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
