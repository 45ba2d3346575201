/*
 * Produces PanelsPresenter objects: get fetches a PlaybackGateway and then an AnalyticsTracker
 * from its two stored providers and passes them to AppModule.providePlayerPanels.
 */
package com.zenlera.domrutv.di.providers;

import com.zenlera.domrutv.business.gateway.PlaybackGateway;
import com.zenlera.domrutv.player.playerpanels.PanelsPresenter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

public final class PlayerPanelsFactory
implements Factory<PanelsPresenter>
{
  private Provider<PlaybackGateway> playbackGatewayProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  @Override
  public PanelsPresenter get() {
    return providePlayerPanels(playbackGatewayProvider, analyticsTrackerProvider);
  }

  public static PanelsPresenter providePlayerPanels(Provider<PlaybackGateway> playbackGatewayProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return providePlayerPanels(playbackGatewayProvider.get(), analyticsTrackerProvider.get());
  }

  /**
   * A null result from AppModule throws NullPointerException with the message shown, and each call
   * yields a new presenter.
   */
  public static PanelsPresenter providePlayerPanels(PlaybackGateway playbackGateway, AnalyticsTracker analyticsTracker) {
    return checkNotNull(AppModule.providePlayerPanels(playbackGateway, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
