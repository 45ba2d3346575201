package com.zenlera.domrutv.di.providers;

import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.ui.view.showcaseviews.seasons.SeasonsShowcasePresenter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a SeasonsShowcasePresenter through MainModule.provideSeasonsView, with the same five
 * dependencies in the same order as ProfilePurchaseFactory.
 */
public final class SeasonsShowcaseFactory
	implements Factory
{
	private Provider<ScreenRouter> primaryProvider;
	private Provider<VideoPlayerRouter> secondaryProvider;
	private Provider<ContentGateway> businessProvider;
	private Provider<ContentAccessChecker> configProvider;
	private Provider<AnalyticsTracker> utilsProvider;

	@Override
	public Object get()
	{
		return createSeasonsShowcase();
	}

	public SeasonsShowcasePresenter createSeasonsShowcase()
	{
		return createSeasonsShowcaseFromProviders(this.primaryProvider, this.secondaryProvider, this.businessProvider, this.configProvider, this.utilsProvider);
	}

	public static SeasonsShowcasePresenter createSeasonsShowcaseFromProviders(Provider<ScreenRouter> paramProvider1, Provider<VideoPlayerRouter> paramProvider2, Provider<ContentGateway> paramProvider3, Provider<ContentAccessChecker> paramProvider4, Provider<AnalyticsTracker> paramProvider5)
	{
		// Every call asks each provider again, so whether instances are shared depends on the
		// providers, not on this factory.
		return provideSeasonsShowcase(paramProvider1.get(), paramProvider2.get(), paramProvider3.get(), paramProvider4.get(), paramProvider5.get());
	}

	public static SeasonsShowcasePresenter provideSeasonsShowcase(ScreenRouter paramScreenRouter, VideoPlayerRouter paramVideoPlayerRouter, ContentGateway paramContentGateway, ContentAccessChecker paramContentAccessChecker, AnalyticsTracker paramAnalyticsTracker)
	{
		// Throws NullPointerException with this message if the module method returns null.
		return Preconditions.checkNotNull(AppModule.provideSeasonsView(paramScreenRouter, paramVideoPlayerRouter, paramContentGateway, paramContentAccessChecker, paramAnalyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
	}
}
