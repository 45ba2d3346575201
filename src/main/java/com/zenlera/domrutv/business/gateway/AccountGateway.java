package com.zenlera.domrutv.business.gateway;

import com.zenlera.core.api.entities.Result;

/**
 * Every call here is keyed by the phone or address string except confirmEmail, which takes a numeric id.
 */
public interface AccountGateway {

    io.reactivex.Observable<Result> addEmail(String email);

    io.reactivex.Observable<Result> confirmPhone(String phone, String code);

    io.reactivex.Observable<Result> addPhone(String phone);

    /**
     * contactId is a boxed Long, so the signature itself admits null.
     */
    io.reactivex.Observable<Result> confirmEmail(Long contactId, String code);
}
