/*
 * Produces the BalanceGateway binding by resolving a PreferencesService, ContactService and
 * BalanceService and passing them to ProfileDetailModule.provideProfileBusiness. get() hands its
 * stored module and providers to getFromProviders, which resolves all three.
 * provideProfileBusiness then calls the module and rejects a null return. The resulting gateway
 * has the type that ProfileInfoPresenterFactory's businessProvider yields for
 * ProfileInfoPresenter.
 */
package com.zenlera.domrutv.di.profile.detail;

import com.zenlera.core.api.data.service.BalanceService;
import com.zenlera.core.api.data.service.ContactService;
import com.zenlera.core.api.data.service.PreferencesService;
import com.zenlera.domrutv.business.gateway.BalanceGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies BalanceGateway via ProfileDetailModule.provideProfileBusiness. preferencesServiceProvider is the
 * source of the PreferencesService.
 */
public final class ProfileBusinessFactory implements Factory<BalanceGateway> {
    private ProfileDetailModule module;
    private Provider<PreferencesService> preferencesServiceProvider;
    private Provider<ContactService> contactServiceProvider;
    private Provider<BalanceService> balanceServiceProvider;

    @Override
    public final BalanceGateway get() {
        // Every call resolves the providers again and receives a new gateway from the module.
        return getFromProviders(module, this.preferencesServiceProvider, this.contactServiceProvider,
                this.balanceServiceProvider);
    }

    public static BalanceGateway getFromProviders(ProfileDetailModule module,
            Provider<PreferencesService> preferencesServiceProvider,
            Provider<ContactService> contactServiceProvider,
            Provider<BalanceService> balanceServiceProvider) {
        // Providers are resolved in declaration order before the module is invoked, so an
        // exception from any of them means no gateway is built.
        return provideProfileBusiness(module, preferencesServiceProvider.get(), contactServiceProvider.get(),
                balanceServiceProvider.get());
    }

    public static BalanceGateway provideProfileBusiness(ProfileDetailModule module,
            PreferencesService apiService, ContactService contactService, BalanceService balanceService) {
        // apiService fills the PreferencesService slot; if the module returns null, checkNotNull
        // throws a NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideProfileBusiness(apiService, contactService, balanceService),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
