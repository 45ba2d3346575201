/*
 * Exposes WatchEverywhereModule.provideWatchEverywherePlusDialog as a Dagger Factory for the
 * presenter in the watcheverywhereplus package. The provider comes in through the constructor or
 * create. get reads it through provideInstance and passes the tracker to
 * proxyProvideWatchEverywherePlusDialog, which rejects a null result.
 */
package com.zenlera.domrutv.di.watcheverywhere;

import com.zenlera.domrutv.ui.dialogs.watcheverywhereplus.WatchEveryWherePresenter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces the presenter from the watcheverywhereplus package, as the import above selects.
 */
public final class WatchEverywhereModule_ProvideWatchEverywherePlusDialogFactory implements Factory<WatchEveryWherePresenter> {
  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Stores the provider without calling it, so the tracker is fetched only when get runs.
   */
  public WatchEverywhereModule_ProvideWatchEverywherePlusDialogFactory(Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public WatchEveryWherePresenter get() {
    return provideInstance(analyticsTrackerProvider);
  }

  /**
   * Returns a new factory on every call. Since each one carries its own provider, there is no
   * shared instance.
   */
  public static WatchEverywhereModule_ProvideWatchEverywherePlusDialogFactory create(
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new WatchEverywhereModule_ProvideWatchEverywherePlusDialogFactory(analyticsTrackerProvider);
  }

  public static WatchEveryWherePresenter provideInstance(
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    // One get on the tracker provider per call.
    return proxyProvideWatchEverywherePlusDialog(analyticsTrackerProvider.get());
  }

  public static WatchEveryWherePresenter proxyProvideWatchEverywherePlusDialog(
      AnalyticsTracker analyticsTracker) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        WatchEverywhereModule.provideWatchEverywherePlusDialog(analyticsTracker),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
