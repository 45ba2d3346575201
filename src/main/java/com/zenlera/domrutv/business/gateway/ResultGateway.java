/*
 * Declares one call that takes a pin string and emits a Result.
 */
package com.zenlera.domrutv.business.gateway;

import com.zenlera.core.api.entities.Result;

public interface ResultGateway {

    io.reactivex.Observable<Result> verifyCode(String pin);
}
