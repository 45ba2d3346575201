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

/**
 * The factory has no module field because the provider method is static, and all five dependency
 * providers are resolved on every get().
 */
public final class VideoPlayerShowcaseModule_ProvideVideoPlayerShowcaseFactory implements Factory<VideoPlayerShowcasePresenter> {
  private Provider<ScreenRouter> appContextProvider;
  private Provider<VideoPlayerRouter> routerProvider;
  private Provider<ContentGateway> repositoryProvider;
  private Provider<ContentAccessChecker> settingsProvider;
  private Provider<AnalyticsTracker> utilsProvider;

  @Override
  public VideoPlayerShowcasePresenter get() {
    return provideInstance(
        appContextProvider, routerProvider, repositoryProvider, settingsProvider, utilsProvider);
  }

  public static VideoPlayerShowcasePresenter provideInstance(
      Provider<ScreenRouter> appContextProvider,
      Provider<VideoPlayerRouter> routerProvider,
      Provider<ContentGateway> repositoryProvider,
      Provider<ContentAccessChecker> settingsProvider,
      Provider<AnalyticsTracker> utilsProvider) {
    // Each provider is queried once per get(), in the order the presenter constructor takes them.
    return proxyProvideVideoPlayerShowcase(
        appContextProvider.get(),
        routerProvider.get(),
        repositoryProvider.get(),
        settingsProvider.get(),
        utilsProvider.get());
  }

  public static VideoPlayerShowcasePresenter proxyProvideVideoPlayerShowcase(
      ScreenRouter appContext,
      VideoPlayerRouter router,
      ContentGateway repository,
      ContentAccessChecker settings,
      AnalyticsTracker utils) {
    // checkNotNull turns a null from the module method into a NullPointerException carrying this
    // message, rather than returning null.
    return Preconditions.checkNotNull(
        VideoPlayerShowcaseModule.provideVideoPlayerShowcase(
            appContext, router, repository, settings, utils),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
