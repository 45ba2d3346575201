/*
 * Turns TelevisionFragmentModule.provideTelevisionFragment into a Dagger Factory for
 * TelevisionPresenter. get hands the stored module and six providers to provideInstance.
 * provideInstance pulls one value from each provider and passes them to
 * proxyProvideTelevisionFragment, which calls the module and rejects a null result. The two static
 * methods take everything as arguments, so they work without a factory object.
 */
package com.zenlera.domrutv.di.television;

import com.zenlera.core.reload.filter.AuthOrPackagePurchaseFilter2;
import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.ui.fragments.television.TelevisionPresenter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TelevisionFragmentModule_ProvideTelevisionFragmentFactory implements Factory<TelevisionPresenter> {
  /**
   * The module whose provideTelevisionFragment does the construction.
   * proxyProvideTelevisionFragment calls a method on it, so it must be non-null by the time get
   * runs.
   */
  private TelevisionFragmentModule module;
  private Provider<ScreenRouter> screenRouterProvider;
  private Provider<VideoPlayerRouter> videoPlayerRouterProvider;
  /**
   * Supplies the ContentGateway that reaches the module as its repository parameter.
   */
  private Provider<ContentGateway> businessProvider;
  private Provider<AuthOrPackagePurchaseFilter2> authOrPackagePurchaseFilter2Provider;
  private Provider<ContentAccessChecker> contentAccessCheckerProvider;
  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  @Override
  public TelevisionPresenter get() {
    return provideInstance(
        module,
        screenRouterProvider,
        videoPlayerRouterProvider,
        businessProvider,
        authOrPackagePurchaseFilter2Provider,
        contentAccessCheckerProvider,
        analyticsTrackerProvider);
  }

  public static TelevisionPresenter provideInstance(
      TelevisionFragmentModule module,
      Provider<ScreenRouter> screenRouterProvider,
      Provider<VideoPlayerRouter> videoPlayerRouterProvider,
      Provider<ContentGateway> businessProvider,
      Provider<AuthOrPackagePurchaseFilter2> authOrPackagePurchaseFilter2Provider,
      Provider<ContentAccessChecker> contentAccessCheckerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    // Java evaluates arguments left to right, so the six providers are queried in declaration
    // order, once each, on every call. An exception from one of them stops the providers after it
    // from being asked.
    return proxyProvideTelevisionFragment(
        module,
        screenRouterProvider.get(),
        videoPlayerRouterProvider.get(),
        businessProvider.get(),
        authOrPackagePurchaseFilter2Provider.get(),
        contentAccessCheckerProvider.get(),
        analyticsTrackerProvider.get());
  }

  public static TelevisionPresenter proxyProvideTelevisionFragment(
      TelevisionFragmentModule instance,
      ScreenRouter screenRouter,
      VideoPlayerRouter playerRouter,
      ContentGateway repository,
      AuthOrPackagePurchaseFilter2 authOrPackagePurchaseFilter2,
      ContentAccessChecker contentAccessChecker,
      AnalyticsTracker analyticsTracker) {
    // A null presenter from the module becomes a NullPointerException carrying this message
    // instead of being returned.
    return Preconditions.checkNotNull(
        instance.provideTelevisionFragment(
            screenRouter, playerRouter, repository, authOrPackagePurchaseFilter2, contentAccessChecker, analyticsTracker),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
