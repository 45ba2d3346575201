/*
 * Shows a dialog where the user types an email address, checks it locally and hands it to
 * AddEmailPresenter to be sent. The presenter field is set from outside, and createPresenter hands
 * it back. Outcomes return through the AddEmailView methods. The AddEmailListener given to
 * setListener hears onEmailAdded after a successful send, or onCancelled when the dialog is
 * cancelled or the cancel button is pressed.
 */
package com.zenlera.domrutv.features.profile.detail.info.dialog.mail.add;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.ui.MessageHelper;
import com.zenlera.domrutv.ui.dialogs.BaseDialog3;
import com.zenlera.domrutv.ui.dialogs.BasePresenter;
import com.zenlera.domrutv.utils.AppUtils;

public class AddEmailDialog extends BaseDialog3 implements Injectable, AddEmailView
{
    /**
     * Set from outside through AddEmailPresenterInjector or the binder. createPresenter returns
     * whatever is here, so it must be set before createPresenter is called.
     */
    AddEmailPresenter presenter;
    private AddEmailListener listener;
    @InjectView(R.id.mail) EditText emailEdit;

    @Override
    public BasePresenter createPresenter()
    {
        return getAddEmailPresenter();
    }

    public AddEmailPresenter getAddEmailPresenter()
    {
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.dialog_add_email, container);
        ButterKnife.inject(this, v);
        return v;
    }

    /**
     * Called when the dialog itself is cancelled, for example by the back key. It ends the same
     * way as the cancel button, but without the analytics call.
     */
    @Override
    public void onCancel(DialogInterface dialog)
    {
        super.onCancel(dialog);
        closeDialog();
    }

    @OnClick(R.id.cancel) public void onCancel()
    {
        analyticsTracker.trackCancel();
        closeDialog();
    }

    private void closeDialog()
    {
        dismissAllowingStateLoss();
        // Called with no null check, so setListener must have run before the dialog can be
        // cancelled.
        listener.onCancelled();
    }

    @OnClick(R.id.process) public void onProceed()
    {
        String email = emailEdit.getText().toString();
        // An invalid address stops here with a snackbar. The presenter is not called, so nothing
        // is sent.
        if (!AppUtils.isValidEmail(email))
        {
            MessageHelper.showSnackbar(getView(), R.string.email_not_correct, MessageHelper.Duration.SHORT);
            return;
        }
        ((AddEmailPresenter) getPresenter()).sendEmail(email);
    }

    @Override
    public void showConfirmDialog(String email)
    {
        // Reached after a successful send, or when a code was already sent to this address. The
        // listener hears of the address first, then the dialog dismisses itself.
        listener.onEmailAdded(email);
        dismissAllowingStateLoss();
    }

    public void setListener(AddEmailListener listener)
    {
        this.listener = listener;
    }

    public interface AddEmailListener {
        void onEmailAdded(String email);
        void onCancelled();
    }

    @Override
    public String getPageName()
    {
        return "AddMailDialog";
    }
}
