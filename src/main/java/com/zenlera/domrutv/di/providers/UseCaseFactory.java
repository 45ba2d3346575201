/*
 * Produces the PlaybackGateway: get fetches the movie asset, channel, auth and catalog services
 * from four stored providers and passes them to AppModule.provideUseCase. That method wraps them
 * in a new ContentRepository, and the result is checked to be not null.
 */
package com.zenlera.domrutv.di.providers;

import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.CatalogService;
import com.zenlera.core.api.data.service.ChannelService;
import com.zenlera.core.api.data.service.MovieAssetService;
import com.zenlera.domrutv.business.gateway.PlaybackGateway;

import dagger.internal.Factory;
import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

public final class UseCaseFactory
implements Factory<PlaybackGateway>
{
  /**
   * Each provider is asked once per get call, so every gateway is built from the services current
   * at that moment.
   */
  private Provider<MovieAssetService> movieAssetServiceProvider;

  private Provider<ChannelService> channelServiceProvider;

  private Provider<AuthService> authServiceProvider;

  private Provider<CatalogService> catalogServiceProvider;

  @Override
  public PlaybackGateway get() {
    return provideUseCase(movieAssetServiceProvider, channelServiceProvider, authServiceProvider, catalogServiceProvider);
  }

  /**
   * Arguments evaluate left to right, so the services are fetched in parameter order.
   */
  public static PlaybackGateway provideUseCase(Provider<MovieAssetService> movieAssetServiceProvider, Provider<ChannelService> channelServiceProvider, Provider<AuthService> authServiceProvider, Provider<CatalogService> catalogServiceProvider) {
    return provideUseCase(movieAssetServiceProvider.get(), channelServiceProvider.get(), authServiceProvider.get(), catalogServiceProvider.get());
  }

  public static PlaybackGateway provideUseCase(MovieAssetService movieAssetService, ChannelService channelService, AuthService authService, CatalogService catalogService) {
    return checkNotNull(AppModule.provideUseCase(movieAssetService, channelService, authService, catalogService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
