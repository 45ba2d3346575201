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

/**
 * Factory for LoginPresenter. It delegates to ProvidersModule.provideLoginPresenter and rejects a
 * null result.
 */
public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  /**
   * Each call resolves all six providers and returns a new presenter, because the module method
   * always constructs one.
   */
  @Override
  public LoginPresenter get() {
    return provideLoginPresenter(viewProvider, repositoryProvider, sessionProvider, resourcesProvider, helperProvider, preferencesProvider);
  }

  private Provider<ScreenRouter> viewProvider;

  private Provider<SessionGateway> repositoryProvider;

  private Provider<RegionRepository> sessionProvider;

  private Provider<ContentAccessChecker> resourcesProvider;

  private Provider<AnalyticsTracker> helperProvider;

  private Provider<ResourceProvider> preferencesProvider;

  /**
   * Every Provider.get() runs before the module method does. A dependency that throws stops
   * creation before any presenter exists.
   */
  public static LoginPresenter provideLoginPresenter(Provider<ScreenRouter> viewProvider, Provider<SessionGateway> repositoryProvider, Provider<RegionRepository> sessionProvider, Provider<ContentAccessChecker> resourcesProvider, Provider<AnalyticsTracker> helperProvider, Provider<ResourceProvider> preferencesProvider) {
    return provideLoginPresenter(viewProvider.get(), repositoryProvider.get(), sessionProvider.get(), resourcesProvider.get(), helperProvider.get(), preferencesProvider.get());
  }

  /**
   * Throws NullPointerException with the message below if the module method returns null.
   */
  public static LoginPresenter provideLoginPresenter(ScreenRouter view, SessionGateway repository, RegionRepository session, ContentAccessChecker resources, AnalyticsTracker helper, ResourceProvider preferences) {
    return Preconditions.checkNotNull(
        ProvidersModule.provideLoginPresenter(view, repository, session, resources, helper, preferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
