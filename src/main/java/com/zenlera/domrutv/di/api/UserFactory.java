/*
 * Builds a DeviceAutoBindFunction from a DeviceGateway. get() resolves the Provider through
 * proxyProvideUser, and provideUser builds the object through ApiModule.createDataStore and
 * rejects null.
 */
package com.zenlera.domrutv.di.api;

import com.zenlera.domrutv.business.gateway.DeviceGateway;
import com.zenlera.domrutv.checks.DeviceAutoBindFunction;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserFactory implements Factory
{
    private Provider<DeviceGateway> deviceGatewayProvider;

    @Override
    public DeviceAutoBindFunction get()
    {
        return UserFactory.proxyProvideUser(deviceGatewayProvider);
    }

    public static DeviceAutoBindFunction proxyProvideUser(Provider<DeviceGateway> deviceGatewayProvider)
    {
        // The gateway is resolved on each call, and each call yields a new DeviceAutoBindFunction.
        return provideUser(deviceGatewayProvider.get());
    }

    public static DeviceAutoBindFunction provideUser(DeviceGateway deviceGateway)
    {
        // A null from createDataStore makes checkNotNull throw a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(ApiModule.createDataStore(deviceGateway),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
