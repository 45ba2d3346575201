/*
 * Builds a BillingStbGateway through BuyAssetModule.createBuyAssetRepository, with the Provider,
 * proxy and null-check chain used across these factories.
 */
package com.zenlera.domrutv.di.buyasset;

import com.zenlera.core.api.data.service.BillingStbService;
import com.zenlera.core.api.data.service.KeyValueStore;
import com.zenlera.domrutv.business.gateway.BillingStbGateway;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the BillingStbGateway. keyValueStoreProvider supplies the KeyValueStore and serviceProvider
 * supplies the BillingStbService.
 */
public final class BuyAssetRepositoryFactory implements Factory
{
    private Provider<KeyValueStore> keyValueStoreProvider;
    private Provider<BillingStbService> serviceProvider;

    @Override
    public BillingStbGateway get()
    {
        // Both Providers are passed in the order createBuyAssetRepository takes them, key-value
        // store first.
        return BuyAssetRepositoryFactory.proxyProvideBuyAssetRepository(this.keyValueStoreProvider,
                this.serviceProvider);
    }

    public static BillingStbGateway proxyProvideBuyAssetRepository(Provider<KeyValueStore> keyValueStoreProvider,
                                                                   Provider<BillingStbService> serviceProvider)
    {
        // Each call resolves both Providers once, so a new gateway is built over whatever the
        // Providers return at that moment.
        return provideBuyAssetRepository(
                keyValueStoreProvider.get(),
                serviceProvider.get());
    }

    public static BillingStbGateway provideBuyAssetRepository(KeyValueStore keyValue,
                                                              BillingStbService service)
    {
        // A null result from createBuyAssetRepository becomes a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(BuyAssetModule.createBuyAssetRepository(keyValue, service),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
