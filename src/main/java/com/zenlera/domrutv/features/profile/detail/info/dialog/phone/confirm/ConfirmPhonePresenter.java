/*
 * Runs the two gateway calls behind ConfirmPhoneDialog and reports through ConfirmPhoneView.
 * confirmCode sends the digits-only phone and the code to confirmPhone, and requestCode asks
 * addPhone to resend the code. Both calls disable interactions on subscribe, enable them on
 * terminate, and register their subscription with addDisposable. A confirm result of 1 reports
 * success, and any other confirm result shows the server message.
 */
package com.zenlera.domrutv.features.profile.detail.info.dialog.phone.confirm;

import com.zenlera.core.api.entities.Result;
import com.zenlera.core.api.errors.ErBillingExceptionError;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.business.gateway.AccountGateway;
import com.zenlera.domrutv.ui.dialogs.BasePresenter;

public class ConfirmPhonePresenter extends BasePresenter<ConfirmPhoneView> {
    private final AccountGateway repository;

    public ConfirmPhonePresenter(AccountGateway repository) {
        this.repository = repository;
    }

    @Override
    protected String getTag() {
        return "ConfirmPhonePresenter";
    }

    public void confirmCode(String phone, String code) {
        // Example: "+7 (912) 345-67-89" is sent as "79123456789"; the code is passed unchanged.
        String onlyNumbers = phone.replaceAll("\\D", "");
        addDisposable(applyFlowableSchedulers(repository.confirmPhone(onlyNumbers, code))
                .doOnSubscribe(this::showConfirmProgress)
                .doOnTerminate(this::hideConfirmProgress)
                .subscribe(this::handleConfirmResult, this::handleRequestError));
    }

    private void showConfirmProgress(io.reactivex.disposables.Disposable disposable) throws Exception {
        getViewState().disableInteractions();
    }

    private void hideConfirmProgress() throws Exception {
        getViewState().enableInteractions();
    }

    private void handleConfirmResult(Result r) throws Exception {
        if (r.result == 1) {
            getViewState().showSuccess();
        } else {
            getViewState().showToast(r.error.exception.message);
        }
    }

    /**
     * Requests a new code with the same addPhone call that AddPhonePresenter uses for the first one.
     * Only digits are sent.
     */
    public void requestCode(String phone) {
        String onlyNumbers = phone.replaceAll("\\D", "");
        addDisposable(applyFlowableSchedulers(repository.addPhone(onlyNumbers))
                .doOnSubscribe(this::showProgress)
                .doOnTerminate(this::hideProgress)
                .subscribe(this::handleRequestResult, this::handleRequestError));
    }

    private void showProgress(io.reactivex.disposables.Disposable disposable) throws Exception {
        getViewState().disableInteractions();
    }

    private void hideProgress() throws Exception {
        getViewState().enableInteractions();
    }

    /**
     * Either outcome is a toast only; the dialog stays open so the user can enter the new code.
     */
    private void handleRequestResult(Result r) throws Exception {
        if (r.result == 1) {
            getViewState().showToastResource(R.string.phone_code_sended);
        } else {
            getViewState().showToastResource(R.string.phone_code_error);
        }
    }

    /**
     * A billing error with "SMS_ALREADY_SENDED" shows a resource message here, while
     * AddPhonePresenter treats that code as success. Other billing errors show their own billing
     * message, and any other throwable shows the generic error string.
     */
    private void handleRequestError(Throwable e) {
        if(e instanceof ErBillingExceptionError) {
            ErBillingExceptionError error = (ErBillingExceptionError)e;
            if("SMS_ALREADY_SENDED".equals(error.apiError.getBillingCode())) {
                getViewState().showToastResource(R.string.phone_code_sended_error);
            } else {
                getViewState().showToast(error.getBillingMessage());
            }
        } else {
            getViewState().showToastResource(R.string.error);
        }
    }
}
