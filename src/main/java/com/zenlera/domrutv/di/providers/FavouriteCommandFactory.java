/*
 * Produces FavouritePresenter objects. The six dependency providers are stored at construction,
 * and each get asks every provider once for a value, passes the values to
 * AppModule.provideFavouriteCommands, and checks that the result is not null. No presenter is
 * cached, so each get returns a new one. The create method and the constructor are interchangeable
 * ways to build the factory.
 */
package com.zenlera.domrutv.di.providers;

import com.zenlera.domrutv.business.gateway.ClientGateway;
import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.features.profile.detail.favourite.FavouritePresenter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

public final class FavouriteCommandFactory
implements Factory<FavouritePresenter>
{
  /**
   * Each provider field is read on every get call, so the presenter receives whatever the provider
   * returns at that moment.
   */
  private Provider<ScreenRouter> screenRouterProvider;

  private Provider<VideoPlayerRouter> videoPlayerRouterProvider;

  private Provider<ContentGateway> contentGatewayProvider;

  private Provider<ClientGateway> clientGatewayProvider;

  private Provider<ContentAccessChecker> contentAccessCheckerProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Stores the providers without calling them; their values are fetched only later, in get.
   */
  public FavouriteCommandFactory(Provider<ScreenRouter> screenRouterProvider, Provider<VideoPlayerRouter> videoPlayerRouterProvider, Provider<ContentGateway> contentGatewayProvider, Provider<ClientGateway> clientGatewayProvider, Provider<ContentAccessChecker> contentAccessCheckerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.screenRouterProvider = screenRouterProvider;
    this.videoPlayerRouterProvider = videoPlayerRouterProvider;
    this.contentGatewayProvider = contentGatewayProvider;
    this.clientGatewayProvider = clientGatewayProvider;
    this.contentAccessCheckerProvider = contentAccessCheckerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public FavouritePresenter get() {
    // Delegates to the static Provider overload, which does the actual fetching.
    return provideFavouriteCommands(screenRouterProvider, videoPlayerRouterProvider, contentGatewayProvider, clientGatewayProvider, contentAccessCheckerProvider, analyticsTrackerProvider);
  }

  /**
   * Static twin of the constructor.
   */
  public static FavouriteCommandFactory create(Provider<ScreenRouter> screenRouterProvider, Provider<VideoPlayerRouter> videoPlayerRouterProvider, Provider<ContentGateway> contentGatewayProvider, Provider<ClientGateway> clientGatewayProvider, Provider<ContentAccessChecker> contentAccessCheckerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new FavouriteCommandFactory(screenRouterProvider, videoPlayerRouterProvider, contentGatewayProvider, clientGatewayProvider, contentAccessCheckerProvider, analyticsTrackerProvider);
  }

  /**
   * Arguments are evaluated left to right, so the providers are asked in parameter order, screen
   * router first; if one throws, the later ones are not called.
   */
  public static FavouritePresenter provideFavouriteCommands(Provider<ScreenRouter> screenRouterProvider, Provider<VideoPlayerRouter> videoPlayerRouterProvider, Provider<ContentGateway> contentGatewayProvider, Provider<ClientGateway> clientGatewayProvider, Provider<ContentAccessChecker> contentAccessCheckerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return provideFavouriteCommands(screenRouterProvider.get(), videoPlayerRouterProvider.get(), contentGatewayProvider.get(), clientGatewayProvider.get(), contentAccessCheckerProvider.get(), analyticsTrackerProvider.get());
  }

  /**
   * The ClientGateway parameter selects the FavouritePresenter overload of
   * AppModule.provideFavouriteCommands. A null result throws NullPointerException with the message
   * shown.
   */
  public static FavouritePresenter provideFavouriteCommands(ScreenRouter screenRouter, VideoPlayerRouter videoPlayerRouter, ContentGateway contentGateway, ClientGateway clientGateway, ContentAccessChecker contentAccessChecker, AnalyticsTracker analyticsTracker) {
    return checkNotNull(AppModule.provideFavouriteCommands(screenRouter, videoPlayerRouter, contentGateway, clientGateway, contentAccessChecker, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
