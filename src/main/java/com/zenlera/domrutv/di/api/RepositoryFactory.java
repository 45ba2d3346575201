package com.zenlera.domrutv.di.api;

import com.zenlera.core.api.data.service.CatalogService;
import com.zenlera.core.api.data.service.PackageService;
import com.zenlera.domrutv.business.gateway.RecordingGateway;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the RecordingGateway from the catalog and package services through the static
 * ApiModule.provideRepository.
 */
public final class RepositoryFactory implements Factory<RecordingGateway> {

    private Provider<CatalogService> tokenStore;
    private Provider<PackageService> network;

    @Override
    public RecordingGateway get() {
        return provideInstance(tokenStore, network);
    }

    public static RecordingGateway provideInstance(Provider<CatalogService> tokenStore, Provider<PackageService> network) {
        return proxyRepository(tokenStore.get(), network.get());
    }

    /**
     * cache and client receive the CatalogService and PackageService resolved in provideInstance.
     * A null result throws NullPointerException.
     */
    public static RecordingGateway proxyRepository(CatalogService cache, PackageService client) {
        return Preconditions.checkNotNull(ApiModule.createBusinessCore(cache, client),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
