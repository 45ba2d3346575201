/*
 * Adapts MainFragmentFactory to Dagger's Factory interface. get() hands the stored providers to a
 * static overload, which resolves each one and passes the values with the module instance to the
 * concrete overload. That overload calls createMainFragment and wraps it in checkNotNull, so a
 * null presenter becomes a NullPointerException with the fixed message instead of reaching the
 * caller. Nothing is cached, so each get() resolves every provider again and builds a new
 * presenter.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.core.reload.filter.ViewStatusOnlyFilter;
import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.ui.fragments.main.MainscreenPresenter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MainFragmentProviderFactory implements Factory<MainscreenPresenter> {
  @Override
  public MainscreenPresenter get() {
    // Forwards the providers themselves rather than their values, so resolution happens at call
    // time inside the static overload.
    return provideMainFragment(moduleInstance, screenRouterProvider, navigatorProvider, contentGatewayProvider, viewStatusOnlyFilterProvider, contentAccessCheckerProvider, analyticsTrackerProvider);
  }

  /**
   * The object whose createMainFragment performs construction; the static overloads take it as an
   * explicit argument.
   */
  private MainFragmentFactory moduleInstance;

  private Provider<ScreenRouter> screenRouterProvider;

  private Provider<VideoPlayerRouter> navigatorProvider;

  private Provider<ContentGateway> contentGatewayProvider;

  private Provider<ViewStatusOnlyFilter> viewStatusOnlyFilterProvider;

  private Provider<ContentAccessChecker> contentAccessCheckerProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Java evaluates the get() calls left to right, so screenRouterProvider resolves first and
   * analyticsTrackerProvider last; an exception from one provider leaves later ones uncalled.
   */
  public static MainscreenPresenter provideMainFragment(MainFragmentFactory moduleInstance, Provider<ScreenRouter> screenRouterProvider, Provider<VideoPlayerRouter> navigatorProvider, Provider<ContentGateway> contentGatewayProvider, Provider<ViewStatusOnlyFilter> viewStatusOnlyFilterProvider, Provider<ContentAccessChecker> contentAccessCheckerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return provideMainFragment(moduleInstance, screenRouterProvider.get(), navigatorProvider.get(), contentGatewayProvider.get(), viewStatusOnlyFilterProvider.get(), contentAccessCheckerProvider.get(), analyticsTrackerProvider.get());
  }

  /**
   * Public and static, so code that already holds concrete dependencies can build a checked
   * presenter without providers or a factory instance.
   */
  public static MainscreenPresenter provideMainFragment(MainFragmentFactory moduleInstance, ScreenRouter router, VideoPlayerRouter videoPlayerRouter, ContentGateway contentGateway, ViewStatusOnlyFilter filter, ContentAccessChecker contentAccessChecker, AnalyticsTracker analyticsTracker) {
    return Preconditions.checkNotNull(
        moduleInstance.createMainFragment(router, videoPlayerRouter, contentGateway, filter, contentAccessChecker, analyticsTracker),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
