/*
 * Sends a PIN change request through the password gateway and reports the outcome to the view
 * state. changePin wraps the gateway call with the base presenter's schedulers and registers the
 * subscription through addDisposable. A result goes to showPinChangeResult together with the new
 * PIN. An error is logged with the captured call site and reported through showPinChangeError.
 */
package com.zenlera.domrutv.ui.dialogs.changepassword;

import com.zenlera.core.api.entities.Result;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.business.gateway.PasswordGateway;
import com.zenlera.domrutv.ui.dialogs.BasePresenter;

public class ChangePasswordPresenter extends BasePresenter<ChangePasswordView> {

    private final PasswordGateway interactor;

    public ChangePasswordPresenter(PasswordGateway interactor) {
        this.interactor = interactor;
    }

    public void changePin(String oldPin, String newPin) {
        // Captured synchronously, before the request runs, because handleError runs later from the
        // subscription and would otherwise have no record of this call.
        CallSite callSite = CallSite.captureSkipping(1);
        addDisposable(
                applyFlowableSchedulers(interactor.changePassword(oldPin, newPin))
                .subscribe(
                (result) -> deliverResult(newPin, result),
                (error) -> handleError(callSite, error)
                ));
    }

    /**
     * The new PIN travels with the result so the view can pass it on when the change succeeds.
     */
    private void deliverResult(String pin, Result result) throws Exception {
        getViewState().showPinChangeResult(result, pin);
    }

    private void handleError(CallSite callSite, Throwable e) throws Exception {
        Logger.tag(tag).errorWithThrowable(callSite, e, "changePin");
        getViewState().showPinChangeError();
    }

    @Override
    protected String getTag() {
        return "ChangePasswordDialogPresenter";
    }
}
