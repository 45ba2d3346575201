/*
 * Confirms a new email address with the code the user typed, and can ask the gateway to send the
 * code again. Both confirmEmail and resendCode subscribe to a gateway call, disable the view on
 * subscribe and enable it on terminate. Results lead to onConfirmSuccess or a toast, and errors
 * from either call share handleResendError. Sending the code again reuses interactor.addEmail with
 * the address.
 */
package com.zenlera.domrutv.features.profile.detail.info.dialog.mail.confirm;

import com.zenlera.core.api.entities.Result;
import com.zenlera.core.api.errors.ErBillingExceptionError;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.business.gateway.AccountGateway;
import com.zenlera.domrutv.ui.dialogs.BasePresenter;

public class ConfirmEmailPresenter extends BasePresenter<ConfirmEmailView>
{
    private final AccountGateway interactor;

    public ConfirmEmailPresenter(AccountGateway interactor)
    {
        this.interactor = interactor;
    }

    /**
     * contactId and code go to the gateway unchanged. doOnTerminate enables the view again whether
     * the call completes or fails.
     */
    public void confirmEmail(Long contactId, String code)
    {
        // Errors from confirmEmail go to handleResendError, so a failed confirm shows the same
        // messages as a failed resend.
        addDisposable(applyFlowableSchedulers(interactor.confirmEmail(contactId, code))
                .doOnSubscribe(d -> disableViewOnConfirm(d))
                .doOnTerminate(() -> enableViewAfterConfirm())
                .subscribe(result -> handleConfirmResult(result), error -> handleResendError(error)));
    }
    private void disableViewOnConfirm(io.reactivex.disposables.Disposable d) throws Exception
    {
        getViewState().disableInteractions();
    }
    private void enableViewAfterConfirm() throws Exception
    {
        getViewState().enableInteractions();
    }

    private void handleConfirmResult(Result result) throws Exception
    {
        // A result of 1 means confirmed, and the view state then calls onConfirmSuccess, which
        // toasts and closes the dialog. Other values read result.error.exception.message, so a
        // failed Result must carry that error.
        if (result.result == 1)
        {
            getViewState().onConfirmSuccess();
        }
        else
        {
            getViewState().showToast(result.error.exception.message);
        }
    }

    /**
     * Uses the same addEmail call that AddEmailPresenter uses to send the first code.
     */
    public void resendCode(String email)
    {
        addDisposable(applyFlowableSchedulers(interactor.addEmail(email))
                .doOnSubscribe(d -> disableViewOnResend(d))
                .doOnTerminate(() -> enableViewAfterResend())
                .subscribe(result -> handleResendResult(result), error -> handleResendError(error)));
    }

    /**
     * Same pairing as the confirm call: disabled on subscribe, enabled on terminate.
     */
    private void disableViewOnResend(io.reactivex.disposables.Disposable d) throws Exception
    {
        getViewState().disableInteractions();
    }
    private void enableViewAfterResend() throws Exception
    {
        getViewState().enableInteractions();
    }

    private void handleResendResult(Result result) throws Exception
    {
        // Both branches show a string resource and leave the dialog open, so the user can type the
        // new code. Unlike handleConfirmResult, a failed Result's own message is not shown.
        if (result.result == 1)
        {
            getViewState().showToastResource(R.string.email_code_sended);
        }
        else
        {
            getViewState().showToastResource(R.string.email_code_sended_error);
        }
    }

    private void handleResendError(Throwable throwable)
    {
        if (throwable instanceof ErBillingExceptionError)
        {
            String message = ((ErBillingExceptionError) throwable).getBillingMessage();
            // An empty billing message falls back to the generic error string, and the message
            // must not be null. Other throwable types show the generic error string.
            if (message.isEmpty())
                getViewState().showToastResource(R.string.error);
            else
                getViewState().showToast(message);
        }
        else
        {
            getViewState().showToastResource(R.string.error);
        }
    }

    @Override
    protected String getTag()
    {
        return "ConfirmEmailPresenter";
    }

}
