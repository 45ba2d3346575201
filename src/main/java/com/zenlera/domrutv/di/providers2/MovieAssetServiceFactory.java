/*
 * Builds a MovieAssetService from a RepositoryHub. get delegates to getService and then getFrom,
 * which reads the provider, and provide passes the hub to AppModule.provideMovieAssetService under
 * a null check.
 */
package com.zenlera.domrutv.di.providers2;

import com.zenlera.core.RepositoryHub;
import com.zenlera.core.api.data.service.MovieAssetService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MovieAssetServiceFactory implements Factory {
  private final Provider<RepositoryHub> coreProvider;

  @Override
  public Object get() {
    // The result is typed Object since Factory is used raw; getService returns it as
    // MovieAssetService.
    return getService();
  }

  public MovieAssetServiceFactory(Provider<RepositoryHub> coreProvider) {
    this.coreProvider = coreProvider;
  }

  public MovieAssetService getService() {
    return getFrom(coreProvider);
  }

  public static MovieAssetService getFrom(Provider<RepositoryHub> coreProvider) {
    return provide(coreProvider.get());
  }

  public static MovieAssetServiceFactory create(Provider<RepositoryHub> coreProvider) {
    return new MovieAssetServiceFactory(coreProvider);
  }

  public static MovieAssetService provide(RepositoryHub core) {
    // Null from the module ends in a NullPointerException.
    return Preconditions.checkNotNull(AppModule.provideMovieAssetService(core),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
