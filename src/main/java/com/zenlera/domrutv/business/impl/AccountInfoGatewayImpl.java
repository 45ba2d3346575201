/*
 * Serves account screen data from three services: login state and names from preferences, the
 * contact list and its removals from the contact service, and the balance from the balance
 * service. Every method delegates once and adds no caching or transformation of its own, so
 * emissions and errors come straight from the underlying service.
 */
package com.zenlera.domrutv.business.impl;

import com.annimon.stream.Optional;
import com.zenlera.core.api.data.service.BalanceService;
import com.zenlera.core.api.data.service.ContactService;
import com.zenlera.core.api.data.service.PreferencesService;
import com.zenlera.core.api.entities.Balance;
import com.zenlera.core.api.entities.Contact;
import com.zenlera.core.api.entities.Result;
import com.zenlera.domrutv.business.BusinessBase;
import com.zenlera.domrutv.business.gateway.BalanceGateway;

import io.reactivex.Observable;

public class AccountInfoGatewayImpl extends BusinessBase implements BalanceGateway {
    private final PreferencesService preferencesService;
    /**
     * Holds a ContactService; it backs both the contact list and the phone and email removals
     * below.
     */
    private final ContactService recoveryService;
    private final BalanceService balanceService;

    public AccountInfoGatewayImpl(PreferencesService preferencesService, ContactService recoveryService, BalanceService balanceService) {
        this.preferencesService = preferencesService;
        this.recoveryService = recoveryService;
        this.balanceService = balanceService;
    }

    @Override
    public boolean isLoggedIn() {
        return preferencesService.isLoggedIn();
    }

    @Override
    public Observable<String> loadUserName() {
        return preferencesService.observeUserName();
    }

    @Override
    public Observable<Optional<Contact.Contacts>> loadContactList() {
        return recoveryService.get();
    }

    @Override
    public Observable<Optional<Balance>> loadBalance() {
        return balanceService.get();
    }

    @Override
    public Observable<Result> removePhone(long contactId) {
        return recoveryService.removePhone(contactId);
    }

    @Override
    public Observable<Result> removeEmail(long contactId) {
        return recoveryService.removeEmail(contactId);
    }

    @Override
    public Observable<String> loadFullName() {
        return preferencesService.observeFullName();
    }
}
