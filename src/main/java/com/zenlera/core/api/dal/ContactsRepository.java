/*
 * Keeps the user's contacts, loaded from the billing API, in a cache and calls the inherited
 * update() on each contact push message. The password-recovery calls go straight to the billing
 * API and are not stored in the repository cache.
 */
package com.zenlera.core.api.dal;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.Contact;
import com.zenlera.core.api.entities.RecoveryContact;
import com.zenlera.core.api.entities.Result;
import com.zenlera.core.api.gcm.ContactMsg;
import com.zenlera.core.utils.cache.ICache;

import rx.Observable;
import rx.Observer;

public class ContactsRepository extends CachedRepository<Contact.Contacts> implements Observer<ContactMsg.GcmContactMsg> {

    public ContactsRepository(ICache cache) {
        super(cache);
    }

    @Override
    protected Class<Contact.Contacts> getDataClass() {
        return Contact.Contacts.class;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(ContactMsg.GcmContactMsg gcmContactMessage) {
        update();
    }

    @Override
    protected Observable<Contact.Contacts> loadFromNetwork() {
        return ErCore.billingApi().getContacts();
    }

    public Observable<RecoveryContact.Contacts> getPasswordRestoreContatcs(String login, String region) {
        // cache() makes the returned observable run the request once and replay the result to
        // every later subscriber.
        return ErCore.billingApi().getPasswdRestorationContacts(login, region)
                .cache();
    }

    public Observable<Result> requestPasswordRecoverySend(String login, String region, RecoveryContact contact) {
        // Sends the recovery request using the type and id of the contact the caller picked.
        return ErCore.billingApi().requestPasswordRecoverySend(login, region, contact.contact_type, contact.contact_id);
    }

}
