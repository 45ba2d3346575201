/*
 * Produces PlayerSchedulesShowcasePresenter objects: get reads five stored providers once each,
 * hands their values to AppModule.provideHorizontalListView, and returns the result after a
 * non-null check. No instance is cached, so every get yields a new presenter.
 */
package com.zenlera.domrutv.di.providers;

import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.ui.view.showcaseviews.horizontallist.PlayerSchedulesShowcasePresenter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

public final class HorizontalListPresenterFactory
implements Factory<PlayerSchedulesShowcasePresenter>
{
  /**
   * The five provider fields are read on each get, so the presenter receives the values current at
   * that call.
   */
  private Provider<ScreenRouter> screenRouterProvider;

  private Provider<VideoPlayerRouter> videoPlayerRouterProvider;

  private Provider<ContentGateway> contentGatewayProvider;

  private Provider<ContentAccessChecker> contentAccessCheckerProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  @Override
  public PlayerSchedulesShowcasePresenter get() {
    // Delegates to the static Provider overload, which fetches the values and builds the
    // presenter.
    return provideHorizontalListView(screenRouterProvider, videoPlayerRouterProvider, contentGatewayProvider, contentAccessCheckerProvider, analyticsTrackerProvider);
  }

  /**
   * Provider values are fetched left to right in parameter order before the presenter is built; if
   * one throws, the later ones are not asked.
   */
  public static PlayerSchedulesShowcasePresenter provideHorizontalListView(Provider<ScreenRouter> screenRouterProvider, Provider<VideoPlayerRouter> videoPlayerRouterProvider, Provider<ContentGateway> contentGatewayProvider, Provider<ContentAccessChecker> contentAccessCheckerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return provideHorizontalListView(screenRouterProvider.get(), videoPlayerRouterProvider.get(), contentGatewayProvider.get(), contentAccessCheckerProvider.get(), analyticsTrackerProvider.get());
  }

  /**
   * Calls the AppModule method that builds the schedules presenter; a null result throws
   * NullPointerException with the message shown.
   */
  public static PlayerSchedulesShowcasePresenter provideHorizontalListView(ScreenRouter screenRouter, VideoPlayerRouter videoPlayerRouter, ContentGateway contentGateway, ContentAccessChecker contentAccessChecker, AnalyticsTracker analyticsTracker) {
    return checkNotNull(AppModule.provideHorizontalListView(screenRouter, videoPlayerRouter, contentGateway, contentAccessChecker, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
