/*
 * Lists the screen callbacks the presenter issues through its view state. AgreementInfoActivity
 * implements them, and AgreementInfoViewState records each one and forwards it.
 */
package com.zenlera.domrutv.accounts_gen_impl.presentation.agreementinfo;

import com.arellomobile.mvp.MvpView;
import com.zenlera.domrutv.data.model.response.AgreementDetails;

public interface AgreementInfoView extends MvpView {
    void showAgreement(AgreementDetails value);

    void setProgressVisible(boolean visible);

    void setBalanceProgressVisible(boolean visible);

    void setCatchupProgressVisible(boolean visible);

    void showErrorAndClose();

    void showError();

    /**
     * Takes a double, though the presenter passes the paid int sum.
     */
    void showBalance(double sum);

    void showCatchupActivated();
}
