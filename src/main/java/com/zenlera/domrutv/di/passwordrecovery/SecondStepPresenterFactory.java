package com.zenlera.domrutv.di.passwordrecovery;

import com.zenlera.domrutv.business.gateway.RecoveryGateway;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.features.passwordrecovery.PasswordRecoverySecondStepPresenter;
import com.zenlera.domrutv.utils.ResourceProvider;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a new PasswordRecoverySecondStepPresenter on every get() from four freshly resolved
 * dependencies.
 */
public final class SecondStepPresenterFactory implements Factory<PasswordRecoverySecondStepPresenter> {
  private Provider<ScreenRouter> appProvider;

  private Provider<RecoveryGateway> useCaseProvider;

  private Provider<ResourceProvider> errorMapperProvider;

  private Provider<AnalyticsTracker> schedulerProvider;

  @Override public PasswordRecoverySecondStepPresenter get() {
    return createSecondStepPresenter();
  }

  public PasswordRecoverySecondStepPresenter createSecondStepPresenter() {
    return createSecondStepPresenterFromProviders(appProvider, useCaseProvider, errorMapperProvider, schedulerProvider);
  }

  public static PasswordRecoverySecondStepPresenter createSecondStepPresenterFromProviders(
      Provider<ScreenRouter> appProvider, Provider<RecoveryGateway> useCaseProvider,
      Provider<ResourceProvider> errorMapperProvider,
      Provider<AnalyticsTracker> schedulerProvider) {
    // Order is router, recovery gateway, resource provider, tracker. errorMapperProvider supplies
    // the ResourceProvider, and schedulerProvider supplies the AnalyticsTracker.
    return provideSecondStepPresenter(appProvider.get(), useCaseProvider.get(), errorMapperProvider.get(), schedulerProvider.get());
  }

  public static PasswordRecoverySecondStepPresenter provideSecondStepPresenter(
      ScreenRouter screenRouter, RecoveryGateway recoveryGateway,
      ResourceProvider resourceProvider, AnalyticsTracker analyticsTracker) {
    // A null from PasswordRecoveryModule fails here with a NullPointerException.
    return Preconditions.checkNotNull(
        PasswordRecoveryModule.newSecondStepPresenter(screenRouter, recoveryGateway, resourceProvider, analyticsTracker),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
