/*
 * Sends a phone number to AccountGateway.addPhone and reports the outcome to AddPhoneView through
 * getViewState(). sendCode disables interactions on subscribe and enables them again on terminate,
 * and addDisposable registers the subscription. A result of 1, or a billing error with code
 * "SMS_ALREADY_SENDED", opens the confirm dialog with the phone as typed. Any other result shows
 * the server message, other billing errors show their billing message, and any other error shows a
 * generic string resource.
 */
package com.zenlera.domrutv.features.profile.detail.info.dialog.phone.add;

import com.zenlera.core.api.entities.Result;
import com.zenlera.core.api.errors.ErBillingExceptionError;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.business.gateway.AccountGateway;
import com.zenlera.domrutv.ui.dialogs.BasePresenter;

public class AddPhonePresenter extends BasePresenter<AddPhoneView> {
    private final AccountGateway repository;

    public AddPhonePresenter(AccountGateway repository) {
        this.repository = repository;
    }

    @Override
    protected String getTag() {
        return "AddPhonePresenter";
    }

    public void sendCode(String phone) {
        // Example: "+7 (912) 345-67-89" is sent as "79123456789", while the unstripped phone is
        // the one the callbacks pass to the confirm dialog.
        String onlyNumbers = phone.replaceAll("\\D", "");
        addDisposable(applyFlowableSchedulers(repository.addPhone(onlyNumbers))
                .doOnSubscribe(this::showProgress)
                .doOnTerminate(this::hideProgress)
                .subscribe(result -> handleResult(phone, result), error -> handleError(phone, error)));
    }

    private void showProgress(io.reactivex.disposables.Disposable disposable) throws Exception {
        getViewState().disableInteractions();
    }

    private void hideProgress() throws Exception {
        getViewState().enableInteractions();
    }

    private void handleResult(String phone, Result r) throws Exception {
        if (r.result == 1) {
            getViewState().showConfirmDialog(phone);
        } else {
            getViewState().showToast(r.error.exception.message);
        }
    }

    private void handleError(String phone, Throwable e) throws Exception {
        handleBillingError(e, phone);
    }

    private void handleBillingError(Throwable e, String phone) {
        if(e instanceof ErBillingExceptionError) {
            ErBillingExceptionError error = (ErBillingExceptionError)e;
            // An SMS already sent counts as success, so the user can still enter the code they
            // received.
            if("SMS_ALREADY_SENDED".equals(error.apiError.getBillingCode())) {
                getViewState().showConfirmDialog(phone);
            } else {
                getViewState().showToast(error.getBillingMessage());
            }
        } else {
            getViewState().showToastResource(R.string.error);
        }
    }

}
