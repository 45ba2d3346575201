/*
 * Produces a FilterService by fetching a RepositoryHub from the stored provider and giving it to
 * AppModule.provideFilterService inside provide. Because nothing is cached, every get call repeats
 * both the provider lookup and the module call.
 */
package com.zenlera.domrutv.di.providers2;

import com.zenlera.core.RepositoryHub;
import com.zenlera.core.api.data.service.FilterService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FilterServiceFactory implements Factory {
  private final Provider<RepositoryHub> coreProvider;

  @Override
  public Object get() {
    return getService();
  }

  public FilterServiceFactory(Provider<RepositoryHub> coreProvider) {
    this.coreProvider = coreProvider;
  }

  public FilterService getService() {
    return getFrom(coreProvider);
  }

  public static FilterService getFrom(Provider<RepositoryHub> coreProvider) {
    return provide(coreProvider.get());
  }

  public static FilterServiceFactory create(Provider<RepositoryHub> coreProvider) {
    return new FilterServiceFactory(coreProvider);
  }

  public static FilterService provide(RepositoryHub core) {
    // If the module returns null, a NullPointerException with this message is thrown.
    return Preconditions.checkNotNull(AppModule.provideFilterService(core),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
