/*
 * Produces the ParentBalanceGateway binding by pulling a PreferencesService, ParentControlService
 * and BalanceService from their providers and handing them to MasterModule.provideMasterBusiness.
 * get() passes its stored module and providers to getFromProviders, which resolves all three, and
 * provideMasterBusiness then calls the module and rejects a null return. The resulting gateway has
 * the type that MasterPresenterFactory's businessProvider yields when ProfileMasterPresenter is
 * built.
 */
package com.zenlera.domrutv.di.profile.detail;

import com.zenlera.core.api.data.service.BalanceService;
import com.zenlera.core.api.data.service.ParentControlService;
import com.zenlera.core.api.data.service.PreferencesService;
import com.zenlera.domrutv.business.gateway.ParentBalanceGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ParentBalanceGateway from MasterModule. preferencesServiceProvider gives the PreferencesService.
 */
public final class MasterBusinessFactory implements Factory<ParentBalanceGateway> {
    private MasterModule module;
    private Provider<PreferencesService> preferencesServiceProvider;
    private Provider<ParentControlService> parentControlServiceProvider;
    private Provider<BalanceService> balanceServiceProvider;

    @Override
    public final ParentBalanceGateway get() {
        // Each call resolves all three providers again and asks the module for a new gateway,
        // which the module creates with new.
        return getFromProviders(module, this.preferencesServiceProvider, this.parentControlServiceProvider,
                this.balanceServiceProvider);
    }

    public static ParentBalanceGateway getFromProviders(MasterModule module,
            Provider<PreferencesService> preferencesServiceProvider,
            Provider<ParentControlService> parentControlServiceProvider,
            Provider<BalanceService> balanceServiceProvider) {
        // Providers are resolved left to right before the module runs, so if any of them throws,
        // the module is never called and no gateway is created.
        return provideMasterBusiness(module, preferencesServiceProvider.get(), parentControlServiceProvider.get(),
                balanceServiceProvider.get());
    }

    public static ParentBalanceGateway provideMasterBusiness(MasterModule module,
            PreferencesService apiService, ParentControlService parentControlService, BalanceService balanceService) {
        // apiService fills the PreferencesService slot of the module method; if the module returns
        // null, checkNotNull throws a NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideMasterBusiness(apiService, parentControlService, balanceService),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
