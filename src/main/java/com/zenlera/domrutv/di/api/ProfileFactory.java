/*
 * Builds a DeviceBindFunction from a ScreenRouter, a DeviceGateway and an AuthService. get() hands
 * the three stored Providers to proxyProvideProfile, which resolves them. provideProfile then
 * builds the object through ApiModule.createDataService and rejects a null result.
 */
package com.zenlera.domrutv.di.api;

import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.domrutv.business.gateway.DeviceGateway;
import com.zenlera.domrutv.checks.DeviceBindFunction;
import com.zenlera.domrutv.navigation2.ScreenRouter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileFactory implements Factory
{
    private Provider<ScreenRouter> routerProvider;
    private Provider<DeviceGateway> deviceGatewayProvider;
    /**
     * Holds the AuthService Provider. It is passed to the proxy as its third argument,
     * authServiceProvider.
     */
    private Provider<AuthService> serviceProvider;

    @Override
    public DeviceBindFunction get()
    {
        return ProfileFactory.proxyProvideProfile(routerProvider, deviceGatewayProvider, serviceProvider);
    }

    public static DeviceBindFunction proxyProvideProfile(Provider<ScreenRouter> routerProvider,
                                                         Provider<DeviceGateway> deviceGatewayProvider,
                                                         Provider<AuthService> authServiceProvider)
    {
        // Values are resolved in the order router, device gateway, auth service, which is the
        // parameter order of createDataService.
        return provideProfile(
                routerProvider.get(),
                deviceGatewayProvider.get(),
                authServiceProvider.get());
    }

    public static DeviceBindFunction provideProfile(ScreenRouter router,
                                                    DeviceGateway deviceGateway,
                                                    AuthService authService)
    {
        // A null from createDataService becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(ApiModule.createDataService(router, deviceGateway, authService),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
