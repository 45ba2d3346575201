/*
 * Supplies a VodService by passing the RepositoryHub from its provider to AppModule and refusing a
 * null result with a NullPointerException.
 */
package com.zenlera.domrutv.di.providers2;

import com.zenlera.core.RepositoryHub;
import com.zenlera.core.api.data.service.VodService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for VodService, which AppModule takes from RepositoryHub.getSerialRepo().
 */
public final class ApiVodServiceFactory implements Factory<VodService> {
  private final Provider<RepositoryHub> repositoryProvider;

  public ApiVodServiceFactory(Provider<RepositoryHub> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VodService get() {
    return provideInstance(repositoryProvider);
  }

  public static VodService provideInstance(Provider<RepositoryHub> repositoryProvider) {
    return proxyProvideVodService(repositoryProvider.get());
  }

  /**
   * create and the public constructor build the same object; the static provideInstance and proxy
   * methods let callers get a service without a factory instance, the proxy taking a hub they
   * already hold.
   */
  public static ApiVodServiceFactory create(Provider<RepositoryHub> repositoryProvider) {
    return new ApiVodServiceFactory(repositoryProvider);
  }

  public static VodService proxyProvideVodService(RepositoryHub component) {
    return Preconditions.checkNotNull(AppModule.provideVodService(component), "Cannot return null from a non-@Nullable @Provides method");
  }
}
