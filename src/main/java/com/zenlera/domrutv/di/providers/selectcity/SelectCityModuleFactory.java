/*
 * Supplies SelectCityPresenter instances. get calls createSelectCityPresenter, which resolves the
 * region repository provider and then the analytics provider and passes both values through
 * provideSelectCityPresenter to SelectCityModule. Because the module constructs with new, each get
 * returns a distinct presenter.
 */
package com.zenlera.domrutv.di.providers.selectcity;

import com.zenlera.domrutv.business.gateway.RegionRepository;
import com.zenlera.domrutv.ui.dialogs.selectcity.SelectCityPresenter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SelectCityModuleFactory
	implements Factory
{
	/**
	 * Supplies the RegionRepository argument and is resolved first.
	 */
	private Provider<RegionRepository> businessProvider;
	private Provider<AnalyticsTracker> analyticsTrackerProvider;

	@Override
	public Object get()
	{
		return createSelectCityPresenter();
	}

	public SelectCityPresenter createSelectCityPresenter()
	{
		return createSelectCityPresenterFromProviders(this.businessProvider, this.analyticsTrackerProvider);
	}

	public static SelectCityPresenter createSelectCityPresenterFromProviders(Provider<RegionRepository> regionRepositoryProvider, Provider<AnalyticsTracker> analyticsTrackerProvider)
	{
		return provideSelectCityPresenter(regionRepositoryProvider.get(), analyticsTrackerProvider.get());
	}

	public static SelectCityPresenter provideSelectCityPresenter(RegionRepository regionRepository, AnalyticsTracker analyticsTracker)
	{
		// SelectCityModule.provideSelectCityPresenter returns a newly constructed object, so this
		// null check acts only as a contract guard.
		return Preconditions.checkNotNull(SelectCityModule.provideSelectCityPresenter(regionRepository, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
	}
}
