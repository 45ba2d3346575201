/*
 * Declares the calls the presenter sends to the agreements screen: the loaded list, an error,
 * progress visibility, and a created agreement.
 */
package com.zenlera.domrutv.accounts_gen_impl.presentation.accountsgen;

import com.arellomobile.mvp.MvpView;
import com.zenlera.domrutv.data.model.response.AgreementDetails;
import com.zenlera.domrutv.data.model.response.AgreementInfo;

import java.util.List;

public interface AccountsGenView extends MvpView {

    void showAgreements(List<AgreementInfo> agreements);

    void showError();

    void setProgressVisible(boolean visible);

    void showAgreement(AgreementDetails agreementDetails);
}
