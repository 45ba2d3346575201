package com.zenlera.domrutv.business.gateway;

import com.zenlera.core.api.entities.Result;

/**
 * Every call here is keyed by the account string except activate, which takes a numeric id.
 */
public interface AccountGateway {

    io.reactivex.Observable<Result> fetch(String account);

    io.reactivex.Observable<Result> update(String account, String password);

    io.reactivex.Observable<Result> remove(String account);

    /**
     * accountId is a boxed Long, so the signature itself admits null.
     */
    io.reactivex.Observable<Result> activate(Long accountId, String home);
}
