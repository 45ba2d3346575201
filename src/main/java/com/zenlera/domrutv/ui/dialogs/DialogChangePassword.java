/*
 * Changes the parental-control PIN. The apply button stays disabled until checkValues finds both
 * entered values accepted by Utils.isCorrectPincode. Tapping it locks the inputs, calls the
 * repository's changePin, and unlocks them when the reply or an error arrives. A reply with result
 * 1 passes the new PIN to the IPasswordChangeResult listener and shows a success toast; any other
 * reply, or an error, shows a failure toast. The checkbox switches the new-PIN field between
 * masked and plain text.
 */
package com.zenlera.domrutv.ui.dialogs;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnTextChanged;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.dal.ParentControlRepository;
import com.zenlera.core.api.entities.Result;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.rx.RxRegistry;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.utils.Utils;

import rx.Subscription;

public class DialogChangePassword extends DialogFragment implements View.OnClickListener {

    final String LOG_TAG = "DialogChangePassword";
    @InjectView(R.id.editText_current_password)
    EditText mEditTextCurrentPassword;
    @InjectView(R.id.editText_new_password)
    EditText mEditTextNewPassword;
    @InjectView(R.id.button_apply)
    Button mButtonApply;
    @InjectView(R.id.check)
    CheckBox mCheckbox;

    /**
     * Taken from ErCore in onCreateView, so it is available only once the view exists.
     */
    private ParentControlRepository mParentControlRepository;
    /**
     * Holds the new PIN read at the moment of the click, so the success callback reports that
     * value rather than the field's later contents. It is cleared on error.
     */
    private String mNewPassword = "";
    /**
     * Kept so the request can be handed to RxRegistry together with this fragment.
     */
    private Subscription sub;
    /**
     * Set through setListener. The success path calls it with no null check, so it must be set
     * before a change can succeed.
     */
    private IPasswordChangeResult mListener;

    public void setListener(IPasswordChangeResult listener) {
        this.mListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle(R.string.text_dialog_change_password_title);
        View v = inflater.inflate(R.layout.dialog_change_password, null);
        ButterKnife.inject(this, v);
        mParentControlRepository = ErCore.repos().parentControl();
        mButtonApply.setOnClickListener(this);
        // Starts disabled until checkValues accepts both fields.
        mButtonApply.setEnabled(false);
        // Unchecked before the listener is attached, so no callback runs here and the new-PIN
        // field keeps the layout's own masking until the first toggle.
        mCheckbox.setChecked(false);
        mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecked masks the new PIN with dots. Checked swaps in
                // HideReturnsTransformationMethod, which shows the characters as typed.
                if (!isChecked) {
                    mEditTextNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    mEditTextNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });
        return v;
    }

    @OnTextChanged({R.id.editText_current_password, R.id.editText_new_password})
    void checkValues() {
        String current_password;
        String new_password;
        // Text watchers can fire while binding is still in progress, before both fields are
        // assigned, so nothing changes until both exist.
        if (mEditTextCurrentPassword != null && mEditTextNewPassword != null) {
            current_password = mEditTextCurrentPassword.getText().toString();
            new_password = mEditTextNewPassword.getText().toString();
            // Both values must pass the same isCorrectPincode check. If either fails, the button
            // is disabled again, so editing one field can switch it back off.
            if (Utils.isCorrectPincode(current_password) && Utils.isCorrectPincode(new_password)) {
                mButtonApply.setEnabled(true);
            } else {
                mButtonApply.setEnabled(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        String oldPassword;
        mNewPassword = mEditTextNewPassword.getText().toString();
        oldPassword = mEditTextCurrentPassword.getText().toString();
        // The inputs and the button stay disabled for the whole request. This keeps the values
        // fixed and stops a second request from starting until a callback re-enables them.
        mEditTextNewPassword.setEnabled(false);
        mEditTextCurrentPassword.setEnabled(false);
        mButtonApply.setEnabled(false);

        sub = mParentControlRepository.changePin(oldPassword, mNewPassword)
                .subscribe(
                        (Result response) -> {
                            mEditTextNewPassword.setEnabled(true);
                            mEditTextCurrentPassword.setEnabled(true);
                            mButtonApply.setEnabled(true);
                            // Success needs a non-null reply whose result equals 1. A null reply
                            // or, for example, result 0 is logged as an invalid PIN, and the
                            // re-enabled fields allow another try.
                            if (response != null && response.result == 1) {
                                Logger.d(LOG_TAG, "change pin result: " + response.result);
                                mListener.onPasswordChange(mNewPassword);
                                Toast.makeText(getActivity().getApplicationContext(), R.string.parentalControlPinChangeSuccess, Toast.LENGTH_SHORT).show();
                            } else {
                                Logger.d(LOG_TAG, "invalid pin");
                                Toast.makeText(getActivity().getApplicationContext(), R.string.parentalControlPinChangeFailure, Toast.LENGTH_SHORT).show();
                            }
                        },
                        (Throwable error) -> {
                            // The error path clears the remembered PIN, then unlocks the inputs as
                            // the reply path does.
                            mNewPassword = "";
                            mEditTextNewPassword.setEnabled(true);
                            mEditTextCurrentPassword.setEnabled(true);
                            mButtonApply.setEnabled(true);
                            Logger.w(LOG_TAG, "change pin error", error);
                            Toast.makeText(getActivity().getApplicationContext(), R.string.parentalControlPinChangeFailure, Toast.LENGTH_SHORT).show();

                        });

        // The subscription is registered against this fragment only after subscribe returns. If
        // changePin completes synchronously, the callbacks have already run by then.
        RxRegistry.register(this, sub);
    }

    /**
     * Receives the new PIN after changePin returns result 1.
     */
    public interface IPasswordChangeResult {
        void onPasswordChange(String aPassword);
    }

}
