/*
 * Builds an AdultPostersAllowedFunction from an Android Context, an AuthService and a
 * ParentControlService. get() passes the stored Providers to proxyProvideDeviceState, which
 * resolves them in argument order. provideDeviceState then builds the object through
 * ApiModule.createDataContext and rejects null.
 */
package com.zenlera.domrutv.di.api;

import android.content.Context;

import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.ParentControlService;
import com.zenlera.domrutv.checks.AdultPostersAllowedFunction;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceStateFactory implements Factory
{
    /**
     * Providers for the three inputs, read only inside get(). No ScreenRouter is involved in this
     * construction.
     */
    private Provider<Context> contextProvider;
    private Provider<AuthService> authServiceProvider;
    private Provider<ParentControlService> parentControlServiceProvider;

    @Override
    public AdultPostersAllowedFunction get()
    {
        // Arguments go in the order that ApiModule.createDataContext expects, which is context,
        // auth service, parent-control service.
        return DeviceStateFactory.proxyProvideDeviceState(contextProvider,
                authServiceProvider,
                parentControlServiceProvider);
    }

    public static AdultPostersAllowedFunction proxyProvideDeviceState(Provider<Context> contextProvider,
                                                                      Provider<AuthService> authServiceProvider,
                                                                      Provider<ParentControlService> parentControlServiceProvider)
    {
        // Each call resolves all three Providers once before construction.
        return provideDeviceState(
                contextProvider.get(),
                authServiceProvider.get(),
                parentControlServiceProvider.get());
    }

    public static AdultPostersAllowedFunction provideDeviceState(Context context,
                                                                 AuthService authService,
                                                                 ParentControlService parentControlService)
    {
        // If createDataContext returned null, checkNotNull would throw a NullPointerException with
        // this message rather than return it.
        return Preconditions.checkNotNull(
                ApiModule.createDataContext(context, authService, parentControlService),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
