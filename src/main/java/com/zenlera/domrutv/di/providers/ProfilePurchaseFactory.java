/*
 * Builds a PurchasePresenter from five dependencies via AppModule.providePurchaseCommands. get
 * calls createPurchase, which passes the stored providers to createPurchaseFromProviders. That
 * method resolves each provider in parameter order and forwards the values to providePurchase,
 * which rejects a null result. The class holds only providers, so each get yields whatever those
 * providers and AppModule produce at that moment.
 */
package com.zenlera.domrutv.di.providers;

import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.features.profile.detail.purchase.PurchasePresenter;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfilePurchaseFactory
	implements Factory
{
	private Provider<ScreenRouter> screenRouterProvider;
	private Provider<VideoPlayerRouter> videoPlayerRouterProvider;
	/**
	 * Despite its name, fills the ContentGateway parameter.
	 */
	private Provider<ContentGateway> businessProvider;
	private Provider<ContentAccessChecker> contentAccessCheckerProvider;
	private Provider<AnalyticsTracker> analyticsTrackerProvider;

	@Override
	public Object get()
	{
		return createPurchase();
	}

	public PurchasePresenter createPurchase()
	{
		return createPurchaseFromProviders(screenRouterProvider, videoPlayerRouterProvider, businessProvider, contentAccessCheckerProvider, analyticsTrackerProvider);
	}

	public static PurchasePresenter createPurchaseFromProviders(Provider<ScreenRouter> screenRouterProvider, Provider<VideoPlayerRouter> videoPlayerRouterProvider, Provider<ContentGateway> contentGatewayProvider, Provider<ContentAccessChecker> contentAccessCheckerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider)
	{
		// Each provider is asked once per call, in this order.
		return providePurchase(screenRouterProvider.get(), videoPlayerRouterProvider.get(), contentGatewayProvider.get(), contentAccessCheckerProvider.get(), analyticsTrackerProvider.get());
	}

	public static PurchasePresenter providePurchase(ScreenRouter screenRouter, VideoPlayerRouter videoPlayerRouter, ContentGateway contentGateway, ContentAccessChecker contentAccessChecker, AnalyticsTracker analyticsTracker)
	{
		// A null from AppModule.providePurchaseCommands surfaces as a NullPointerException with
		// this message.
		return Preconditions.checkNotNull(AppModule.providePurchaseCommands(screenRouter, videoPlayerRouter, contentGateway, contentAccessChecker, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
	}
}
