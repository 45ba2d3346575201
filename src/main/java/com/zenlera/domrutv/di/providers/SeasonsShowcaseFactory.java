/*
 * Supplies a SeasonsShowcasePresenter built by AppModule.provideSeasonsView from two routers, a
 * ContentGateway, a ContentAccessChecker and an AnalyticsTracker. get runs createSeasonsShowcase,
 * which passes the stored providers to createSeasonsShowcaseFromProviders. That method resolves
 * them in parameter order and calls provideSeasonsShowcase, where a null result is rejected. Each
 * call goes through all five providers again.
 */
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

public final class SeasonsShowcaseFactory
	implements Factory
{
	private Provider<ScreenRouter> screenRouterProvider;
	private Provider<VideoPlayerRouter> videoPlayerRouterProvider;
	/**
	 * Bound to the ContentGateway parameter of createSeasonsShowcaseFromProviders.
	 */
	private Provider<ContentGateway> businessProvider;
	private Provider<ContentAccessChecker> contentAccessCheckerProvider;
	private Provider<AnalyticsTracker> analyticsTrackerProvider;

	@Override
	public Object get()
	{
		return createSeasonsShowcase();
	}

	public SeasonsShowcasePresenter createSeasonsShowcase()
	{
		return createSeasonsShowcaseFromProviders(this.screenRouterProvider, this.videoPlayerRouterProvider, this.businessProvider, this.contentAccessCheckerProvider, this.analyticsTrackerProvider);
	}

	public static SeasonsShowcasePresenter createSeasonsShowcaseFromProviders(Provider<ScreenRouter> screenRouterProvider, Provider<VideoPlayerRouter> videoPlayerRouterProvider, Provider<ContentGateway> contentGatewayProvider, Provider<ContentAccessChecker> contentAccessCheckerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider)
	{
		// Resolution order is screen router, video player router, content gateway, access checker,
		// then analytics.
		return provideSeasonsShowcase(screenRouterProvider.get(), videoPlayerRouterProvider.get(), contentGatewayProvider.get(), contentAccessCheckerProvider.get(), analyticsTrackerProvider.get());
	}

	public static SeasonsShowcasePresenter provideSeasonsShowcase(ScreenRouter screenRouter, VideoPlayerRouter videoPlayerRouter, ContentGateway contentGateway, ContentAccessChecker contentAccessChecker, AnalyticsTracker analyticsTracker)
	{
		// Throws NullPointerException with this message if AppModule.provideSeasonsView returns
		// null.
		return Preconditions.checkNotNull(AppModule.provideSeasonsView(screenRouter, videoPlayerRouter, contentGateway, contentAccessChecker, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
	}
}
