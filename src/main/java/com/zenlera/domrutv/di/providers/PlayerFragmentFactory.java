/*
 * Creates a VideoPlayerPresenter from eight dependencies, including playback and client gateways
 * and a ReloadEventBus, through AppModule.providePlayerFragmentCommands. get leads to
 * createPlayerFragment, which hands the stored providers to createPlayerFragmentFromProviders.
 * That method resolves each provider in parameter order and passes the values to
 * providePlayerFragment, where the null check happens. It takes a PlaybackGateway and no
 * VideoPlayerRouter.
 */
package com.zenlera.domrutv.di.providers;

import com.zenlera.core.reload.ReloadEventBus;
import com.zenlera.domrutv.business.gateway.ClientGateway;
import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.business.gateway.PlaybackGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.player.playerfragment.VideoPlayerPresenter;
import com.zenlera.domrutv.utils.ResourceProvider;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerFragmentFactory
	implements Factory
{
	private Provider<ScreenRouter> screenRouterProvider;
	private Provider<PlaybackGateway> playbackGatewayProvider;
	private Provider<ClientGateway> clientGatewayProvider;
	/**
	 * Passed as the ContentGateway argument, fourth in the order.
	 */
	private Provider<ContentGateway> businessProvider;
	private Provider<ResourceProvider> resourceProviderProvider;
	private Provider<ContentAccessChecker> contentAccessCheckerProvider;
	private Provider<ReloadEventBus> reloadEventBusProvider;
	private Provider<AnalyticsTracker> analyticsTrackerProvider;

	@Override
	public Object get()
	{
		return createPlayerFragment();
	}

	public VideoPlayerPresenter createPlayerFragment()
	{
		// The order matches createPlayerFragmentFromProviders: screen router, playback, client,
		// content, resources, access checker, event bus, then analytics.
		return createPlayerFragmentFromProviders(this.screenRouterProvider, this.playbackGatewayProvider, this.clientGatewayProvider, this.businessProvider, this.resourceProviderProvider, this.contentAccessCheckerProvider, this.reloadEventBusProvider, this.analyticsTrackerProvider);
	}

	public static VideoPlayerPresenter createPlayerFragmentFromProviders(Provider<ScreenRouter> screenRouterProvider, Provider<PlaybackGateway> playbackGatewayProvider, Provider<ClientGateway> clientGatewayProvider, Provider<ContentGateway> contentGatewayProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<ContentAccessChecker> contentAccessCheckerProvider, Provider<ReloadEventBus> reloadEventBusProvider, Provider<AnalyticsTracker> analyticsTrackerProvider)
	{
		// All eight providers are queried on every call, left to right, and nothing is stored in
		// this class.
		return providePlayerFragment(screenRouterProvider.get(), playbackGatewayProvider.get(), clientGatewayProvider.get(), contentGatewayProvider.get(), resourceProviderProvider.get(), contentAccessCheckerProvider.get(), reloadEventBusProvider.get(), analyticsTrackerProvider.get());
	}

	public static VideoPlayerPresenter providePlayerFragment(ScreenRouter screenRouter, PlaybackGateway playbackGateway, ClientGateway clientGateway, ContentGateway contentGateway, ResourceProvider resourceProvider, ContentAccessChecker contentAccessChecker, ReloadEventBus reloadEventBus, AnalyticsTracker analyticsTracker)
	{
		// AppModule.providePlayerFragmentCommands must not return null; if it does, checkNotNull
		// throws NullPointerException with this message.
		return Preconditions.checkNotNull(AppModule.providePlayerFragmentCommands(screenRouter, playbackGateway, clientGateway, contentGateway, resourceProvider, contentAccessChecker, reloadEventBus, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
	}
}
