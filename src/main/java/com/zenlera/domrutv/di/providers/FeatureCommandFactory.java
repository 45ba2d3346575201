/*
 * Produces ShowcaseCatalogPresenter objects: get reads six stored providers, passes their values
 * to AppModule.provideFavouriteCommands, and checks that the result is not null. Each get builds a
 * new presenter.
 */
package com.zenlera.domrutv.di.providers;

import com.zenlera.core.reload.filter.ItemTypeFilter;
import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.features.showcase3.ShowcaseCatalogPresenter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

public final class FeatureCommandFactory
implements Factory<ShowcaseCatalogPresenter>
{
  private Provider<ScreenRouter> screenRouterProvider;

  private Provider<VideoPlayerRouter> videoPlayerRouterProvider;

  private Provider<ContentGateway> contentGatewayProvider;

  /**
   * Its ItemTypeFilter type is what makes the call below select the catalog presenter overload
   * rather than the favourites one.
   */
  private Provider<ItemTypeFilter> itemTypeFilterProvider;

  private Provider<ContentAccessChecker> contentAccessCheckerProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  @Override
  public ShowcaseCatalogPresenter get() {
    return provideFavouriteCommands(screenRouterProvider, videoPlayerRouterProvider, contentGatewayProvider, itemTypeFilterProvider, contentAccessCheckerProvider, analyticsTrackerProvider);
  }

  /**
   * Fetches one value from each provider, left to right, then calls the value overload.
   */
  public static ShowcaseCatalogPresenter provideFavouriteCommands(Provider<ScreenRouter> screenRouterProvider, Provider<VideoPlayerRouter> videoPlayerRouterProvider, Provider<ContentGateway> contentGatewayProvider, Provider<ItemTypeFilter> itemTypeFilterProvider, Provider<ContentAccessChecker> contentAccessCheckerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return provideFavouriteCommands(screenRouterProvider.get(), videoPlayerRouterProvider.get(), contentGatewayProvider.get(), itemTypeFilterProvider.get(), contentAccessCheckerProvider.get(), analyticsTrackerProvider.get());
  }

  /**
   * A null from AppModule becomes a NullPointerException with the message shown. Same-named
   * overloads here and in AppModule are resolved by their parameter types.
   */
  public static ShowcaseCatalogPresenter provideFavouriteCommands(ScreenRouter screenRouter, VideoPlayerRouter videoPlayerRouter, ContentGateway contentGateway, ItemTypeFilter filter, ContentAccessChecker contentAccessChecker, AnalyticsTracker analyticsTracker) {
    return checkNotNull(AppModule.provideFavouriteCommands(screenRouter, videoPlayerRouter, contentGateway, filter, contentAccessChecker, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
