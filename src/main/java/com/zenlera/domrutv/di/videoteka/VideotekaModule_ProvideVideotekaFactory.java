/*
 * Wraps VideotekaModule.provideVideoteka as a Dagger Factory for VideotekaPresenter. get hands the
 * module and six providers to provideInstance. provideInstance resolves one value from each
 * provider and passes them to proxyProvideVideoteka, which invokes the module and rejects a null
 * presenter. The static methods take all inputs as arguments, so they work without a factory
 * object.
 */
package com.zenlera.domrutv.di.videoteka;

import com.zenlera.core.reload.filter.ViewStatusFilter;
import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.features.videoteka.VideotekaPresenter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideotekaModule_ProvideVideotekaFactory implements Factory<VideotekaPresenter> {
  /**
   * The module object that proxyProvideVideoteka calls provideVideoteka on. It has to be non-null
   * before get is called, or that call throws NullPointerException.
   */
  private VideotekaModule module;
  private Provider<ScreenRouter> screenRouterProvider;
  private Provider<VideoPlayerRouter> routerProvider;
  private Provider<ContentGateway> repositoryProvider;
  private Provider<ViewStatusFilter> viewStatusFilterProvider;
  private Provider<ContentAccessChecker> contentAccessCheckerProvider;
  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  @Override
  public VideotekaPresenter get() {
    return provideInstance(
        module,
        screenRouterProvider,
        routerProvider,
        repositoryProvider,
        viewStatusFilterProvider,
        contentAccessCheckerProvider,
        analyticsTrackerProvider);
  }

  public static VideotekaPresenter provideInstance(
      VideotekaModule module,
      Provider<ScreenRouter> screenRouterProvider,
      Provider<VideoPlayerRouter> routerProvider,
      Provider<ContentGateway> repositoryProvider,
      Provider<ViewStatusFilter> viewStatusFilterProvider,
      Provider<ContentAccessChecker> contentAccessCheckerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    // Each provider is read once per call, left to right in parameter order: screen router, player
    // router, gateway, view status filter, access checker, tracker.
    return proxyProvideVideoteka(
        module,
        screenRouterProvider.get(),
        routerProvider.get(),
        repositoryProvider.get(),
        viewStatusFilterProvider.get(),
        contentAccessCheckerProvider.get(),
        analyticsTrackerProvider.get());
  }

  public static VideotekaPresenter proxyProvideVideoteka(
      VideotekaModule instance,
      ScreenRouter screenRouter,
      VideoPlayerRouter router,
      ContentGateway repository,
      ViewStatusFilter viewStatusFilter,
      ContentAccessChecker contentAccessChecker,
      AnalyticsTracker analyticsTracker) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideVideoteka(
            screenRouter, router, repository, viewStatusFilter, contentAccessChecker, analyticsTracker),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
