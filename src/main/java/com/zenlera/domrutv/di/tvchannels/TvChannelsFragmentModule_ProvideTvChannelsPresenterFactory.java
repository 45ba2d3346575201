/*
 * Exposes TvChannelsFragmentModule.provideTvChannelsPresenter as a Dagger Factory. get passes its
 * three providers to provideInstance, which reads each once and calls
 * proxyProvideTvChannelsPresenter. That method calls the static module method and refuses a null
 * result. No module object is held, since the module method is static.
 */
package com.zenlera.domrutv.di.tvchannels;

import com.zenlera.core.api.data.service.PreferencesService;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.ui.fragments.tvchannels.TvChannelsPresenter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TvChannelsFragmentModule_ProvideTvChannelsPresenterFactory implements Factory<TvChannelsPresenter> {
  private Provider<ScreenRouter> screenRouterProvider;
  private Provider<PreferencesService> apiServiceProvider;
  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  @Override
  public TvChannelsPresenter get() {
    return provideInstance(screenRouterProvider, apiServiceProvider, analyticsTrackerProvider);
  }

  public static TvChannelsPresenter provideInstance(
      Provider<ScreenRouter> screenRouterProvider,
      Provider<PreferencesService> apiServiceProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    // The providers are read left to right (screen router, preferences service, tracker), once per
    // call, so each get asks every provider again.
    return proxyProvideTvChannelsPresenter(
        screenRouterProvider.get(), apiServiceProvider.get(), analyticsTrackerProvider.get());
  }

  public static TvChannelsPresenter proxyProvideTvChannelsPresenter(
      ScreenRouter screenRouter, PreferencesService apiService, AnalyticsTracker analyticsTracker) {
    // Throws NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(
        TvChannelsFragmentModule.provideTvChannelsPresenter(screenRouter, apiService, analyticsTracker),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
