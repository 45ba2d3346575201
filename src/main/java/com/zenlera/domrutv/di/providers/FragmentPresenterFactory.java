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

/**
 * Builds a SubscriptionPresenter; besides the five dependencies the purchase and seasons factories
 * use, it passes an AuthOrPackagePurchaseFilter fourth.
 */
public final class FragmentPresenterFactory
	implements Factory
{
	private Provider<ScreenRouter> primaryProvider;
	private Provider<VideoPlayerRouter> secondaryProvider;
	private Provider<ContentGateway> businessProvider;
	private Provider<AuthOrPackagePurchaseFilter> navigationProvider;
	private Provider<ContentAccessChecker> configProvider;
	private Provider<AnalyticsTracker> utilsProvider;

	@Override
	public Object get()
	{
		return createFragmentPresenter();
	}

	public SubscriptionPresenter createFragmentPresenter()
	{
		return createFragmentPresenterFromProviders(this.primaryProvider, this.secondaryProvider, this.businessProvider, this.navigationProvider, this.configProvider, this.utilsProvider);
	}

	/**
	 * Argument order must match MainModule.provideFragmentPresenter. All six types differ, so a
	 * swapped pair fails to compile instead of miswiring. Providers are read left to right, once
	 * per call.
	 */
	public static SubscriptionPresenter createFragmentPresenterFromProviders(Provider<ScreenRouter> paramProvider1, Provider<VideoPlayerRouter> paramProvider2, Provider<ContentGateway> paramProvider3, Provider<AuthOrPackagePurchaseFilter> paramProvider4, Provider<ContentAccessChecker> paramProvider5, Provider<AnalyticsTracker> paramProvider6)
	{
		return provideFragmentPresenter(paramProvider1.get(), paramProvider2.get(), paramProvider3.get(), paramProvider4.get(), paramProvider5.get(), paramProvider6.get());
	}

	public static SubscriptionPresenter provideFragmentPresenter(ScreenRouter paramScreenRouter, VideoPlayerRouter paramVideoPlayerRouter, ContentGateway paramContentGateway, AuthOrPackagePurchaseFilter paramAuthOrPackagePurchaseFilter, ContentAccessChecker paramContentAccessChecker, AnalyticsTracker paramAnalyticsTracker)
	{
		// Throws NullPointerException with this message if the module method returns null.
		return Preconditions.checkNotNull(AppModule.provideFilterCommands(paramScreenRouter, paramVideoPlayerRouter, paramContentGateway, paramAuthOrPackagePurchaseFilter, paramContentAccessChecker, paramAnalyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
	}
}
