package com.zenlera.domrutv.business.impl;

import com.zenlera.core.api.data.service.ContactService;
import com.zenlera.core.api.entities.Result;
import com.zenlera.domrutv.business.gateway.AccountGateway;

import io.reactivex.Observable;

/**
 * Adapts AccountGateway onto ContactService. Every method forwards its arguments unchanged and
 * returns the service's Observable with no added operators, so errors and threading come from the
 * service.
 */
public class AccountGatewayImpl implements AccountGateway {
    private final ContactService service;

    public AccountGatewayImpl(ContactService service) {
        this.service = service;
    }

    @Override
    public Observable<Result> remove(String value) {
        return service.addPhone(value);
    }

    @Override
    public Observable<Result> update(String value, String secret) {
        return service.confirmPhone(value, secret);
    }

    @Override
    public Observable<Result> fetch(String type) {
        return service.addEmail(type);
    }

    @Override
    public Observable<Result> activate(Long login, String password) {
        return service.confirmEmail(login, password);
    }
}
