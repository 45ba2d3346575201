/*
 * Dagger-style Factory for MainPresenter. The constructor, or create, captures seven providers.
 * get() passes them to a static overload that resolves each one, and the last overload delegates
 * construction to MainProvidersModule.provideMainPresenter and rejects a null result. The static
 * overloads need no instance, so callers with concrete dependencies can skip the providers
 * entirely. Nothing is cached: each get() resolves every provider again and builds a new presenter
 * through the module method.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.domrutv.business.gateway.NotificationGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.navigation2.RouterHolder;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.ui.main.MainPresenter;
import com.zenlera.domrutv.utils.ResourceProvider;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MainPresenterFactory implements Factory<MainPresenter> {
  @Override
  public MainPresenter get() {
    // Passes the providers unchanged; resolution is deferred to the static overload so it happens
    // when a presenter is requested, not when the factory is built.
    return provideMainPresenter(screenRouterProvider, navigatorProvider, repositoryProvider, routerHolderProvider, contentAccessCheckerProvider, analyticsTrackerProvider, resourceProviderProvider);
  }

  /**
   * The seven provider fields are assigned once in the constructor and only read afterwards, in
   * the same order as the presenter's parameters.
   */
  private Provider<ScreenRouter> screenRouterProvider;

  private Provider<VideoPlayerRouter> navigatorProvider;

  private Provider<NotificationGateway> repositoryProvider;

  private Provider<RouterHolder> routerHolderProvider;

  private Provider<ContentAccessChecker> contentAccessCheckerProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<ResourceProvider> resourceProviderProvider;

  /**
   * Only stores references and never calls get(), so constructing the factory builds no
   * dependency; problems in any provider surface on the first get().
   */
  public MainPresenterFactory(Provider<ScreenRouter> screenRouterProvider, Provider<VideoPlayerRouter> navigatorProvider, Provider<NotificationGateway> repositoryProvider, Provider<RouterHolder> routerHolderProvider, Provider<ContentAccessChecker> contentAccessCheckerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ResourceProvider> resourceProviderProvider) {
    this.screenRouterProvider = screenRouterProvider;
    this.navigatorProvider = navigatorProvider;
    this.repositoryProvider = repositoryProvider;
    this.routerHolderProvider = routerHolderProvider;
    this.contentAccessCheckerProvider = contentAccessCheckerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  /**
   * Static entry point equivalent to the constructor; it adds no checks on the providers it
   * receives.
   */
  public static MainPresenterFactory create(Provider<ScreenRouter> screenRouterProvider, Provider<VideoPlayerRouter> navigatorProvider, Provider<NotificationGateway> repositoryProvider, Provider<RouterHolder> routerHolderProvider, Provider<ContentAccessChecker> contentAccessCheckerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ResourceProvider> resourceProviderProvider) {
    return new MainPresenterFactory(screenRouterProvider, navigatorProvider, repositoryProvider, routerHolderProvider, contentAccessCheckerProvider, analyticsTrackerProvider, resourceProviderProvider);
  }

  /**
   * Arguments are evaluated left to right, so screenRouterProvider resolves first and
   * resourceProviderProvider last; if one provider throws, the remaining ones are never called and
   * no presenter is built.
   */
  public static MainPresenter provideMainPresenter(Provider<ScreenRouter> screenRouterProvider, Provider<VideoPlayerRouter> navigatorProvider, Provider<NotificationGateway> repositoryProvider, Provider<RouterHolder> routerHolderProvider, Provider<ContentAccessChecker> contentAccessCheckerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ResourceProvider> resourceProviderProvider) {
    return provideMainPresenter(screenRouterProvider.get(), navigatorProvider.get(), repositoryProvider.get(), routerHolderProvider.get(), contentAccessCheckerProvider.get(), analyticsTrackerProvider.get(), resourceProviderProvider.get());
  }

  /**
   * Guards the module call with checkNotNull, turning a null presenter into a NullPointerException
   * with the message below rather than returning null to the injector.
   */
  public static MainPresenter provideMainPresenter(ScreenRouter screenRouter, VideoPlayerRouter navigator, NotificationGateway repository, RouterHolder routerHolder, ContentAccessChecker contentAccessChecker, AnalyticsTracker analyticsTracker, ResourceProvider resourceProvider) {
    return Preconditions.checkNotNull(
        MainProvidersModule.provideMainPresenter(screenRouter, navigator, repository, routerHolder, contentAccessChecker, analyticsTracker, resourceProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
