/*
 * Supplies a RecordingGateway by resolving a CatalogService and a PackageService from its
 * providers on each get(). It passes them to the static ApiModule.createBusinessCore, whose result
 * is checked for null.
 */
package com.zenlera.domrutv.di.api;

import com.zenlera.core.api.data.service.CatalogService;
import com.zenlera.core.api.data.service.PackageService;
import com.zenlera.domrutv.business.gateway.RecordingGateway;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryFactory implements Factory<RecordingGateway> {

    private Provider<CatalogService> catalogServiceProvider;
    private Provider<PackageService> packageServiceProvider;

    @Override
    public RecordingGateway get() {
        return provideInstance(catalogServiceProvider, packageServiceProvider);
    }

    /**
     * Resolves catalogServiceProvider before packageServiceProvider, so a failure in the first
     * leaves the second unasked. No value is kept between calls.
     */
    public static RecordingGateway provideInstance(Provider<CatalogService> catalogServiceProvider, Provider<PackageService> packageServiceProvider) {
        return proxyRepository(catalogServiceProvider.get(), packageServiceProvider.get());
    }

    /**
     * catalogService and packageService are the services resolved in provideInstance.
     * A null result throws NullPointerException.
     */
    public static RecordingGateway proxyRepository(CatalogService catalogService, PackageService packageService) {
        // createBusinessCore is static on ApiModule, so no module object is needed.
        return Preconditions.checkNotNull(ApiModule.createBusinessCore(catalogService, packageService),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
