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

/**
 * Factory for MainPresenter. It delegates to MainProvidersModule.provideMainPresenter and rejects
 * a null result.
 */
public final class MainPresenterFactory implements Factory<MainPresenter> {
  /**
   * Each call resolves all seven providers and yields a new presenter, because the module method
   * always constructs one.
   */
  @Override
  public MainPresenter get() {
    return provideMainPresenter(contextProvider, navigatorProvider, repositoryProvider, dataProvider, resourcesProvider, helperProvider, preferencesProvider);
  }

  private Provider<ScreenRouter> contextProvider;

  private Provider<VideoPlayerRouter> navigatorProvider;

  private Provider<NotificationGateway> repositoryProvider;

  private Provider<RouterHolder> dataProvider;

  private Provider<ContentAccessChecker> resourcesProvider;

  private Provider<AnalyticsTracker> helperProvider;

  private Provider<ResourceProvider> preferencesProvider;

  /**
   * Providers are unwrapped in the module method's parameter order. If any provider throws,
   * creation stops before the presenter constructor runs.
   */
  public static MainPresenter provideMainPresenter(Provider<ScreenRouter> contextProvider, Provider<VideoPlayerRouter> navigatorProvider, Provider<NotificationGateway> repositoryProvider, Provider<RouterHolder> dataProvider, Provider<ContentAccessChecker> resourcesProvider, Provider<AnalyticsTracker> helperProvider, Provider<ResourceProvider> preferencesProvider) {
    return provideMainPresenter(contextProvider.get(), navigatorProvider.get(), repositoryProvider.get(), dataProvider.get(), resourcesProvider.get(), helperProvider.get(), preferencesProvider.get());
  }

  /**
   * Throws NullPointerException with the message below if the module method returns null.
   */
  public static MainPresenter provideMainPresenter(ScreenRouter context, VideoPlayerRouter navigator, NotificationGateway repository, RouterHolder data, ContentAccessChecker resources, AnalyticsTracker helper, ResourceProvider preferences) {
    return Preconditions.checkNotNull(
        MainProvidersModule.provideMainPresenter(context, navigator, repository, data, resources, helper, preferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
