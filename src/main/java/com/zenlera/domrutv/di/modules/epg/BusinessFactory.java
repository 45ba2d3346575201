package com.zenlera.domrutv.di.modules.epg;

import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.CatalogService;
import com.zenlera.core.api.data.service.ChannelService;
import com.zenlera.core.api.data.service.CustomListService;
import com.zenlera.core.api.data.service.EpgService;
import com.zenlera.core.api.data.service.MovieAssetService;
import com.zenlera.core.api.data.service.MultiscreenService;
import com.zenlera.core.api.data.service.PackageService;
import com.zenlera.core.api.data.service.ParentControlService;
import com.zenlera.domrutv.business.gateway.ProgramGateway;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the ProgramGateway through EpgModule.createEpgBusiness from nine API service providers.
 * Each provider's type argument, not its field name, decides which service it supplies.
 */
public final class BusinessFactory implements Factory<ProgramGateway> {

    private EpgModule module;

    private Provider<ChannelService> authClient;
    private Provider<CustomListService> sessionClient;
    private Provider<PackageService> cache;
    private Provider<AuthService> httpClient;
    private Provider<EpgService> dataClient;
    private Provider<MultiscreenService> accountClient;
    private Provider<MovieAssetService> interceptorClient;
    private Provider<ParentControlService> networkClient;
    private Provider<CatalogService> deviceClient;

    @Override
    public ProgramGateway get() {
        // Each call resolves all nine services and creates a fresh gateway. Any sharing of one
        // gateway has to come from outside this factory.
        return provideInstance(module, authClient, sessionClient, cache,
                httpClient, dataClient, accountClient, interceptorClient,
                networkClient, deviceClient);
    }

    public static ProgramGateway provideInstance(EpgModule module, Provider<ChannelService> authClient,
                                                 Provider<CustomListService> sessionClient, Provider<PackageService> cache,
                                                 Provider<AuthService> httpClient, Provider<EpgService> dataClient,
                                                 Provider<MultiscreenService> accountClient, Provider<MovieAssetService> interceptorClient,
                                                 Provider<ParentControlService> networkClient, Provider<CatalogService> deviceClient) {
        // Providers are called in the order ChannelService, CustomListService, PackageService,
        // AuthService, EpgService, MultiscreenService, MovieAssetService, ParentControlService,
        // CatalogService. An exception from one skips the rest.
        return proxyBusiness(module, authClient.get(), sessionClient.get(), cache.get(), httpClient.get(),
                dataClient.get(), accountClient.get(), interceptorClient.get(), networkClient.get(),
                deviceClient.get());
    }

    public static ProgramGateway proxyBusiness(EpgModule instance, ChannelService authClient,
                                               CustomListService sessionClient, PackageService cache,
                                               AuthService httpClient, EpgService dataClient,
                                               MultiscreenService accountClient, MovieAssetService interceptorClient,
                                               ParentControlService networkClient, CatalogService deviceClient) {
        // Order must match createEpgBusiness exactly. Every service type is distinct, so a swap
        // fails to compile. A null gateway throws NullPointerException here.
        return Preconditions.checkNotNull(instance.createEpgBusiness(authClient, sessionClient, cache, httpClient, dataClient, accountClient, interceptorClient, networkClient, deviceClient),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
