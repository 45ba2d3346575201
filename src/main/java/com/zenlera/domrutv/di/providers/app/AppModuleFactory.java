/*
 * Wires the AnalyticsTracker from AppModule in this package to an Application supplier. get calls
 * createApplicationComponent, which takes the Application from the stored provider and passes it
 * to provideApplicationComponent. That static method calls AppModule.provideApplicationComponent
 * and checks the result. The tracker type is the one from the monitoring package, not the
 * utils.analytics AnalyticsTracker that the presenter factories take.
 */
package com.zenlera.domrutv.di.providers.app;

import android.app.Application;

import com.zenlera.domrutv.monitoring.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the AnalyticsTracker from AppModule. Neither this factory nor AppModule caches it, so
 * every get yields a new tracker.
 */
public final class AppModuleFactory
	implements Factory
{
	private final Provider<Application> applicationProvider;

	@Override
	public Object get()
	{
		return createApplicationComponent();
	}

	public AppModuleFactory(Provider<Application> applicationProvider)
	{
		this.applicationProvider = applicationProvider;
	}

	public AnalyticsTracker createApplicationComponent()
	{
		return createApplicationComponentFromProvider(this.applicationProvider);
	}

	public static AnalyticsTracker createApplicationComponentFromProvider(Provider<Application> applicationProvider)
	{
		return provideApplicationComponent(applicationProvider.get());
	}

	public static AppModuleFactory create(Provider<Application> applicationProvider)
	{
		return new AppModuleFactory(applicationProvider);
	}

	public static AnalyticsTracker provideApplicationComponent(Application application)
	{
		// AppModule.provideApplicationComponent constructs its result with new, so this check
		// cannot fail for it; it only guards the non-null contract.
		return Preconditions.checkNotNull(AppModule.provideApplicationComponent(application), "Cannot return null from a non-@Nullable @Provides method");
	}
}
