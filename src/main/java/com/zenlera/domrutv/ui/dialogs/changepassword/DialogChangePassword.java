/*
 * Shows a dialog for changing a PIN and reports the outcome. The apply button starts disabled and
 * is enabled only while both fields pass AppUtils.isFourCharacters. Tapping it locks both fields
 * and the button, then asks the presenter to change the PIN. The presenter answers through
 * showPinChangeResult or showPinChangeError, and both unlock the inputs. On success the dialog
 * passes the new PIN to the PinChangeListener and shows a toast; otherwise it shows a failure
 * toast or snackbar. A checkbox toggles whether the new PIN is masked.
 */
package com.zenlera.domrutv.ui.dialogs.changepassword;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnTextChanged;

import com.zenlera.core.api.entities.Result;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.ui.MessageHelper;
import com.zenlera.domrutv.ui.dialogs.BaseDialog3;
import com.zenlera.domrutv.ui.dialogs.BasePresenter;
import com.zenlera.domrutv.utils.AppUtils;

public class DialogChangePassword extends BaseDialog3 implements View.OnClickListener, Injectable, ChangePasswordView {

    @InjectView(R.id.editText_current_password) EditText mEditTextCurrentPassword;
    @InjectView(R.id.editText_new_password) EditText mEditTextNewPassword;
    @InjectView(R.id.button_apply) Button mButtonApply;
    @InjectView(R.id.check) CheckBox mCheckbox;

    /**
     * Package-visible so ChangePasswordPresenterBinder and ChangePasswordBindings can assign it.
     * createPresenter and getChangePasswordPresenter return it unchanged, so it must be set before
     * either is called.
     */
    ChangePasswordPresenter presenter;
    /**
     * Must be set through setListener before a successful result arrives, because
     * showPinChangeResult calls it without checking for null.
     */
    private PinChangeListener listener;

    @Override
    public BasePresenter createPresenter() {
        return getChangePasswordPresenter();
    }

    public ChangePasswordPresenter getChangePasswordPresenter() {
        return presenter;
    }

    @Override
    public void showPinChangeResult(Result result, String pin) {
        mEditTextNewPassword.setEnabled(true);
        mEditTextCurrentPassword.setEnabled(true);
        mButtonApply.setEnabled(true);
        // Success requires a non-null result whose result field equals 1. A null result, or a
        // value such as 0, takes the failure branch and leaves the listener uncalled.
        if(result != null && result.result == 1) {
            Logger.tag(tag).debug("change pin result: " + result.result);
            listener.onPinChanged(pin);
            MessageHelper.showToast(R.string.parentalControlPinChangeSuccess, MessageHelper.Duration.SHORT);
        } else {
            Logger.tag(tag).debug("invalid pin");
            MessageHelper.showToast(R.string.parentalControlPinChangeFailure, MessageHelper.Duration.SHORT);
        }
    }

    @Override
    public void showPinChangeError() {
        mEditTextNewPassword.setEnabled(true);
        mEditTextCurrentPassword.setEnabled(true);
        mButtonApply.setEnabled(true);
        // Failure is reported as a snackbar anchored to the dialog's own view, so getView() must
        // be non-null at this point.
        Snackbar.make(getView(), R.string.parentalControlPinChangeFailure, Snackbar.LENGTH_SHORT).show();
    }

    public void setListener(PinChangeListener listener) {
        this.listener = listener;
    }

    public interface PinChangeListener {
        void onPinChanged(String pin);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, so no parent layout params are applied to the root view.
        View inflate = inflater.inflate(R.layout.dialog_change_password, null);
        ButterKnife.inject(this, inflate);
        mButtonApply.setOnClickListener(this);

        // Stays disabled until checkValues finds both fields valid.
        mButtonApply.setEnabled(false);

        // Starting unchecked keeps the new PIN masked. Only the new-PIN field reacts to the
        // checkbox; the current-PIN field keeps its own input type.
        mCheckbox.setChecked(false);
        mCheckbox.setOnCheckedChangeListener(this::onPasswordVisibilityChanged);
        return inflate;
    }

    private void onPasswordVisibilityChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            mEditTextNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            mEditTextNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    @OnTextChanged({
            R.id.editText_current_password,
            R.id.editText_new_password
    })
    void checkValues() {
        // Text-change callbacks can arrive while the fields are unbound, either during injection
        // or after reset, so the check returns early if either field is null.
        if(mEditTextCurrentPassword == null || mEditTextNewPassword == null) return;

        String currentPassword = mEditTextCurrentPassword.getText().toString();
        String newPassword = mEditTextNewPassword.getText().toString();

        // If either field fails the check, the button is disabled whatever the other field holds.
        // An empty new PIN therefore disables it even when the current PIN passes.
        if(AppUtils.isFourCharacters(currentPassword) && AppUtils.isFourCharacters(newPassword)) {
            mButtonApply.setEnabled(true);
        } else {
            mButtonApply.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Inputs are locked before the request so the values cannot be edited or submitted again
        // until showPinChangeResult or showPinChangeError enables them.
        mEditTextNewPassword.setEnabled(false);
        mEditTextCurrentPassword.setEnabled(false);
        mButtonApply.setEnabled(false);
        ((ChangePasswordPresenter) getPresenter())
                .changePin(mEditTextCurrentPassword.getText().toString(), mEditTextNewPassword.getText().toString());
    }

    @Override
    public String getPageName() {
        return "DialogChangePassword";
    }
}
