/*
 * Static setters that fill the two protected analytics fields of a BasePresenterFragment from
 * outside the fragment, which works because the injector is in the same package.
 */
package com.zenlera.domrutv.ui.fragments;

import com.zenlera.domrutv.ui.base.RxPresenter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

public final class FragmentInjector<Presenter extends RxPresenter> {

	public static <Presenter extends RxPresenter> void setAnalytics(
			BasePresenterFragment<Presenter> baseFragment,
			com.zenlera.domrutv.monitoring.AnalyticsTracker analytics) {

		baseFragment.analytics = analytics;

	}

	public static <Presenter extends RxPresenter> void setAnalyticsTracker(
			BasePresenterFragment<Presenter> baseFragment,
			AnalyticsTracker analyticsTracker) {

		baseFragment.analyticsTracker = analyticsTracker;

	}

}
