/*
 * Reloadable contact list source with calls to add, confirm and remove email addresses and phones,
 * plus reading and updating recovery contacts by login and region. Each of these calls emits a
 * Result through an Observable instead of returning synchronously.
 */
package com.zenlera.core.api.data.service;

import com.zenlera.core.api.entities.Contact;
import com.zenlera.core.api.entities.RecoveryContact;
import com.zenlera.core.api.entities.Result;

import io.reactivex.Observable;

public interface ContactService extends ReloadableService<Contact.Contacts> {

    Observable<Result> confirmEmail(Long contactId, String key);

    Observable<RecoveryContact.Contacts> fetchRecoveryContacts(String login, String region);

    Observable<Result> updateRecoveryContact(String login, String region, RecoveryContact recoveryContact);

    Observable<Result> removeEmail(long contactId);

    Observable<Result> removePhone(long contactId);

    Observable<Result> addEmail(String email);

    Observable<Result> confirmPhone(String phone, String code);

    Observable<Result> addPhone(String phone);

}
