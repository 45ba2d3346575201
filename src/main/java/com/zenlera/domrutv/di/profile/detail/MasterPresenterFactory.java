/*
 * Creates ProfileMasterPresenter instances for Dagger by resolving a ScreenRouter, a
 * ProfileScreenRouter and a ParentBalanceGateway and forwarding them to
 * MasterModule.provideMasterPresenter. get() hands its stored module and providers to
 * getFromProviders, which resolves each provider once per call. provideMasterPresenter then calls
 * the module and refuses a null result. The gateway type here is the one MasterBusinessFactory
 * produces.
 */
package com.zenlera.domrutv.di.profile.detail;

import com.zenlera.domrutv.business.gateway.ParentBalanceGateway;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.features.profilenav.ProfileScreenRouter;
import com.zenlera.domrutv.features.profile.master.ProfileMasterPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * screenRouterProvider yields the ScreenRouter and routerProvider the ProfileScreenRouter. They are
 * distinct types, so swapping them fails to compile.
 */
public final class MasterPresenterFactory implements Factory<ProfileMasterPresenter> {
    private MasterModule module;
    private Provider<ScreenRouter> screenRouterProvider;
    private Provider<ProfileScreenRouter> routerProvider;
    private Provider<ParentBalanceGateway> businessProvider;

    @Override
    public final ProfileMasterPresenter get() {
        // Each call builds a new presenter through the module; nothing is kept between calls.
        return getFromProviders(module, this.screenRouterProvider, this.routerProvider,
                this.businessProvider);
    }

    public static ProfileMasterPresenter getFromProviders(MasterModule module,
            Provider<ScreenRouter> screenRouterProvider,
            Provider<ProfileScreenRouter> routerProvider,
            Provider<ParentBalanceGateway> businessProvider) {
        // Resolution order is screen router, profile router, then gateway; an exception from any
        // provider stops construction before the module is reached.
        return provideMasterPresenter(module, screenRouterProvider.get(), routerProvider.get(),
                businessProvider.get());
    }

    public static ProfileMasterPresenter provideMasterPresenter(MasterModule module,
            ScreenRouter router, ProfileScreenRouter profileScreenRouter, ParentBalanceGateway business) {
        // A null presenter from the module is turned into a NullPointerException with the message
        // below.
        return Preconditions.checkNotNull(module.provideMasterPresenter(router, profileScreenRouter, business),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
