/*
 * Exposes WatchEverywhereModule.provideWatchEverywhereDialog as a Dagger Factory for the presenter
 * in the watcheverywhere package. get passes the tracker provider to provideInstance, which reads
 * it and calls proxyProvideWatchEverywhereDialog, where a null result is rejected.
 */
package com.zenlera.domrutv.di.watcheverywhere;

import com.zenlera.domrutv.ui.dialogs.watcheverywhere.WatchEveryWherePresenter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WatchEverywhereModule_ProvideWatchEverywhereDialogFactory implements Factory<WatchEveryWherePresenter> {
  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  @Override
  public WatchEveryWherePresenter get() {
    return provideInstance(analyticsTrackerProvider);
  }

  public static WatchEveryWherePresenter provideInstance(
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    // The tracker provider is asked once on every call.
    return proxyProvideWatchEverywhereDialog(analyticsTrackerProvider.get());
  }

  public static WatchEveryWherePresenter proxyProvideWatchEverywhereDialog(AnalyticsTracker analyticsTracker) {
    // A null presenter becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        WatchEverywhereModule.provideWatchEverywhereDialog(analyticsTracker),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
