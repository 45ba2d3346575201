/*
 * A dialog that takes the verification code for a phone number passed in through newInstance's
 * arguments. onCreateView reads the phone back, stops touches outside from cancelling, and puts
 * the phone into the description text. Proceed sends the phone and code to the presenter's
 * confirmCode when the code has at least four characters, and retry asks the presenter to resend
 * the code. showSuccess shows a toast and dismisses. The presenter field is assigned from outside,
 * and createPresenter returns it.
 */
package com.zenlera.domrutv.features.profile.detail.info.dialog.phone.confirm;

import android.app.Dialog;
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

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.ui.dialogs.BaseDialog3;
import com.zenlera.domrutv.ui.dialogs.BasePresenter;

public class ConfirmPhoneDialog extends BaseDialog3 implements Injectable, ConfirmPhoneView {
    /**
     * Argument key for the phone; newInstance writes it and onCreateView reads it, so the dialog
     * has to be created through newInstance.
     */
    private static final String KEY_PHONE = "ConfirmPhoneDialog.PHONE";

    @InjectView(R.id.code) EditText codeEdit;
    @InjectView(R.id.description) TextView description;

    ConfirmPhonePresenter presenter;

    private String phone;

    public ConfirmPhonePresenter getPresenter() {
        return presenter;
    }

    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }

    public static ConfirmPhoneDialog newInstance(String phone) {
        ConfirmPhoneDialog fragment = new ConfirmPhoneDialog();
        Bundle args = new Bundle();
        args.putString(KEY_PHONE, phone);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read from the arguments on every view creation, so the phone is still there after the
        // dialog is recreated.
        phone = getArguments().getString(KEY_PHONE);

        View rootView = inflater.inflate(R.layout.dialog_confirm_phone, container, false);
        ButterKnife.inject(this, rootView);
        Dialog dialog = getDialog();
        // Only touches outside stop cancelling the dialog; back still reaches
        // onCancel(DialogInterface).
        dialog.setCanceledOnTouchOutside(false);
        description.setText(getString(R.string.phone_code_description, phone));
        return rootView;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        closeDialog();
    }

    @OnClick(R.id.cancel)
    public void onCancel() {
        // Only the cancel button records analytics; cancelling through the dialog does not.
        TVAnalytics.trackCancel();
        closeDialog();
    }

    private void closeDialog() {
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.process)
    public void onProceed() {
        String code = codeEdit.getText().toString();
        // Only the length is checked: "12" fails, while "1234" and "12ab" pass, and the code is
        // sent exactly as typed.
        boolean valid = code.length() >= 4;
        if (valid) {
            ((ConfirmPhonePresenter) getBasePresenter()).confirmCode(phone, code);
        } else {
            showToastResource(R.string.phone_code_not_correct);
        }
    }

    @OnClick(R.id.retry)
    public void onRetryClick() {
        ((ConfirmPhonePresenter) getBasePresenter()).requestCode(phone);
    }

    @Override
    public void showSuccess() {
        showToastResource(R.string.phone_success);
        // Dismisses right after showing the toast, so nothing in this dialog relies on the message
        // being seen.
        dismissAllowingStateLoss();
    }

    @Override
    public String getPageName() {
        return "ConfirmPhoneDialog";
    }

}
