/*
 * Assembles a SubscriptionProfilePresenter from eight dependencies through
 * AppModule.provideSearchCommands. get goes to createFragmentDialog, which passes the eight stored
 * providers to createFragmentDialogFromProviders. That method calls get on each provider in
 * parameter order and hands the values to provideFragmentDialog, which performs the null check.
 * Every call resolves all eight providers afresh, so any reuse of instances depends on the
 * providers themselves.
 */
package com.zenlera.domrutv.di.providers;

import com.zenlera.core.reload.filter.PurchaseTypeFilter;
import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.business.gateway.DeviceGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.ui.fragments.commands.SubscriptionProfilePresenter;
import com.zenlera.domrutv.utils.ResourceProvider;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentDialogFactory
	implements Factory
{
	private Provider<ScreenRouter> screenRouterProvider;
	private Provider<VideoPlayerRouter> videoPlayerRouterProvider;
	/**
	 * Named businessProvider, but it fills the ContentGateway slot in every call below.
	 */
	private Provider<ContentGateway> businessProvider;
	private Provider<DeviceGateway> deviceGatewayProvider;
	private Provider<PurchaseTypeFilter> purchaseTypeFilterProvider;
	private Provider<ResourceProvider> resourceProviderProvider;
	private Provider<ContentAccessChecker> contentAccessCheckerProvider;
	private Provider<AnalyticsTracker> analyticsTrackerProvider;

	@Override
	public Object get()
	{
		return createFragmentDialog();
	}

	public SubscriptionProfilePresenter createFragmentDialog()
	{
		// The arguments follow the parameter order of createFragmentDialogFromProviders:
		// ScreenRouter first and AnalyticsTracker last, with businessProvider third as the
		// ContentGateway.
		return createFragmentDialogFromProviders(this.screenRouterProvider, this.videoPlayerRouterProvider, this.businessProvider, this.deviceGatewayProvider, this.purchaseTypeFilterProvider, this.resourceProviderProvider, this.contentAccessCheckerProvider, this.analyticsTrackerProvider);
	}

	public static SubscriptionProfilePresenter createFragmentDialogFromProviders(Provider<ScreenRouter> screenRouterProvider, Provider<VideoPlayerRouter> videoPlayerRouterProvider, Provider<ContentGateway> contentGatewayProvider, Provider<DeviceGateway> deviceGatewayProvider, Provider<PurchaseTypeFilter> purchaseTypeFilterProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<ContentAccessChecker> contentAccessCheckerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider)
	{
		// Providers are resolved left to right, so if one throws, the providers after it are never
		// asked.
		return provideFragmentDialog(screenRouterProvider.get(), videoPlayerRouterProvider.get(), contentGatewayProvider.get(), deviceGatewayProvider.get(), purchaseTypeFilterProvider.get(), resourceProviderProvider.get(), contentAccessCheckerProvider.get(), analyticsTrackerProvider.get());
	}

	public static SubscriptionProfilePresenter provideFragmentDialog(ScreenRouter screenRouter, VideoPlayerRouter videoPlayerRouter, ContentGateway contentGateway, DeviceGateway deviceGateway, PurchaseTypeFilter purchaseTypeFilter, ResourceProvider resourceProvider, ContentAccessChecker contentAccessChecker, AnalyticsTracker analyticsTracker)
	{
		// AppModule.provideSearchCommands receives the resolved values unchanged; a null result
		// throws NullPointerException with this message rather than being returned.
		return Preconditions.checkNotNull(AppModule.provideSearchCommands(screenRouter, videoPlayerRouter, contentGateway, deviceGateway, purchaseTypeFilter, resourceProvider, contentAccessChecker, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
	}
}
