/*
 * Forwards contact changes for the account to the contact service: adding a phone or an email,
 * then confirming it with a code. Each method returns the service's observable unchanged, so
 * retries, threading and error handling are whatever the service provides.
 */
package com.zenlera.domrutv.business.impl;

import com.zenlera.core.api.data.service.ContactService;
import com.zenlera.core.api.entities.Result;
import com.zenlera.domrutv.business.gateway.AccountGateway;

import io.reactivex.Observable;

public class AccountGatewayImpl implements AccountGateway {
    private final ContactService service;

    public AccountGatewayImpl(ContactService service) {
        this.service = service;
    }

    @Override
    public Observable<Result> addPhone(String phone) {
        return service.addPhone(phone);
    }

    @Override
    public Observable<Result> confirmPhone(String phone, String code) {
        return service.confirmPhone(phone, code);
    }

    @Override
    public Observable<Result> addEmail(String email) {
        return service.addEmail(email);
    }

    @Override
    public Observable<Result> confirmEmail(Long contactId, String code) {
        return service.confirmEmail(contactId, code);
    }
}
