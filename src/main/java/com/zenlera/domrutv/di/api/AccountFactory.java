/*
 * Builds a ChannelPackageFunction from a ScreenRouter and a RecordingGateway. Each get() call
 * resolves both stored Providers, passes the values to provideAccount, and that delegates
 * construction to ApiModule.createDataCore and null-checks the result. create only wraps the
 * constructor, while the static proxy and provide methods let other code run the same path with
 * its own Providers or with ready instances.
 */
package com.zenlera.domrutv.di.api;

import com.zenlera.domrutv.business.gateway.RecordingGateway;
import com.zenlera.domrutv.checks.ChannelPackageFunction;
import com.zenlera.domrutv.navigation2.ScreenRouter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for ChannelPackageFunction.
 */
public final class AccountFactory implements Factory
{
    /**
     * Providers are kept unresolved, so every get() asks them again; whether that yields a fresh
     * or a shared object is up to each Provider.
     */
    private Provider<ScreenRouter> routerProvider;
    private Provider<RecordingGateway> recordingGatewayProvider;

    public AccountFactory(Provider<ScreenRouter> routerProvider, Provider<RecordingGateway> recordingGatewayProvider)
    {
        this.routerProvider = routerProvider;
        this.recordingGatewayProvider = recordingGatewayProvider;
    }

    @Override
    public ChannelPackageFunction get()
    {
        return AccountFactory.proxyProvideAccount(this.routerProvider, recordingGatewayProvider);
    }

    public static AccountFactory create(Provider<ScreenRouter> routerProvider, Provider<RecordingGateway> recordingGatewayProvider)
    {
        return new AccountFactory(routerProvider, recordingGatewayProvider);
    }

    public static ChannelPackageFunction proxyProvideAccount(Provider<ScreenRouter> routerProvider,
                                                             Provider<RecordingGateway> recordingGatewayProvider)
    {
        // Both Providers are resolved here, router first, before any construction happens, so a
        // failure in either Provider surfaces before ApiModule is reached.
        return provideAccount(
                routerProvider.get(),
                recordingGatewayProvider.get());
    }

    public static ChannelPackageFunction provideAccount(ScreenRouter router, RecordingGateway recordingGateway)
    {
        // checkNotNull throws a NullPointerException carrying this message if createDataCore
        // returns null, so get() never hands out null.
        return Preconditions.checkNotNull(ApiModule.createDataCore(router, recordingGateway),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
