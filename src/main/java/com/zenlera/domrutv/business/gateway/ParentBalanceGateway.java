package com.zenlera.domrutv.business.gateway;

import com.zenlera.core.api.entities.Balance;
import com.zenlera.core.api.entities.ParentControl;

/**
 * Return types match BalanceGateway.loadBalance and ProgramGateway.loadParentControl.
 */
public interface ParentBalanceGateway {

    io.reactivex.p<com.a.a.f<Balance>> loadBalanceSummary();

    io.reactivex.p<com.a.a.f<ParentControl>> loadParentLimits();

}
