/*
 * Supplies the first-step password recovery presenter by reading an Android Context, a router, a
 * RegionGateway and an analytics tracker from four providers and passing them to
 * PasswordRecoveryModule.newPasswordRecoveryInteractor. get() reaches that call through
 * createPasswordRecoveryInteractor and the static FromProviders method, ending in
 * providePasswordRecoveryInteractor, which also accepts ready values. Every call asks all four
 * providers again and produces a new presenter.
 */
package com.zenlera.domrutv.di.passwordrecovery;

import android.content.Context;

import com.zenlera.domrutv.business.gateway.RegionGateway;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.features.passwordrecovery.PasswordRecoveryFirstStepPresenter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PasswordRecoveryInteractorFactory implements Factory<PasswordRecoveryFirstStepPresenter> {
  private Provider<Context> contextProvider;

  private Provider<ScreenRouter> screenRouterProvider;

  private Provider<RegionGateway> useCaseProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  @Override public PasswordRecoveryFirstStepPresenter get() {
    return createPasswordRecoveryInteractor();
  }

  public PasswordRecoveryFirstStepPresenter createPasswordRecoveryInteractor() {
    return createPasswordRecoveryInteractorFromProviders(contextProvider, screenRouterProvider, useCaseProvider, analyticsTrackerProvider);
  }

  public static PasswordRecoveryFirstStepPresenter createPasswordRecoveryInteractorFromProviders(
      Provider<Context> contextProvider,
      Provider<ScreenRouter> screenRouterProvider,
      Provider<RegionGateway> useCaseProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    // Arguments follow the constructor order: context, router, region gateway, tracker.
    return providePasswordRecoveryInteractor(contextProvider.get(), screenRouterProvider.get(), useCaseProvider.get(), analyticsTrackerProvider.get());
  }

  public static PasswordRecoveryFirstStepPresenter providePasswordRecoveryInteractor(
      Context context, ScreenRouter screenRouter, RegionGateway regionGateway,
      AnalyticsTracker analyticsTracker) {
    // A null from the module method becomes a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(
        PasswordRecoveryModule.newPasswordRecoveryInteractor(context, screenRouter, regionGateway, analyticsTracker),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
