/*
 * Supplies a ParentControlPresenter by reading a router, a parent-control gateway and an analytics
 * tracker from three providers and passing them to BusinessModule.newParentControlPresenter. get()
 * delegates to createParentControlPresenter, which hands the stored providers to the static
 * FromProviders method, which then calls provideParentControlPresenter. The static methods let
 * callers build the presenter from their own providers or plain values without an instance.
 */
package com.zenlera.domrutv.di.parentcontrol;

import com.zenlera.domrutv.business.gateway.ParentControlGateway;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.features.profile.detail.parentcontrol.ParentControlPresenter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ParentControlPresenterFactory implements Factory<ParentControlPresenter> {
  private Provider<ScreenRouter> screenRouterProvider;

  private Provider<ParentControlGateway> parentControlGatewayProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Each get() yields a new presenter, because the module constructs one per call.
   */
  @Override public ParentControlPresenter get() {
    return createParentControlPresenter();
  }

  public ParentControlPresenter createParentControlPresenter() {
    return createParentControlPresenterFromProviders(screenRouterProvider, parentControlGatewayProvider, analyticsTrackerProvider);
  }

  public static ParentControlPresenter createParentControlPresenterFromProviders(
      Provider<ScreenRouter> screenRouterProvider,
      Provider<ParentControlGateway> parentControlGatewayProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    // Values are read in the parameter order of provideParentControlPresenter: router, gateway,
    // tracker.
    return provideParentControlPresenter(screenRouterProvider.get(), parentControlGatewayProvider.get(), analyticsTrackerProvider.get());
  }

  /**
   * The module call is wrapped in checkNotNull, so a null presenter surfaces here as a
   * NullPointerException with this message.
   */
  public static ParentControlPresenter provideParentControlPresenter(ScreenRouter screenRouter,
      ParentControlGateway repository, AnalyticsTracker analyticsTracker) {
    return Preconditions.checkNotNull(
        BusinessModule.newParentControlPresenter(screenRouter, repository, analyticsTracker),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
