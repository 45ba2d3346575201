/*
 * Holds the user's contact list in an observing repository and wraps the middleware's contact
 * management calls. Contact push messages, received through the Observer callbacks, call
 * emitRefresh so the stored list is reloaded. Every successful phone or email change does the
 * same. Password recovery calls pass straight through to the middleware and do not touch the list.
 */
package com.zenlera.core.api.repository;

import com.annimon.stream.Optional;
import com.zenlera.core.api.MiddleWareService;
import com.zenlera.core.api.entities.Contact;
import com.zenlera.core.api.entities.RecoveryContact;
import com.zenlera.core.api.entities.Result;
import com.zenlera.core.api.gcm.ContactMsg;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.ContactService;
import com.zenlera.core.utils.storage2.Storage;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ContactRepository extends ObservingRepository<Contact.Contacts> implements ContactService, Observer {
    private MiddleWareService service;

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object value) {
        // Values are cast to contact messages. The body is ignored and only triggers a refresh.
        this.onContactMessage((ContactMsg.GcmContactMsg) value);
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }

    public ContactRepository(AuthService authService, Storage storage, MiddleWareService service) {
        super(authService, storage);
        this.service = service;
    }

    @Override
    protected Class<Contact.Contacts> getDataClass() {
        return Contact.Contacts.class;
    }

    /**
     * Called directly or from onNext, and refreshes whichever contact changed.
     */
    public void onContactMessage(ContactMsg.GcmContactMsg gcmMessage) {
        emitRefresh();
    }

    /**
     * Emits an empty Contacts locally without a network call. The server list comes from fetchRemoteData.
     */
    @Override
    protected Observable<Optional<Contact.Contacts>> fetchRemote() {
        return Observable.just(new Contact.Contacts()).map(Optional::ofNullable);
    }

    @Override
    protected Observable<Contact.Contacts> fetchRemoteData() {
        // The server list is returned as delivered, with no sorting or retry.
        return this.service.getContacts();
    }

    @Override
    public Observable<RecoveryContact.Contacts> fetchRecoveryContacts(String login, String region) {
        // cache() makes all subscribers to this returned Observable share one request and replay
        // its results, instead of starting one request per subscription.
        return this.service.getPasswdRestorationContacts(login, region).cache();
    }

    @Override
    public Observable<Result> updateRecoveryContact(String login, String region, RecoveryContact recoveryContact) {
        // Only the contact's type and id are sent, and the stored contact list is not refreshed
        // afterwards.
        return this.service.requestPasswordRecoverySend(login, region, recoveryContact.contact_type, recoveryContact.contact_id);
    }

    private void onPhoneAdded(Result result) throws Exception {
        emitRefresh();
    }

    @Override
    public Observable<Result> addPhone(String phone) {
        // The refresh runs in doOnNext, so it happens only after the server returns a result,
        // whatever that result says; an error emits no refresh. The same holds for the other phone
        // and email operations below.
        return service.phoneAdd(phone).doOnNext(this::onPhoneAdded);
    }

    private void onPhoneRemoved(Result result) throws Exception {
        emitRefresh();
    }

    @Override
    public Observable<Result> removePhone(long id) {
        return service.phoneRemove(id).doOnNext(this::onPhoneRemoved);
    }

    private void onPhoneConfirmed(Result result) throws Exception {
        emitRefresh();
    }

    @Override
    public Observable<Result> confirmPhone(String phone, String code) {
        return service.phoneConfirm(phone, code).doOnNext(this::onPhoneConfirmed);
    }

    private void onEmailAdded(Result result) throws Exception {
        emitRefresh();
    }

    @Override
    public Observable<Result> addEmail(String email) {
        return service.emailAdd(email).doOnNext(this::onEmailAdded);
    }

    private void onEmailConfirmed(Result result) throws Exception {
        emitRefresh();
    }

    @Override
    public Observable<Result> confirmEmail(Long contactId, String key) {
        return service.emailConfirm(contactId, key).doOnNext(this::onEmailConfirmed);
    }

    private void onEmailRemoved(Result result) throws Exception {
        emitRefresh();
    }

    @Override
    public Observable<Result> removeEmail(long id) {
        return service.emailRemove(id).doOnNext(this::onEmailRemoved);
    }
}
