/*
 * Sends the address typed in AddEmailDialog to the account gateway and reports back through the
 * view state. sendEmail subscribes to the gateway call, disables the view on subscribe and enables
 * it again on terminate. A success result, or a billing error saying a code was already sent,
 * leads to showConfirmDialog. Anything else ends in a toast.
 */
package com.zenlera.domrutv.features.profile.detail.info.dialog.mail.add;

import com.zenlera.core.api.entities.Result;
import com.zenlera.core.api.errors.ErBillingExceptionError;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.business.gateway.AccountGateway;
import com.zenlera.domrutv.ui.dialogs.BasePresenter;

/**
 * Sends a new address through AccountGateway.addEmail and decides whether the dialog may move on to
 * confirmation.
 */
public class AddEmailPresenter extends BasePresenter<AddEmailView>
{

    private final AccountGateway interactor;

    public AddEmailPresenter(AccountGateway interactor)
    {
        this.interactor = interactor;
    }

    public void sendEmail(String email)
    {
        // doOnTerminate runs on both completion and error, so the view is enabled again whichever
        // way the call ends. Result and error handlers both keep the email so they can pass it on.
        addDisposable(applyFlowableSchedulers(interactor.addEmail(email))
                .doOnSubscribe(d -> disableViewOnSubscribe(d))
                .doOnTerminate(() -> enableViewAfterSubmit())
                .subscribe(result -> handleResult(email, result), error -> handleError(email, error)));
    }
    private void disableViewOnSubscribe(io.reactivex.disposables.Disposable d) throws Exception
    {
        getViewState().disableInteractions();
    }
    private void enableViewAfterSubmit() throws Exception
    {
        getViewState().enableInteractions();
    }

    private void handleResult(String email, Result result) throws Exception
    {
        // A result of 1 counts as success. Any other value reads its message from
        // result.error.exception, so a failed Result must carry that error object.
        if (result.result == 1)
        {
            getViewState().showConfirmDialog(email);
        }
        else
        {
            getViewState().showToast(result.error.exception.message);
        }
    }

    private void handleError(String email, Throwable error) throws Exception
    {
        // The email is passed along so that a billing error which still allows confirming can open
        // the confirmation step for the same address.
        handleBillingError(error, email);
    }

    /**
     * Throwables other than ErBillingExceptionError show the generic error string. Interactions are
     * still restored by doOnTerminate.
     */
    private void handleBillingError(Throwable error, String email)
    {
        if (error instanceof ErBillingExceptionError)
        {
            ErBillingExceptionError billingExceptionError = (ErBillingExceptionError) error;
            // A code was already sent to this address, so the confirmation step can still go on
            if ("SMS_ALREADY_SENDED".equals(billingExceptionError.apiError.getBillingCode()))
            {
                getViewState().showConfirmDialog(email);
            }
            else
            {
                getViewState().showToast(billingExceptionError.getBillingMessage());
            }
        }
        else
        {
            getViewState().showToastResource(R.string.error);
        }
    }

    @Override
    protected String getTag()
    {
        return "AddMailPresenter";
    }
}
