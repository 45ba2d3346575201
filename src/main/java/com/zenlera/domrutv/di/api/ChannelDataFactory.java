/*
 * Builds a CatchupActivationFunction from a ScreenRouter, a ResourceProvider and a
 * RecordingGateway. get() forwards the three stored Providers to proxyProvideChannelData, which
 * resolves them and calls provideChannelData. That method constructs the object through
 * ApiModule.createDataState and rejects a null result.
 */
package com.zenlera.domrutv.di.api;

import com.zenlera.domrutv.business.gateway.RecordingGateway;
import com.zenlera.domrutv.checks.CatchupActivationFunction;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.utils.ResourceProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChannelDataFactory implements Factory
{
    /**
     * Providers are held unresolved until get() runs. Each call resolves all three again and
     * builds a new CatchupActivationFunction.
     */
    private Provider<ScreenRouter> routerProvider;
    private Provider<ResourceProvider> resourceProviderProvider;
    private Provider<RecordingGateway> recordingGatewayProvider;

    @Override
    public CatchupActivationFunction get()
    {
        return ChannelDataFactory.proxyProvideChannelData(routerProvider, resourceProviderProvider,
                recordingGatewayProvider);
    }

    public static CatchupActivationFunction proxyProvideChannelData(Provider<ScreenRouter> routerProvider,
                                                                    Provider<ResourceProvider> resourceProviderProvider,
                                                                    Provider<RecordingGateway> recordingGatewayProvider)
    {
        // Resolution order follows the parameter order of ApiModule.createDataState, which is
        // router, resource provider, recording gateway.
        return provideChannelData(routerProvider.get(),
                resourceProviderProvider.get(),
                recordingGatewayProvider.get());
    }

    public static CatchupActivationFunction provideChannelData(ScreenRouter router,
                                                               ResourceProvider resourceProvider,
                                                               RecordingGateway recordingGateway)
    {
        // A null from createDataState makes checkNotNull throw a NullPointerException with this
        // message, so callers always receive an object.
        return Preconditions.checkNotNull(
                ApiModule.createDataState(router, resourceProvider, recordingGateway),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
