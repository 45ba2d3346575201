/*
 * Supplies a ProgramGateway built from nine API services. Each get() resolves the ChannelService,
 * CustomListService, PackageService, AuthService, EpgService, MultiscreenService,
 * MovieAssetService, ParentControlService and CatalogService providers and hands them, with the
 * held EpgModule, to createEpgBusiness. Control runs from get() to provideInstance, which resolves
 * the providers, and then to proxyBusiness, which calls the module and rejects a null result. As
 * EpgModule is written, the gateway returned is a ContentGatewayImpl.
 */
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

public final class BusinessFactory implements Factory<ProgramGateway> {

    /**
     * Shared by every get(). createEpgBusiness is an instance method, so this must be non-null
     * when get() runs, or proxyBusiness throws NullPointerException.
     */
    private EpgModule module;

    /**
     * The nine service providers below are read in declaration order on every get(), which matches
     * the parameter order of createEpgBusiness.
     */
    private Provider<ChannelService> channelServiceProvider;
    private Provider<CustomListService> customListServiceProvider;
    private Provider<PackageService> packageServiceProvider;
    private Provider<AuthService> authServiceProvider;
    private Provider<EpgService> epgServiceProvider;
    private Provider<MultiscreenService> multiscreenServiceProvider;
    private Provider<MovieAssetService> movieAssetServiceProvider;
    private Provider<ParentControlService> parentControlServiceProvider;
    private Provider<CatalogService> catalogServiceProvider;

    @Override
    public ProgramGateway get() {
        return provideInstance(module, channelServiceProvider, customListServiceProvider, packageServiceProvider,
                authServiceProvider, epgServiceProvider, multiscreenServiceProvider, movieAssetServiceProvider,
                parentControlServiceProvider, catalogServiceProvider);
    }

    public static ProgramGateway provideInstance(EpgModule module, Provider<ChannelService> channelServiceProvider,
                                                 Provider<CustomListService> customListServiceProvider, Provider<PackageService> packageServiceProvider,
                                                 Provider<AuthService> authServiceProvider, Provider<EpgService> epgServiceProvider,
                                                 Provider<MultiscreenService> multiscreenServiceProvider, Provider<MovieAssetService> movieAssetServiceProvider,
                                                 Provider<ParentControlService> parentControlServiceProvider, Provider<CatalogService> catalogServiceProvider) {
        // Each provider's get() runs once per call, left to right. An exception from one stops the
        // rest, and no resolved service is stored in the factory.
        return proxyBusiness(module, channelServiceProvider.get(), customListServiceProvider.get(), packageServiceProvider.get(), authServiceProvider.get(),
                epgServiceProvider.get(), multiscreenServiceProvider.get(), movieAssetServiceProvider.get(), parentControlServiceProvider.get(),
                catalogServiceProvider.get());
    }

    /**
     * Accepts resolved services, so the gateway can be built without providers. If
     * createEpgBusiness returns null, Preconditions.checkNotNull throws NullPointerException with
     * the message below.
     */
    public static ProgramGateway proxyBusiness(EpgModule instance, ChannelService channelService,
                                               CustomListService customListService, PackageService packageService,
                                               AuthService authService, EpgService epgService,
                                               MultiscreenService multiscreenService, MovieAssetService movieAssetService,
                                               ParentControlService parentControlService, CatalogService catalogService) {
        return Preconditions.checkNotNull(instance.createEpgBusiness(channelService, customListService, packageService, authService, epgService, multiscreenService, movieAssetService, parentControlService, catalogService),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
