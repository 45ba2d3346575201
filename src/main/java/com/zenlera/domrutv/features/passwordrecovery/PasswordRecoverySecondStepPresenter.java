/*
 * Loads the recovery contacts for a login and region, classifies the login, and sends the recovery
 * request for a chosen contact. setLoginAndRegion must run before the first view attaches, because
 * onFirstViewAttach immediately reads login to start the contacts request. A loaded list drives
 * detectContactType, whose result is stored in contactType and later selects the confirmation text
 * in getContactText once sendRecoveryRequest succeeds. A load failure becomes a (billing message,
 * string resource) pair, while a send failure becomes one text with the billing message appended.
 */
package com.zenlera.domrutv.features.passwordrecovery;

import android.util.Pair;

import com.zenlera.core.api.entities.RecoveryContact;
import com.zenlera.core.api.entities.Result;
import com.zenlera.core.api.errors.ErBillingExceptionError;
import com.zenlera.core.api.errors.MwApiError;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.business.gateway.RecoveryGateway;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.ui.base.BasePresenter;
import com.zenlera.domrutv.ui.base.RxPresenter;
import com.zenlera.domrutv.utils.ResourceProvider;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

public class PasswordRecoverySecondStepPresenter extends RxPresenter<PasswordRecoverySecondStepView> {
    /**
     * Stays INCORRECT until a non-empty contact list loads; in that state getContactText falls to
     * its default branch and uses row_text.
     */
    private ContactType contactType = ContactType.INCORRECT;

    // setLoginAndRegion , defaults null
    private String login = null, regionExtId = null;

    private final RecoveryGateway recoveryRepository;
    private final ResourceProvider resourceManager;
    private final AnalyticsTracker analyticsTracker;

    public PasswordRecoverySecondStepPresenter(
            ScreenRouter router,
            RecoveryGateway recoveryRepository,
            ResourceProvider resourceManager,
            AnalyticsTracker analyticsTracker
    ) {
        super(router);
        this.recoveryRepository = recoveryRepository;
        this.resourceManager = resourceManager;
        this.analyticsTracker = analyticsTracker;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // The first '+' is stripped before the request, so "+79001234567" is sent as
        // "79001234567"; regionExtId is passed as stored.
        addDisposableWithScope(
                applyFlowableSchedulers(recoveryRepository.loadContacts(login.replaceFirst("\\+", ""), regionExtId))
                        .subscribe(
                                contacts -> onContactsLoaded(contacts),
                                throwable -> onContactsLoadFailed(throwable)
                        ),
                BasePresenter.SubscriptionScope.PER_PRESENTER
        );
    }

    private void onContactsLoaded(final RecoveryContact.Contacts recoveryContacts) throws Exception {
        // An empty list leaves contactType unchanged and sends no contacts to the view.
        if (recoveryContacts.contacts.isEmpty()) {
            getViewState().handleEmptyContacts();
        } else {
            contactType = detectContactType(recoveryContacts.contacts);
            getViewState().setData(contactType, login, recoveryContacts.contacts);
        }
    }

    private void onContactsLoadFailed(final Throwable throwable) throws Exception {
        getViewState().handleContactsRequestError(this.buildErrorMessage(throwable));
    }

    private String getContactText(RecoveryContact contact) {
        switch(contactType) {
            case AGREEMENT:
                return contact.row_text;
            case PHONE:
                return login;
            case EMAIL:
                return login;
            default:
                return contact.row_text;
        }
    }

    private ContactType detectContactType(RecoveryContact.ContactsList list) {
        // The agreement match is checked first, so a login equal to an agreement number wins even
        // when it also looks like a phone number.
        if (com.annimon.stream.Stream.of(list).anyMatch(contact -> this.matchesAgreementNumber(contact))) {
            return ContactType.AGREEMENT;
        }
        else if (this.login.matches(".*@.*")) {
            return ContactType.EMAIL;
        }
        else if (this.login.replaceFirst("\\+", "").matches("(7|8)[0-9]{10}")) {
            return ContactType.PHONE;
        }
        else {
            return ContactType.INCORRECT;
        }
    }

    private boolean matchesAgreementNumber(RecoveryContact contact) {
        // The comparison uses the raw login, so "+12345" does not match agreement number 12345.
        return String.valueOf(contact.agreement_number).equals(login);
    }

    private Pair<String, Integer> buildErrorMessage(Throwable throwable) {
        String billingMessage = null;
        // Billing text comes from apiError.getBillingMessage() when apiError and that message are
        // both non-null, otherwise from billing.billingMessage, and otherwise stays null.
        if (throwable instanceof ErBillingExceptionError) {
            if (((ErBillingExceptionError)throwable).apiError != null && ((ErBillingExceptionError)throwable).apiError.getBillingMessage() != null) {
                billingMessage = ((ErBillingExceptionError)throwable).apiError.getBillingMessage();
            }
            else if (((ErBillingExceptionError)throwable).billing != null) {
                billingMessage = ((ErBillingExceptionError)throwable).billing.billingMessage;
            }
        }
        int messageResId;
        if (throwable instanceof MwApiError) {
            String message = ((MwApiError)throwable).getApiError().getMessage();
            // Putting the constant first keeps a null message from throwing; a null message maps
            // to the generic failure resource.
            if ("INVALID_USER_NAME".equals(message) || "UNAUTHORIZED_CLIENT".equals(message)) {
                messageResId = R.string.passwordRecoveryWrongLoginError;
            }
            else {
                messageResId = R.string.passwordRecoveryContactRequestFailure;
            }
        }
        else {
            messageResId = R.string.passwordRecoveryContactRequestFailure;
        }
        return Pair.create(billingMessage, messageResId);
    }

    void setLoginAndRegion(String login, String regionExtId) {
        this.login = login;
        this.regionExtId = regionExtId;
    }


    void sendRecoveryRequest(RecoveryContact recoveryObject) {
        // The tap is tracked before the request starts, whether or not the request later succeeds.
        analyticsTracker.trackPasswordRecoveryContinueTap();
        // The save request is keyed by the contact's agreement_id as a string, together with the
        // stored regionExtId.
        addDisposable(
                applyFlowableSchedulers(recoveryRepository.saveContacts(String.valueOf(recoveryObject.agreement_id), regionExtId, recoveryObject))
                        .subscribe(
                                result -> onRecoverySent(recoveryObject, result),
                                throwable -> onRecoverySendFailed(throwable)
                        )
        );
    }

    private void onRecoverySent(RecoveryContact recoveryObject, Result result) throws Exception {
        // The Result is not inspected; any success shows the finish text chosen by the current
        // contactType.
        getViewState().handleRecoveryFinish(this.getContactText(recoveryObject));
    }

    private void onRecoverySendFailed(Throwable throwable) throws Exception {
        String text = resourceManager.getString(R.string.passwordRecoveryContactSendFailure);
        if (throwable instanceof ErBillingExceptionError) {
            // Only billing errors add detail, giving "<send failure text>: <billing message>"; any
            // other error shows the plain resource text.
            text += ": " + ((ErBillingExceptionError)throwable).getBillingMessage();
        }
        getViewState().showText(text);
    }

    void onScreenLeft() {
        analyticsTracker.trackRemindMe();
    }

    @Override
    protected String getScreenName() {
        return "PasswordRecoverySecondStepPresenter";
    }

    enum ContactType {
        AGREEMENT,
        EMAIL,
        PHONE,
        INCORRECT;

        @Override
        public String toString() {
            // Returns the constant's name, for example "EMAIL".
            return name();
        }
    }
}
