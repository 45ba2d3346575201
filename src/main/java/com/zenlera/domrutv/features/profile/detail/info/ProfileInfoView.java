/*
 * Lists the calls that ProfileInfoPresenter makes on the profile screen, and ProfileInfoFragment
 * implements them. showPhones and showEmails also receive an empty list after a failed load, and
 * dismissDeleteDialog follows each removal that finishes or fails.
 */
package com.zenlera.domrutv.features.profile.detail.info;

import android.support.annotation.StringRes;

import com.zenlera.core.api.entities.Contact;
import com.zenlera.domrutv.ui.base.BaseView;

public interface ProfileInfoView extends BaseView {

    void showFullName(String start);

    void showAgreementNumber(String agreementNumber);

    void showPhones(Contact.ContactsList contactsList);

    void showError(@StringRes int errorText, Throwable throwable);

    void showEmails(Contact.ContactsList contactsList);

    void showContactsError(Throwable throwable);

    void dismissDeleteDialog();

    void showBalance(String balance);

    void hideBalance();
}
