/*
 * Produces HorizontalListShowcasePresenter objects: get reads five stored providers once each,
 * hands their values to AppModule.provideHorizontalListPresenter, and returns the result after a
 * non-null check. No instance is cached, so every get yields a new presenter.
 */
package com.zenlera.domrutv.di.providers;

import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.ui.view.showcaseviews.horizontallist.HorizontalListShowcasePresenter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

public final class HorizontalListViewFactory
implements Factory<HorizontalListShowcasePresenter>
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
  public HorizontalListShowcasePresenter get() {
    // Delegates to the static Provider overload, which fetches the values and builds the
    // presenter.
    return provideHorizontalListPresenter(screenRouterProvider, videoPlayerRouterProvider, contentGatewayProvider, contentAccessCheckerProvider, analyticsTrackerProvider);
  }

  /**
   * Provider values are fetched left to right in parameter order before the presenter is built; if
   * one throws, the later ones are not asked.
   */
  public static HorizontalListShowcasePresenter provideHorizontalListPresenter(Provider<ScreenRouter> screenRouterProvider, Provider<VideoPlayerRouter> videoPlayerRouterProvider, Provider<ContentGateway> contentGatewayProvider, Provider<ContentAccessChecker> contentAccessCheckerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return provideHorizontalListPresenter(screenRouterProvider.get(), videoPlayerRouterProvider.get(), contentGatewayProvider.get(), contentAccessCheckerProvider.get(), analyticsTrackerProvider.get());
  }

  /**
   * Calls the AppModule method that builds the horizontal list presenter; a null result throws
   * NullPointerException with the message shown.
   */
  public static HorizontalListShowcasePresenter provideHorizontalListPresenter(ScreenRouter screenRouter, VideoPlayerRouter videoPlayerRouter, ContentGateway contentGateway, ContentAccessChecker contentAccessChecker, AnalyticsTracker analyticsTracker) {
    return checkNotNull(AppModule.provideHorizontalListPresenter(screenRouter, videoPlayerRouter, contentGateway, contentAccessChecker, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
