package com.zenlera.domrutv.di.providers.selectcity;

import com.zenlera.domrutv.business.gateway.RegionRepository;
import com.zenlera.domrutv.ui.dialogs.selectcity.SelectCityPresenter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a SelectCityPresenter. Nothing here or in SelectCityModule caches it, so each get
 * builds a new one.
 */
public final class SelectCityModuleFactory
	implements Factory
{
	private Provider<RegionRepository> businessProvider;
	private Provider<AnalyticsTracker> utilsProvider;

	@Override
	public Object get()
	{
		return createSelectCityPresenter();
	}

	public SelectCityPresenter createSelectCityPresenter()
	{
		return createSelectCityPresenterFromProviders(this.businessProvider, this.utilsProvider);
	}

	public static SelectCityPresenter createSelectCityPresenterFromProviders(Provider<RegionRepository> paramProvider1, Provider<AnalyticsTracker> paramProvider2)
	{
		// The repository is requested before the tracker, matching the module's parameter order.
		return provideSelectCityPresenter(paramProvider1.get(), paramProvider2.get());
	}

	public static SelectCityPresenter provideSelectCityPresenter(RegionRepository paramRegionRepository, AnalyticsTracker paramAnalyticsTracker)
	{
		// This check cannot fire while SelectCityModule builds the presenter with new.
		return Preconditions.checkNotNull(SelectCityModule.provideSelectCityPresenter(paramRegionRepository, paramAnalyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
	}
}
