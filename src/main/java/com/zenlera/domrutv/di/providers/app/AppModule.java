/*
 * Creates an AnalyticsTracker as a new GoogleAnalyticsTracker for the given Application, passing
 * true as its second argument, with a fresh instance on each call.
 */
package com.zenlera.domrutv.di.providers.app;

import android.app.Application;

import com.zenlera.domrutv.monitoring.AnalyticsTracker;
import com.zenlera.domrutv.monitoring.analytics.GoogleAnalyticsTracker;

public abstract class AppModule
{
	static AnalyticsTracker provideApplicationComponent(Application application)
	{
		return new GoogleAnalyticsTracker(application, true);
	}
}
