/*
 * Declares two loads, a balance summary and parental control limits, each emitted as
 * com.annimon.stream.Optional through io.reactivex.Observable.
 */
package com.zenlera.domrutv.business.gateway;

import com.zenlera.core.api.entities.Balance;
import com.zenlera.core.api.entities.ParentControl;

public interface ParentBalanceGateway {

    io.reactivex.Observable<com.annimon.stream.Optional<Balance>> loadBalanceSummary();

    io.reactivex.Observable<com.annimon.stream.Optional<ParentControl>> loadParentLimits();

}
