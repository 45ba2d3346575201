/*
 * Factory for LoginPresenter built on ProvidersModule.provideLoginPresenter. get() forwards six
 * stored providers to a static overload, which resolves each in parameter order and calls the
 * concrete overload. That overload invokes the module method and turns a null result into a
 * NullPointerException with a fixed message. Nothing is cached, so each get() produces a new
 * presenter.
 */
package com.zenlera.domrutv.di.login;

import com.zenlera.domrutv.business.gateway.RegionRepository;
import com.zenlera.domrutv.business.gateway.SessionGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.features.login.LoginPresenter;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.utils.ResourceProvider;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  @Override
  public LoginPresenter get() {
    // Provider order must match the static overload's parameter order; all six types differ, so a
    // swapped pair fails to compile rather than miswiring silently.
    return provideLoginPresenter(screenRouterProvider, repositoryProvider, regionRepositoryProvider, contentAccessCheckerProvider, analyticsTrackerProvider, resourceProviderProvider);
  }

  private Provider<ScreenRouter> screenRouterProvider;

  private Provider<SessionGateway> repositoryProvider;

  private Provider<RegionRepository> regionRepositoryProvider;

  private Provider<ContentAccessChecker> contentAccessCheckerProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<ResourceProvider> resourceProviderProvider;

  /**
   * Resolves screenRouterProvider first and resourceProviderProvider last; an exception from any
   * provider leaves later ones uncalled.
   */
  public static LoginPresenter provideLoginPresenter(Provider<ScreenRouter> screenRouterProvider, Provider<SessionGateway> repositoryProvider, Provider<RegionRepository> regionRepositoryProvider, Provider<ContentAccessChecker> contentAccessCheckerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ResourceProvider> resourceProviderProvider) {
    return provideLoginPresenter(screenRouterProvider.get(), repositoryProvider.get(), regionRepositoryProvider.get(), contentAccessCheckerProvider.get(), analyticsTrackerProvider.get(), resourceProviderProvider.get());
  }

  /**
   * Public and static, so code holding concrete dependencies can build a null-checked presenter
   * without any providers.
   */
  public static LoginPresenter provideLoginPresenter(ScreenRouter screenRouter, SessionGateway repository, RegionRepository regionRepository, ContentAccessChecker contentAccessChecker, AnalyticsTracker analyticsTracker, ResourceProvider resourceProvider) {
    return Preconditions.checkNotNull(
        ProvidersModule.provideLoginPresenter(screenRouter, repository, regionRepository, contentAccessChecker, analyticsTracker, resourceProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
