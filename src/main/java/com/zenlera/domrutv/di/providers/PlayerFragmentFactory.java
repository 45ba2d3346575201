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

/**
 * Builds a VideoPlayerPresenter through MainModule.providePlayerFragmentCommands. Unlike the other
 * presenter factories it takes no VideoPlayerRouter and adds PlaybackGateway, ClientGateway,
 * ResourceProvider and ReloadEventBus.
 */
public final class PlayerFragmentFactory
	implements Factory
{
	private Provider<ScreenRouter> primaryProvider;
	private Provider<PlaybackGateway> playerProvider;
	private Provider<ClientGateway> mediaProvider;
	private Provider<ContentGateway> businessProvider;
	private Provider<ResourceProvider> preferencesProvider;
	private Provider<ContentAccessChecker> configProvider;
	/**
	 * analyticsProvider holds the ReloadEventBus; the AnalyticsTracker comes from utilsProvider.
	 */
	private Provider<ReloadEventBus> analyticsProvider;
	private Provider<AnalyticsTracker> utilsProvider;

	@Override
	public Object get()
	{
		return createPlayerFragment();
	}

	public VideoPlayerPresenter createPlayerFragment()
	{
		return createPlayerFragmentFromProviders(this.primaryProvider, this.playerProvider, this.mediaProvider, this.businessProvider, this.preferencesProvider, this.configProvider, this.analyticsProvider, this.utilsProvider);
	}

	public static VideoPlayerPresenter createPlayerFragmentFromProviders(Provider<ScreenRouter> paramProvider1, Provider<PlaybackGateway> paramProvider2, Provider<ClientGateway> paramProvider3, Provider<ContentGateway> paramProvider4, Provider<ResourceProvider> paramProvider5, Provider<ContentAccessChecker> paramProvider6, Provider<ReloadEventBus> paramProvider7, Provider<AnalyticsTracker> paramProvider8)
	{
		// Providers are read left to right, once per call, in the order
		// providePlayerFragmentCommands declares its parameters.
		return providePlayerFragment(paramProvider1.get(), paramProvider2.get(), paramProvider3.get(), paramProvider4.get(), paramProvider5.get(), paramProvider6.get(), paramProvider7.get(), paramProvider8.get());
	}

	public static VideoPlayerPresenter providePlayerFragment(ScreenRouter paramScreenRouter, PlaybackGateway paramPlaybackGateway, ClientGateway paramClientGateway, ContentGateway paramContentGateway, ResourceProvider paramResourceProvider, ContentAccessChecker paramContentAccessChecker, ReloadEventBus paramReloadEventBus, AnalyticsTracker paramAnalyticsTracker)
	{
		// Throws NullPointerException with this message if the module method returns null.
		return Preconditions.checkNotNull(AppModule.providePlayerFragmentCommands(paramScreenRouter, paramPlaybackGateway, paramClientGateway, paramContentGateway, paramResourceProvider, paramContentAccessChecker, paramReloadEventBus, paramAnalyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
	}
}
