package com.zenlera.domrutv.di.module.search;

import com.zenlera.core.api.data.service.CatalogService;
import com.zenlera.domrutv.business.gateway.ChannelInfoGateway;
import com.zenlera.domrutv.business.impl.ShowcaseRepository;

import dagger.internal.Preconditions;

/**
 * Supplies the search screen's ChannelInfoGateway: a new ShowcaseRepository over the catalog
 * service on every call.
 */
public final class ChannelInfoGatewayFactory {

    public static ChannelInfoGateway provideChannelInfoGateway(CatalogService catalogService) {
        return Preconditions.checkNotNull(new ShowcaseRepository(catalogService),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
