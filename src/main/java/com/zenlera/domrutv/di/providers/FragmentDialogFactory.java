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

/**
 * Builds a SubscriptionProfilePresenter from eight dependencies through
 * MainModule.provideFragmentDialog.
 */
public final class FragmentDialogFactory
	implements Factory
{
	private Provider<ScreenRouter> primaryProvider;
	private Provider<VideoPlayerRouter> secondaryProvider;
	private Provider<ContentGateway> businessProvider;
	/**
	 * Go by the types, not the names: configProvider holds the DeviceGateway and deviceProvider
	 * the ContentAccessChecker.
	 */
	private Provider<DeviceGateway> configProvider;
	private Provider<PurchaseTypeFilter> coreProvider;
	private Provider<ResourceProvider> preferencesProvider;
	private Provider<ContentAccessChecker> deviceProvider;
	private Provider<AnalyticsTracker> utilsProvider;

	@Override
	public Object get()
	{
		return createFragmentDialog();
	}

	public SubscriptionProfilePresenter createFragmentDialog()
	{
		return createFragmentDialogFromProviders(this.primaryProvider, this.secondaryProvider, this.businessProvider, this.configProvider, this.coreProvider, this.preferencesProvider, this.deviceProvider, this.utilsProvider);
	}

	/**
	 * Each of the eight providers is asked once per call, left to right; the order must match
	 * provideFragmentDialog's parameters.
	 */
	public static SubscriptionProfilePresenter createFragmentDialogFromProviders(Provider<ScreenRouter> paramProvider1, Provider<VideoPlayerRouter> paramProvider2, Provider<ContentGateway> paramProvider3, Provider<DeviceGateway> paramProvider4, Provider<PurchaseTypeFilter> paramProvider5, Provider<ResourceProvider> paramProvider6, Provider<ContentAccessChecker> paramProvider7, Provider<AnalyticsTracker> paramProvider8)
	{
		return provideFragmentDialog(paramProvider1.get(), paramProvider2.get(), paramProvider3.get(), paramProvider4.get(), paramProvider5.get(), paramProvider6.get(), paramProvider7.get(), paramProvider8.get());
	}

	public static SubscriptionProfilePresenter provideFragmentDialog(ScreenRouter paramScreenRouter, VideoPlayerRouter paramVideoPlayerRouter, ContentGateway paramContentGateway, DeviceGateway paramDeviceGateway, PurchaseTypeFilter paramPurchaseTypeFilter, ResourceProvider paramResourceProvider, ContentAccessChecker paramContentAccessChecker, AnalyticsTracker paramAnalyticsTracker)
	{
		// Throws NullPointerException with this message if the module method returns null.
		return Preconditions.checkNotNull(AppModule.provideSearchCommands(paramScreenRouter, paramVideoPlayerRouter, paramContentGateway, paramDeviceGateway, paramPurchaseTypeFilter, paramResourceProvider, paramContentAccessChecker, paramAnalyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
	}
}
