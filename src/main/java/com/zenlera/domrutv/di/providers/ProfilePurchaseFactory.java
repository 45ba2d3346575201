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

/**
 * Builds a PurchasePresenter from five dependencies by delegating to
 * MainModule.providePurchaseCommands.
 */
public final class ProfilePurchaseFactory
	implements Factory
{
	private Provider<ScreenRouter> primaryProvider;
	private Provider<VideoPlayerRouter> secondaryProvider;
	private Provider<ContentGateway> businessProvider;
	private Provider<ContentAccessChecker> configProvider;
	private Provider<AnalyticsTracker> utilsProvider;

	/**
	 * Factory is used raw here, so get returns Object; callers that need the typed presenter use
	 * createPurchase.
	 */
	@Override
	public Object get()
	{
		return createPurchase();
	}

	public PurchasePresenter createPurchase()
	{
		return createPurchaseFromProviders(primaryProvider, secondaryProvider, businessProvider, configProvider, utilsProvider);
	}

	/**
	 * Static so a presenter can be built without a factory instance. Each provider's get runs once
	 * per call, left to right in parameter order.
	 */
	public static PurchasePresenter createPurchaseFromProviders(Provider<ScreenRouter> paramProvider1, Provider<VideoPlayerRouter> paramProvider2, Provider<ContentGateway> paramProvider3, Provider<ContentAccessChecker> paramProvider4, Provider<AnalyticsTracker> paramProvider5)
	{
		return providePurchase(paramProvider1.get(), paramProvider2.get(), paramProvider3.get(), paramProvider4.get(), paramProvider5.get());
	}

	public static PurchasePresenter providePurchase(ScreenRouter paramScreenRouter, VideoPlayerRouter paramVideoPlayerRouter, ContentGateway paramContentGateway, ContentAccessChecker paramContentAccessChecker, AnalyticsTracker paramAnalyticsTracker)
	{
		// A null from the module method throws NullPointerException with this message instead of
		// being injected.
		return Preconditions.checkNotNull(AppModule.providePurchaseCommands(paramScreenRouter, paramVideoPlayerRouter, paramContentGateway, paramContentAccessChecker, paramAnalyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
	}
}
