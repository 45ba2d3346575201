/*
 * Reads and updates the contacts used for account recovery through the contact service. Both
 * methods return the service's observable unchanged.
 */
package com.zenlera.domrutv.business.impl;

import com.zenlera.core.api.data.service.ContactService;
import com.zenlera.core.api.entities.RecoveryContact;
import com.zenlera.core.api.entities.Result;
import com.zenlera.domrutv.business.BusinessBase;
import com.zenlera.domrutv.business.gateway.RecoveryGateway;

import io.reactivex.Observable;

public class RecoveryGatewayImpl extends BusinessBase implements RecoveryGateway {
    private final ContactService recoveryService;

    public RecoveryGatewayImpl(ContactService recoveryService) {
        this.recoveryService = recoveryService;
    }

    @Override
    public Observable<RecoveryContact.Contacts> loadContacts(String token, String email) {
        // Both the token and the email are forwarded to the service; this method does not check
        // either one.
        return recoveryService.fetchRecoveryContacts(token, email);
    }

    @Override
    public Observable<Result> saveContacts(String firstName, String lastName, RecoveryContact contacts) {
        // The first and last name travel with the contact in a single update call.
        return recoveryService.updateRecoveryContact(firstName, lastName, contacts);
    }
}
