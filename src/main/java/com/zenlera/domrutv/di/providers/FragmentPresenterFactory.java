/*
 * Produces a SubscriptionPresenter from six dependencies by way of
 * AppModule.provideFilterCommands. get calls createFragmentPresenter, which forwards the stored
 * providers to createFragmentPresenterFromProviders. That method resolves each provider once, in
 * parameter order, and passes the results to provideFragmentPresenter for the null check. Its
 * filter dependency is an AuthOrPackagePurchaseFilter, and it takes no ResourceProvider or
 * DeviceGateway.
 */
package com.zenlera.domrutv.di.providers;

import com.zenlera.core.reload.filter.AuthOrPackagePurchaseFilter;
import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.ui.fragments.subscriptions.SubscriptionPresenter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentPresenterFactory
	implements Factory
{
	private Provider<ScreenRouter> screenRouterProvider;
	private Provider<VideoPlayerRouter> videoPlayerRouterProvider;
	/**
	 * Supplies the ContentGateway argument despite its name.
	 */
	private Provider<ContentGateway> businessProvider;
	private Provider<AuthOrPackagePurchaseFilter> authOrPackagePurchaseFilterProvider;
	private Provider<ContentAccessChecker> contentAccessCheckerProvider;
	private Provider<AnalyticsTracker> analyticsTrackerProvider;

	@Override
	public Object get()
	{
		return createFragmentPresenter();
	}

	public SubscriptionPresenter createFragmentPresenter()
	{
		return createFragmentPresenterFromProviders(this.screenRouterProvider, this.videoPlayerRouterProvider, this.businessProvider, this.authOrPackagePurchaseFilterProvider, this.contentAccessCheckerProvider, this.analyticsTrackerProvider);
	}

	public static SubscriptionPresenter createFragmentPresenterFromProviders(Provider<ScreenRouter> screenRouterProvider, Provider<VideoPlayerRouter> videoPlayerRouterProvider, Provider<ContentGateway> contentGatewayProvider, Provider<AuthOrPackagePurchaseFilter> authOrPackagePurchaseFilterProvider, Provider<ContentAccessChecker> contentAccessCheckerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider)
	{
		// All six providers are queried again on each call, and this class keeps no presenter
		// between calls.
		return provideFragmentPresenter(screenRouterProvider.get(), videoPlayerRouterProvider.get(), contentGatewayProvider.get(), authOrPackagePurchaseFilterProvider.get(), contentAccessCheckerProvider.get(), analyticsTrackerProvider.get());
	}

	public static SubscriptionPresenter provideFragmentPresenter(ScreenRouter screenRouter, VideoPlayerRouter videoPlayerRouter, ContentGateway contentGateway, AuthOrPackagePurchaseFilter authOrPackagePurchaseFilter, ContentAccessChecker contentAccessChecker, AnalyticsTracker analyticsTracker)
	{
		// A null from AppModule.provideFilterCommands becomes a NullPointerException carrying this
		// message.
		return Preconditions.checkNotNull(AppModule.provideFilterCommands(screenRouter, videoPlayerRouter, contentGateway, authOrPackagePurchaseFilter, contentAccessChecker, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
	}
}
