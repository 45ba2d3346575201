/*
 * Shows a dialog where the user enters the code sent to a new email address and sends it to
 * ConfirmEmailPresenter together with the contact id. newInstance puts the address and id into the
 * fragment arguments, and onCreateView reads them back and shows the address in the description.
 * Retry asks the presenter to send a new code, and a confirmed code ends in a success toast and
 * dismissal. Cancelling only closes the dialog.
 */
package com.zenlera.domrutv.features.profile.detail.info.dialog.mail.confirm;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlera.core.api.entities.Contact;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.ui.dialogs.BaseDialog3;
import com.zenlera.domrutv.ui.dialogs.BasePresenter;

public class ConfirmEmailDialog extends BaseDialog3 implements Injectable, ConfirmEmailView {

    ConfirmEmailPresenter presenter;
    @InjectView(R.id.code) EditText codeEdit;
    @InjectView(R.id.description) TextView description;
    /**
     * Read from the arguments in onCreateView. getLong returns 0 when the key is missing, so the
     * dialog should be created through newInstance.
     */
    private Long contactId;
    private String email;

    @Override
    public BasePresenter createPresenter() {
        return getConfirmPresenter();
    }

    public ConfirmEmailPresenter getConfirmPresenter() {
        return presenter;
    }

    /**
     * The keys here must match the ones onCreateView reads. Arguments survive re-creation of the
     * fragment, so the address and id are still there after a configuration change.
     */
    public static ConfirmEmailDialog newInstance(Contact contact) {
        ConfirmEmailDialog dialog = new ConfirmEmailDialog();
        Bundle arguments = new Bundle();
        arguments.putString("ConfirmEmailDialog.EMAIL", contact.value);
        arguments.putLong("ConfirmEmailDialog.CONTACT_ID", contact.id);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        email = getArguments().getString("ConfirmEmailDialog.EMAIL");
        contactId = getArguments().getLong("ConfirmEmailDialog.CONTACT_ID");
        View v = inflater.inflate(R.layout.dialog_confirm_email, container, false);
        ButterKnife.inject(this, v);
        // Touching outside no longer closes the dialog. The back key still cancels it and reaches
        // onCancel(DialogInterface).
        getDialog().setCanceledOnTouchOutside(false);
        description.setText(getString(R.string.email_add_code_description, email));
        return v;
    }

    /**
     * Unlike AddEmailDialog, cancelling here tells no listener. It only dismisses.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        dismissDialog();
    }

    @OnClick(R.id.cancel)
    public void onCancel() {
        analyticsTracker.trackCancel();
        dismissDialog();
    }

    private void dismissDialog() {
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.process)
    public void onProceed() {
        // The code is sent as typed, with no local check, even when empty.
        String code = codeEdit.getText().toString();
        ((ConfirmEmailPresenter) getPresenter()).confirmEmail(contactId, code);
    }

    @OnClick(R.id.retry)
    public void onRetryClick() {
        ((ConfirmEmailPresenter) getPresenter()).resendCode(email);
    }

    /**
     * Called through the view state once the presenter sees a successful result. The toast is
     * shown before dismissing.
     */
    @Override
    public void onConfirmSuccess() {
        showToastResource(R.string.email_success);
        dismissAllowingStateLoss();
    }

    @Override
    public String getPageName() {
        return "ConfirmEmailDialog";
    }


}
