package com.zenlera.domrutv.di.parentcontrol;

import com.zenlera.domrutv.business.gateway.ParentControlGateway;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.features.profile.detail.parentcontrol.ParentControlPresenter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Each get() resolves the router, gateway and tracker again and builds a new presenter.
 */
public final class ParentControlPresenterFactory implements Factory<ParentControlPresenter> {
  private Provider<ScreenRouter> appProvider;

  private Provider<ParentControlGateway> profileRepositoryProvider;

  private Provider<AnalyticsTracker> schedulerProvider;

  @Override public ParentControlPresenter get() {
    return createParentControlPresenter();
  }

  public ParentControlPresenter createParentControlPresenter() {
    return createParentControlPresenterFromProviders(appProvider, profileRepositoryProvider, schedulerProvider);
  }

  public static ParentControlPresenter createParentControlPresenterFromProviders(
      Provider<ScreenRouter> appProvider,
      Provider<ParentControlGateway> profileRepositoryProvider,
      Provider<AnalyticsTracker> schedulerProvider) {
    // Values are read in the parameter order of provideParentControlPresenter: router, gateway,
    // tracker. The field named schedulerProvider supplies the AnalyticsTracker.
    return provideParentControlPresenter(appProvider.get(), profileRepositoryProvider.get(), schedulerProvider.get());
  }

  public static ParentControlPresenter provideParentControlPresenter(ScreenRouter screenRouter,
      ParentControlGateway repository, AnalyticsTracker scheduler) {
    // A null from BusinessModule is rejected here with a NullPointerException.
    return Preconditions.checkNotNull(
        BusinessModule.newParentControlPresenter(screenRouter, repository, scheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
