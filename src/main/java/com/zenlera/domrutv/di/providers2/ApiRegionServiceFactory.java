/*
 * Supplies a RegionService: each get() asks the stored provider for the RepositoryHub and routes
 * it through the static provideInstance and proxy methods to AppModule, which rejects nothing
 * itself, so the null check is done here.
 */
package com.zenlera.domrutv.di.providers2;

import com.zenlera.core.RepositoryHub;
import com.zenlera.core.api.data.service.RegionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for RegionService, which AppModule takes from RepositoryHub.getRegionsRepo().
 */
public final class ApiRegionServiceFactory implements Factory<RegionService> {
  private final Provider<RepositoryHub> repositoryProvider;

  public ApiRegionServiceFactory(Provider<RepositoryHub> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RegionService get() {
    return provideInstance(repositoryProvider);
  }

  public static RegionService provideInstance(Provider<RepositoryHub> repositoryProvider) {
    // The provider is queried on every call rather than once in the constructor, so the hub used
    // is whatever that provider yields at the moment of the call.
    return proxyProvideRegionService(repositoryProvider.get());
  }

  public static ApiRegionServiceFactory create(Provider<RepositoryHub> repositoryProvider) {
    return new ApiRegionServiceFactory(repositoryProvider);
  }

  public static RegionService proxyProvideRegionService(RepositoryHub component) {
    return Preconditions.checkNotNull(AppModule.provideRegionService(component), "Cannot return null from a non-@Nullable @Provides method");
  }
}
