/*
 * Builds a SelectCityPresenter by passing a RegionRepository and an AnalyticsTracker straight to
 * its constructor, giving a new presenter on each call.
 */
package com.zenlera.domrutv.di.providers.selectcity;

import com.zenlera.domrutv.business.gateway.RegionRepository;
import com.zenlera.domrutv.ui.dialogs.selectcity.SelectCityPresenter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

public abstract class SelectCityModule
{
	static SelectCityPresenter provideSelectCityPresenter(RegionRepository regionRepository, AnalyticsTracker analyticsTracker)
	{
		return new SelectCityPresenter(regionRepository, analyticsTracker);
	}
}
