/*
 * Creates ProfileInfoPresenter instances for Dagger by resolving a ScreenRouter and a
 * BalanceGateway and forwarding them to ProfileDetailModule.provideProfileInfoPresenter. get()
 * passes its stored module and providers to getFromProviders, which resolves both providers.
 * provideProfileInfoPresenter then calls the module and rejects a null result.
 */
package com.zenlera.domrutv.di.profile.detail;

import com.zenlera.domrutv.business.gateway.BalanceGateway;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.features.profile.detail.info.ProfileInfoPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * screenRouterProvider supplies the ScreenRouter and businessProvider the BalanceGateway for
 * ProfileInfoPresenter.
 */
public final class ProfileInfoPresenterFactory implements Factory<ProfileInfoPresenter> {
    private ProfileDetailModule module;
    private Provider<ScreenRouter> screenRouterProvider;
    private Provider<BalanceGateway> businessProvider;

    @Override
    public final ProfileInfoPresenter get() {
        // No instance is kept; each call ends in a new presenter from the module.
        return getFromProviders(module, this.screenRouterProvider, this.businessProvider);
    }

    public static ProfileInfoPresenter getFromProviders(ProfileDetailModule module,
            Provider<ScreenRouter> screenRouterProvider,
            Provider<BalanceGateway> businessProvider) {
        // The router is resolved before the gateway; if either provider throws, the module is
        // never called.
        return provideProfileInfoPresenter(module, screenRouterProvider.get(),
                businessProvider.get());
    }

    public static ProfileInfoPresenter provideProfileInfoPresenter(ProfileDetailModule module,
            ScreenRouter router, BalanceGateway profileBusiness) {
        // If the module returns null, checkNotNull throws a NullPointerException with this message
        // instead of returning null.
        return Preconditions.checkNotNull(module.provideProfileInfoPresenter(router, profileBusiness),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
