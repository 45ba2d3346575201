/*
 * Builds a MultiscreenStatusFunction from a DeviceGateway. get() resolves the single Provider
 * through proxyProvideState, and provideState builds the object through
 * ApiModule.createBusinessState and rejects null.
 */
package com.zenlera.domrutv.di.api;

import com.zenlera.domrutv.business.gateway.DeviceGateway;
import com.zenlera.domrutv.checks.MultiscreenStatusFunction;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StateFactory implements Factory
{
    private Provider<DeviceGateway> deviceGatewayProvider;

    @Override
    public MultiscreenStatusFunction get()
    {
        return StateFactory.proxyProvideState(deviceGatewayProvider);
    }

    public static MultiscreenStatusFunction proxyProvideState(Provider<DeviceGateway> deviceGatewayProvider)
    {
        // One Provider lookup per call. A new MultiscreenStatusFunction is constructed each time.
        return provideState(deviceGatewayProvider.get());
    }

    public static MultiscreenStatusFunction provideState(DeviceGateway deviceGateway)
    {
        // checkNotNull throws a NullPointerException with this message on a null result.
        return Preconditions.checkNotNull(ApiModule.createBusinessState(deviceGateway),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
