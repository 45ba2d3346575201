/*
 * Gives out a PreferencesService. get calls getService, getFrom reads a RepositoryHub from the
 * provider, and provide passes it to AppModule.providePreferencesService and rejects a null
 * result.
 */
package com.zenlera.domrutv.di.providers2;

import com.zenlera.core.RepositoryHub;
import com.zenlera.core.api.data.service.PreferencesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreferencesServiceFactory implements Factory {
  /**
   * Read on each request; the factory holds no other state.
   */
  private final Provider<RepositoryHub> coreProvider;

  @Override
  public Object get() {
    return getService();
  }

  public PreferencesServiceFactory(Provider<RepositoryHub> coreProvider) {
    this.coreProvider = coreProvider;
  }

  public PreferencesService getService() {
    return getFrom(coreProvider);
  }

  public static PreferencesService getFrom(Provider<RepositoryHub> coreProvider) {
    // Static path for callers that hold a provider but no factory.
    return provide(coreProvider.get());
  }

  public static PreferencesServiceFactory create(Provider<RepositoryHub> coreProvider) {
    return new PreferencesServiceFactory(coreProvider);
  }

  public static PreferencesService provide(RepositoryHub core) {
    return Preconditions.checkNotNull(AppModule.providePreferencesService(core),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
