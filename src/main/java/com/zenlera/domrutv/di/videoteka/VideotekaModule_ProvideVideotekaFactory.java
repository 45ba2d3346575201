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
   * Required because provideVideoteka is an instance method, and it is passed through to
   * proxyProvideVideoteka unchanged.
   */
  private VideotekaModule module;
  private Provider<ScreenRouter> appContextProvider;
  private Provider<VideoPlayerRouter> routerProvider;
  private Provider<ContentGateway> repositoryProvider;
  private Provider<ViewStatusFilter> dataStoreProvider;
  private Provider<ContentAccessChecker> settingsProvider;
  private Provider<AnalyticsTracker> utilsProvider;

  /**
   * Builds a new presenter on every call, with no caching here.
   */
  @Override
  public VideotekaPresenter get() {
    return provideInstance(
        module,
        appContextProvider,
        routerProvider,
        repositoryProvider,
        dataStoreProvider,
        settingsProvider,
        utilsProvider);
  }

  public static VideotekaPresenter provideInstance(
      VideotekaModule module,
      Provider<ScreenRouter> appContextProvider,
      Provider<VideoPlayerRouter> routerProvider,
      Provider<ContentGateway> repositoryProvider,
      Provider<ViewStatusFilter> dataStoreProvider,
      Provider<ContentAccessChecker> settingsProvider,
      Provider<AnalyticsTracker> utilsProvider) {
    // Six providers are queried once per get(), in the constructor's order, with the
    // ViewStatusFilter passed as dataStore.
    return proxyProvideVideoteka(
        module,
        appContextProvider.get(),
        routerProvider.get(),
        repositoryProvider.get(),
        dataStoreProvider.get(),
        settingsProvider.get(),
        utilsProvider.get());
  }

  public static VideotekaPresenter proxyProvideVideoteka(
      VideotekaModule instance,
      ScreenRouter coreContext,
      VideoPlayerRouter router,
      ContentGateway repository,
      ViewStatusFilter dataStore,
      ContentAccessChecker settings,
      AnalyticsTracker utils) {
    // checkNotNull throws NullPointerException with this message if the module returns null, so
    // get() never yields null.
    return Preconditions.checkNotNull(
        instance.provideVideoteka(
            coreContext, router, repository, dataStore, settings, utils),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
