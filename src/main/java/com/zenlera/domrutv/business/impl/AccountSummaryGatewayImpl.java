/*
 * Gives a summary screen its parental control limits and its balance, each read as an Optional
 * stream from its own service. The two loads are independent, so a caller that needs both has to
 * combine them itself.
 */
package com.zenlera.domrutv.business.impl;

import com.annimon.stream.Optional;
import com.zenlera.core.api.data.service.BalanceService;
import com.zenlera.core.api.data.service.ParentControlService;
import com.zenlera.core.api.data.service.PreferencesService;
import com.zenlera.core.api.entities.Balance;
import com.zenlera.core.api.entities.ParentControl;
import com.zenlera.domrutv.business.BusinessBase;
import com.zenlera.domrutv.business.gateway.ParentBalanceGateway;

import io.reactivex.Observable;

public class AccountSummaryGatewayImpl extends BusinessBase implements ParentBalanceGateway {
    private final PreferencesService preferencesService;
    private final ParentControlService parentControlService;
    private final BalanceService balanceService;

    public AccountSummaryGatewayImpl(PreferencesService preferencesService, ParentControlService parentControlService, BalanceService balanceService) {
        this.preferencesService = preferencesService;
        this.parentControlService = parentControlService;
        this.balanceService = balanceService;
    }

    @Override
    public Observable<Optional<ParentControl>> loadParentLimits() {
        return parentControlService.get();
    }

    @Override
    public Observable<Optional<Balance>> loadBalanceSummary() {
        return balanceService.get();
    }
}
