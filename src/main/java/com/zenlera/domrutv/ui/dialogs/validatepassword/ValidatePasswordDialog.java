/*
 * Shows a pin entry dialog whose input and apply events go to ValidatePasswordPresenter, which
 * checks the pin and answers through onValidated or onValidationError. Apply is enabled while
 * typing only for text the presenter accepts. Submitting locks input and apply until an error
 * turns them back on, while success and cancel end the flow through notifyDismissed. The Window
 * captured in onCreateDialog is shared by shakeDialog and updateWindowPosition, so it must be set
 * before an error arrives.
 */
package com.zenlera.domrutv.ui.dialogs.validatepassword;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zenlera.core.api.entities.Result;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.ui.dialogs.BaseDialog2;
import com.zenlera.domrutv.ui.dialogs.BasePresenter;
import com.zenlera.domrutv.utils.analytics.Callback2;
import com.zenlera.domrutv.utils.analytics.ScreenName;

/**
 * Asks for a pin and reports the result either to a ValidationListener, when one is set, or to the
 * parent-control check through the presenter. Every outcome but an error ends in notifyDismissed.
 */
public class ValidatePasswordDialog extends BaseDialog2 implements Injectable, ValidatePasswordView, Callback2 {

    @InjectView(R.id.button_apply)
    Button applyButton;

    @InjectView(R.id.editText_current_password)
    EditText passwordEditText;

    /**
     * Package-private so PresenterBinderProvider and PresenterInjector can assign it.
     */
    ValidatePasswordPresenter presenter;

    private ValidationListener listener;
    /**
     * The text submitted in onValidate, passed to the listener by onValidated and reset to empty
     * by onValidationError.
     */
    private String password;
    private Window window;

    public static ValidatePasswordDialog newInstance() {
        ValidatePasswordDialog dialog = new ValidatePasswordDialog();
        // No title bar, with a light device-default theme; the empty Bundle gives the fragment
        // non-null arguments.
        dialog.setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
        dialog.setArguments(new Bundle());
        return dialog;
    }

    @Override
    public BasePresenter createPresenter() {
        // Reuses the injected field rather than building a presenter, so the field has to be
        // assigned before this is called.
        return getPresenter();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        // With a listener, cancelling is reported only to it; otherwise the parent-control check
        // is marked cancelled. Either way the router then pops to root.
        if (null != listener) {
            listener.onCancelled();
        } else {
            ((ValidatePasswordPresenter) getBasePresenter()).lockParentControl();
        }
        ((ValidatePasswordPresenter) getBasePresenter()).notifyDismissed();
    }

    public ValidatePasswordPresenter getPresenter() {
        return presenter;
    }

    public void setListener(ValidationListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_validate_password, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    /**
     * Called after each edit, so apply turns on and off as the text passes or fails
     * AppUtils.isFourCharacters.
     */
    @OnTextChanged(value = R.id.editText_current_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void checkValues() {
        ((ValidatePasswordPresenter) getBasePresenter()).showPasswordValidity(passwordEditText.getText().toString());
    }

    @OnClick(R.id.button_apply)
    public void onValidate(View view) {
        password = passwordEditText.getText().toString();
        // Input and apply stay off until onValidationError turns them back on; on success the
        // dialog is dismissed instead.
        passwordEditText.setEnabled(false);
        setApplyEnabled(false);
        ((ValidatePasswordPresenter) getBasePresenter()).validatePin(password);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The shake animation moves this window by rewriting its x layout parameter.
        window = dialog.getWindow();
        return dialog;
    }

    // Moves the dialog window left and right to signal a rejected pin
    private void shakeDialog() {
        // Overrides the enable just done in onValidationError until the animation ends.
        setApplyEnabled(false);
        int startPosition = window.getAttributes().x;
        // From a start x of 0 the window goes to -30, 30, -30 and back to 0 over 500 ms, so it
        // ends where it began.
        ValueAnimator animator = ValueAnimator.ofInt(startPosition - 30, startPosition + 30, startPosition - 30, startPosition);
        animator.setDuration(500);
        animator.setInterpolator(new BounceInterpolator());
        animator.addUpdateListener(this::updateWindowPosition);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setApplyEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    private void updateWindowPosition(ValueAnimator animation) {
        Integer animatedValue = (Integer) animation.getAnimatedValue();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = animatedValue;
        window.setAttributes(lp);
    }

    @Override
    public void onValidated(Result result) {
        // Captured here so the log entry names this method as its caller.
        CallSite callSite = CallSite.capture();
        if (result != null && result.result == 1) {
            Logger.tag(tag).warnWithCaller(callSite, "validate pin result: " + result.result);
        }
        // The listener always gets isValid true here; without a listener, the parent-control check
        // is marked passed.
        if (null != listener) {
            listener.onPasswordValidated(password, true);
        } else {
            ((ValidatePasswordPresenter) getBasePresenter()).unlockParentControl();
        }
        ((ValidatePasswordPresenter) getBasePresenter()).notifyDismissed();
    }

    @Override
    public void onValidationError(Throwable error) {
        // Clears the kept pin and re-enables input so the user can try again.
        password = "";
        passwordEditText.setEnabled(true);
        setApplyEnabled(true);
        if (null != listener) {
            listener.onError(error);
        } else {
            ((ValidatePasswordPresenter) getBasePresenter()).showErrorMessage(error);
        }
        // Runs after the error is reported, so the toast or listener call comes before the window
        // starts moving.
        shakeDialog();
    }

    @Override
    public void setApplyEnabled(boolean enabled) {
        // Returns early when the button is not injected yet or was nulled by reset.
        if (applyButton == null) {
            return;
        }
        applyButton.setEnabled(enabled);
    }

    @Override
    public void onComplete() {
        runDialogAction(getString(R.string.dialog_password_validation_title), ScreenName.Pin);
    }

    @Override
    public String getPageName() {
        return "ValidatePasswordDialog";
    }

    public interface ValidationListener {
        void onPasswordValidated(String password, boolean isValid);

        void onError(Throwable error);

        void onCancelled();
    }
}
