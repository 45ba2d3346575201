/*
 * Supplies a PasswordRecoverySecondStepPresenter from four providers: router, RecoveryGateway,
 * ResourceProvider and AnalyticsTracker. The constructor or create() stores them, and get() calls
 * createSecondStepPresenter, which passes the stored providers to the static FromProviders method.
 * That method reads one value from each and calls provideSecondStepPresenter, which invokes
 * PasswordRecoveryModule.newSecondStepPresenter. Each get() therefore yields a new presenter built
 * from freshly requested dependencies.
 */
package com.zenlera.domrutv.di.passwordrecovery;

import com.zenlera.domrutv.business.gateway.RecoveryGateway;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.features.passwordrecovery.PasswordRecoverySecondStepPresenter;
import com.zenlera.domrutv.utils.ResourceProvider;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SecondStepPresenterFactory implements Factory<PasswordRecoverySecondStepPresenter> {
  private Provider<ScreenRouter> screenRouterProvider;

  private Provider<RecoveryGateway> useCaseProvider;

  private Provider<ResourceProvider> resourceProviderProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get() runs.
   */
  public SecondStepPresenterFactory(Provider<ScreenRouter> screenRouterProvider, Provider<RecoveryGateway> useCaseProvider,
      Provider<ResourceProvider> resourceProviderProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.screenRouterProvider = screenRouterProvider;
    this.useCaseProvider = useCaseProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override public PasswordRecoverySecondStepPresenter get() {
    return createSecondStepPresenter();
  }

  /**
   * Static entry point equivalent to the constructor; the four providers are passed in the same
   * order as the constructor's parameters.
   */
  public static SecondStepPresenterFactory create(Provider<ScreenRouter> screenRouterProvider, Provider<RecoveryGateway> useCaseProvider,
      Provider<ResourceProvider> resourceProviderProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new SecondStepPresenterFactory(screenRouterProvider, useCaseProvider, resourceProviderProvider, analyticsTrackerProvider);
  }

  /**
   * Instance form of the build, using the providers stored at construction.
   */
  public PasswordRecoverySecondStepPresenter createSecondStepPresenter() {
    return createSecondStepPresenterFromProviders(screenRouterProvider, useCaseProvider, resourceProviderProvider, analyticsTrackerProvider);
  }

  public static PasswordRecoverySecondStepPresenter createSecondStepPresenterFromProviders(
      Provider<ScreenRouter> screenRouterProvider, Provider<RecoveryGateway> useCaseProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    // Order is router, recovery gateway, resource provider, tracker.
    return provideSecondStepPresenter(screenRouterProvider.get(), useCaseProvider.get(), resourceProviderProvider.get(), analyticsTrackerProvider.get());
  }

  public static PasswordRecoverySecondStepPresenter provideSecondStepPresenter(
      ScreenRouter screenRouter, RecoveryGateway recoveryGateway,
      ResourceProvider resourceProvider, AnalyticsTracker analyticsTracker) {
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // so callers never receive a null presenter.
    return Preconditions.checkNotNull(
        PasswordRecoveryModule.newSecondStepPresenter(screenRouter, recoveryGateway, resourceProvider, analyticsTracker),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
