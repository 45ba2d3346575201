/*
 * Second-step screen contract: a contact-request error as a (billing message, string resource)
 * pair, a classified contact list, recovery completion text, and an empty-contacts notice.
 */
package com.zenlera.domrutv.features.passwordrecovery;

import android.util.Pair;

import com.zenlera.core.api.entities.RecoveryContact;
import com.zenlera.domrutv.ui.base.BaseView;

public interface PasswordRecoverySecondStepView extends BaseView {
    void handleContactsRequestError(Pair<String, Integer> pair);

    void setData(PasswordRecoverySecondStepPresenter.ContactType contactType, String login, RecoveryContact.ContactsList contactsList);

    void handleRecoveryFinish(String message);

    void handleEmptyContacts();
}
