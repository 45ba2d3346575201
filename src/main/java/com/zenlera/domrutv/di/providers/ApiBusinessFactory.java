/*
 * Builds a RegionRepository on demand from a RegionService supplier. get calls createBusiness,
 * which reads the stored provider once and passes the service through provideBusiness to
 * AppModule.provideDataSource. The static variants let a caller skip the instance and pass a
 * provider or a ready service directly. This class caches nothing, so each get repeats the whole
 * chain.
 */
package com.zenlera.domrutv.di.providers;

import com.zenlera.core.api.data.service.RegionService;
import com.zenlera.domrutv.business.gateway.RegionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiBusinessFactory
	implements Factory
{
	private Provider<RegionService> apiProvider;

	public ApiBusinessFactory(Provider<RegionService> apiProvider)
	{
		this.apiProvider = apiProvider;
	}

	@Override
	public Object get()
	{
		return createBusiness();
	}

	public static ApiBusinessFactory create(Provider<RegionService> apiProvider)
	{
		return new ApiBusinessFactory(apiProvider);
	}

	public RegionRepository createBusiness()
	{
		return createBusinessFromProvider(this.apiProvider);
	}

	public static RegionRepository createBusinessFromProvider(Provider<RegionService> regionServiceProvider)
	{
		return provideBusiness(regionServiceProvider.get());
	}

	public static RegionRepository provideBusiness(RegionService regionService)
	{
		// A null from AppModule.provideDataSource becomes a NullPointerException carrying this
		// message, so callers never receive null.
		return Preconditions.checkNotNull(AppModule.provideDataSource(regionService), "Cannot return null from a non-@Nullable @Provides method");
	}
}
