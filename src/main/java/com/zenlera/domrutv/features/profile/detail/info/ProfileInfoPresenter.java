/*
 * Loads the data for the profile screen, sends it to a ProfileInfoView, and removes contacts on
 * request. When the user is logged in, attachView starts separate loads for the full name, the
 * user name (shown as the agreement number), and the contact list twice, once for phones and once
 * for emails. The balance step runs in every case. Each subscription is registered with
 * addDisposable. tabletUi must be set before attachView, because subscribeOnStart reads it there;
 * the fragment sets it in onCreateView.
 */
package com.zenlera.domrutv.features.profile.detail.info;

import com.zenlera.core.api.entities.Contact;
import com.zenlera.core.api.entities.Result;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.business.gateway.BalanceGateway;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.ui.base.RxPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class ProfileInfoPresenter extends RxPresenter<ProfileInfoView> {

    private final BalanceGateway profileInteractor;

    private boolean tabletUi;

    public ProfileInfoPresenter(ScreenRouter router,
                                BalanceGateway profileInteractor) {
        super(router);
        this.profileInteractor = profileInteractor;
    }

    @Override
    protected String getScreenName() {
        return ProfileInfoPresenter.class.getSimpleName();
    }

    @Override
    public void attachView(ProfileInfoView mvpView) {
        super.attachView(mvpView);
        // Captured once, during attachView, so the error callbacks below can log this call site.
        final CallSite callSite = CallSite.captureSkipping(1);

        // Profile fields and contacts load only while logged in. subscribeOnStart still runs
        // either way.
        if (profileInteractor.isLoggedIn()) {
            addDisposable(applyFlowableSchedulers(profileInteractor.loadFullName())
                    .subscribe(this::showFullName, e -> logFullNameError(callSite, e)));
            addDisposable(applyFlowableSchedulers(profileInteractor.loadUserName())
                    .subscribe(this::showAgreementNumber, e -> logAgreementNumberError(callSite, e)));

            // The contact list is requested once per list. A failure in one of them shows the
            // error and an empty list for that kind only.
            addDisposable(applyFlowableSchedulers(profileInteractor.loadContactList())
                    .subscribe(this::showPhones, this::showPhonesError));
            addDisposable(applyFlowableSchedulers(profileInteractor.loadContactList())
                    .subscribe(this::showEmails, this::showEmailsError));
        }

        subscribeOnStart();
    }

    private void showFullName(String fullName) throws Exception {
        getViewState().showFullName(fullName);
    }

    private void logFullNameError(CallSite callSite, Throwable e) throws Exception {
        Logger.tag(tag).errorWithThrowable(callSite, e, " initAgreementNumberField");
    }

    private void showAgreementNumber(String agreementNumber) throws Exception {
        getViewState().showAgreementNumber(agreementNumber);
    }

    private void logAgreementNumberError(CallSite callSite, Throwable e) throws Exception {
        Logger.tag(tag).errorWithThrowable(callSite, e, " initAgreementNumberField");
    }

    private void showPhones(com.annimon.stream.Optional<Contact.Contacts> contactsResponseFuture) throws Exception {
        // get() throws on an empty Optional, so this expects a value to be present.
        getViewState().showPhones(contactsResponseFuture.get().contacts.getPhonesList());
    }

    private void showPhonesError(Throwable throwable) throws Exception {
        // The empty list still makes the view show its add row, so the user can add a contact
        // after a failed load.
        getViewState().showContactsError(throwable);
        getViewState().showPhones(new Contact.ContactsList());
    }

    private void showEmails(com.annimon.stream.Optional<Contact.Contacts> contactsResponseFuture) throws Exception {
        getViewState().showEmails(contactsResponseFuture.get().contacts.getEmailsList());
    }

    private void showEmailsError(Throwable throwable) throws Exception {
        getViewState().showContactsError(throwable);
        getViewState().showEmails(new Contact.ContactsList());
    }

    private void subscribeOnStart() {
        // When tabletUi is true, the balance row is hidden without a request.
        if (!tabletUi) {
            addDisposable(applyFlowableSchedulers(profileInteractor.loadBalance())
                    .subscribe(this::showBalance, this::hideBalance));
        } else {
            getViewState().hideBalance();
        }
    }

    private void showBalance(com.annimon.stream.Optional<?> value) throws Exception {
        // The balance value is turned into text with String.valueOf, so any type held in the
        // Optional is shown through its toString.
        getViewState().showBalance(String.valueOf(value.get()));
    }

    /**
     * A failed balance load hides the balance row instead of reporting an error.
     */
    private void hideBalance(Throwable throwable) throws Exception {
        getViewState().hideBalance();
    }

    /**
     * defer builds the removal request only when it is subscribed. doOnTerminate runs after
     * success or error, so the delete dialog closes in both cases. The Result is ignored, and only
     * errors reach the view.
     */
    void removeContact(final Contact contact) {
        addDisposable(applyFlowableSchedulers(
                Observable.defer(() -> requestContactRemoval(contact)))
                .doOnTerminate(this::onCompletableFinally)
                .subscribe(ProfileInfoPresenter::acknowledgeResult, this::showRemoveError));
    }

    private ObservableSource<Result> requestContactRemoval(Contact contact) throws Exception {
        // Any contact that is not a phone is removed as an email.
        if (contact.isPhone()) {
            return profileInteractor.removePhone(contact.id);
        } else {
            return profileInteractor.removeEmail(contact.id);
        }
    }

    private void onCompletableFinally() throws Exception {
        getViewState().dismissDeleteDialog();
    }

    private void showRemoveError(Throwable throwable) throws Exception {
        getViewState().showError(R.string.errorContactRemoveFailed, throwable);
    }

    public void setTabletUi(boolean tabletUi) {
        this.tabletUi = tabletUi;
    }

    private static void acknowledgeResult(Result ignoredEntity) throws Exception {

    }
}
