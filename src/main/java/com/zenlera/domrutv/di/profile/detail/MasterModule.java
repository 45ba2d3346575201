/*
 * Declares the Dagger bindings for the profile master screen: a ParentBalanceGateway backed by
 * AccountSummaryGatewayImpl, and a ProfileMasterPresenter that uses that gateway together with two
 * routers. MasterBusinessFactory and MasterPresenterFactory call these two methods.
 */
package com.zenlera.domrutv.di.profile.detail;

import com.zenlera.core.api.data.service.BalanceService;
import com.zenlera.core.api.data.service.ParentControlService;
import com.zenlera.core.api.data.service.PreferencesService;
import com.zenlera.domrutv.business.gateway.ParentBalanceGateway;
import com.zenlera.domrutv.business.impl.AccountSummaryGatewayImpl;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.features.profilenav.ProfileScreenRouter;
import com.zenlera.domrutv.features.profile.master.ProfileMasterPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class MasterModule {
    /**
     * Creates a new AccountSummaryGatewayImpl on every call and passes the three services through
     * in the order received.
     */
    @Provides
    ParentBalanceGateway provideMasterBusiness(PreferencesService PreferencesService,
            ParentControlService parentControlService, BalanceService balanceService) {
        return new AccountSummaryGatewayImpl(PreferencesService, parentControlService, balanceService);
    }

    /**
     * The ParentBalanceGateway argument has the type that provideMasterBusiness above returns.
     */
    @Provides
    ProfileMasterPresenter provideMasterPresenter(ScreenRouter router, ProfileScreenRouter profileScreenRouter, ParentBalanceGateway business) {
        return new ProfileMasterPresenter(router, profileScreenRouter, business);
    }
}
