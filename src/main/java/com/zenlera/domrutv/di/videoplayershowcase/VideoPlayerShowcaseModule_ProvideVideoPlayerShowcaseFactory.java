/*
 * Exposes VideoPlayerShowcaseModule.provideVideoPlayerShowcase as a Dagger Factory for
 * VideoPlayerShowcasePresenter. get passes five providers to provideInstance, which takes one
 * value from each and hands them to proxyProvideVideoPlayerShowcase. That method calls the static
 * module method and throws if it returns null. Because the module method is static, no module
 * field is needed.
 */
package com.zenlera.domrutv.di.videoplayershowcase;

import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.ui.fragments.videoplayershowcase.VideoPlayerShowcasePresenter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoPlayerShowcaseModule_ProvideVideoPlayerShowcaseFactory implements Factory<VideoPlayerShowcasePresenter> {
  private Provider<ScreenRouter> screenRouterProvider;
  private Provider<VideoPlayerRouter> routerProvider;
  /**
   * Supplies the ContentGateway that the module receives as its repository argument.
   */
  private Provider<ContentGateway> repositoryProvider;
  private Provider<ContentAccessChecker> contentAccessCheckerProvider;
  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  @Override
  public VideoPlayerShowcasePresenter get() {
    return provideInstance(
        screenRouterProvider, routerProvider, repositoryProvider, contentAccessCheckerProvider, analyticsTrackerProvider);
  }

  public static VideoPlayerShowcasePresenter provideInstance(
      Provider<ScreenRouter> screenRouterProvider,
      Provider<VideoPlayerRouter> routerProvider,
      Provider<ContentGateway> repositoryProvider,
      Provider<ContentAccessChecker> contentAccessCheckerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    // Arguments are evaluated left to right, so the providers are asked in field order, one get
    // each per call. An exception from an earlier provider means the later ones are never asked.
    return proxyProvideVideoPlayerShowcase(
        screenRouterProvider.get(),
        routerProvider.get(),
        repositoryProvider.get(),
        contentAccessCheckerProvider.get(),
        analyticsTrackerProvider.get());
  }

  public static VideoPlayerShowcasePresenter proxyProvideVideoPlayerShowcase(
      ScreenRouter screenRouter,
      VideoPlayerRouter router,
      ContentGateway repository,
      ContentAccessChecker contentAccessChecker,
      AnalyticsTracker analyticsTracker) {
    // A null from the module turns into a NullPointerException with the message below. Otherwise
    // the presenter is returned unchanged.
    return Preconditions.checkNotNull(
        VideoPlayerShowcaseModule.provideVideoPlayerShowcase(
            screenRouter, router, repository, contentAccessChecker, analyticsTracker),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
