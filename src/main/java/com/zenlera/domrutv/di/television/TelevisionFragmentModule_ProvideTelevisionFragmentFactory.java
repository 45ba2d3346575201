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

/**
 * The factory holds a module object because provideTelevisionFragment is an instance method,
 * unlike the static providers in the abstract modules.
 */
public final class TelevisionFragmentModule_ProvideTelevisionFragmentFactory implements Factory<TelevisionPresenter> {
  private TelevisionFragmentModule module;
  private Provider<ScreenRouter> coreProvider;
  private Provider<VideoPlayerRouter> appDataProvider;
  private Provider<ContentGateway> businessProvider;
  private Provider<AuthOrPackagePurchaseFilter2> routerProvider;
  private Provider<ContentAccessChecker> settingsProvider;
  private Provider<AnalyticsTracker> utilsProvider;

  /**
   * Builds a new presenter on every call, with no scoping applied here.
   */
  @Override
  public TelevisionPresenter get() {
    return provideInstance(
        module,
        coreProvider,
        appDataProvider,
        businessProvider,
        routerProvider,
        settingsProvider,
        utilsProvider);
  }

  public static TelevisionPresenter provideInstance(
      TelevisionFragmentModule module,
      Provider<ScreenRouter> coreProvider,
      Provider<VideoPlayerRouter> appDataProvider,
      Provider<ContentGateway> businessProvider,
      Provider<AuthOrPackagePurchaseFilter2> routerProvider,
      Provider<ContentAccessChecker> settingsProvider,
      Provider<AnalyticsTracker> utilsProvider) {
    // Each provider's get() is called once per presenter, in the constructor's argument order,
    // before the module method runs.
    return proxyProvideTelevisionFragment(
        module,
        coreProvider.get(),
        appDataProvider.get(),
        businessProvider.get(),
        routerProvider.get(),
        settingsProvider.get(),
        utilsProvider.get());
  }

  public static TelevisionPresenter proxyProvideTelevisionFragment(
      TelevisionFragmentModule instance,
      ScreenRouter coreRouter,
      VideoPlayerRouter playerRouter,
      ContentGateway repository,
      AuthOrPackagePurchaseFilter2 router,
      ContentAccessChecker settings,
      AnalyticsTracker utils) {
    // checkNotNull throws NullPointerException with this message if the module method returns
    // null, so callers of get() never receive null.
    return Preconditions.checkNotNull(
        instance.provideTelevisionFragment(
            coreRouter, playerRouter, repository, router, settings, utils),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
