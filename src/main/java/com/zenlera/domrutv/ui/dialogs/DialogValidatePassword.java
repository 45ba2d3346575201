/*
 * Shows a PIN-entry dialog and checks the entered PIN against the parent-control repository. Apply
 * stays disabled until Utils.isCorrectPincode accepts the text. Clicking it sends the PIN to
 * validatePin and reports the outcome through IPasswordValidateResult. A failed check or an error
 * also shakes the dialog window sideways. The listener is set with setListener and may be null, in
 * which case results are dropped. onCreateDialog captures the window that animateBounce moves, and
 * onDestroy cancels a pending request held in sub.
 */
package com.zenlera.domrutv.ui.dialogs;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnTextChanged;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.dal.ParentControlRepository;
import com.zenlera.domrutv.R;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.utils.Utils;

import rx.Subscription;

public class DialogValidatePassword extends DialogFragment
        implements View.OnClickListener
{
final String LOG_TAG = "DialogValidatePassword";
    private static final String DESCRIPTION_PARAM = "description";
    private String description;
    /**
     * Optional receiver of results; every call on it is guarded by a null check.
     */
    private IPasswordValidateResult mListener;
    @InjectView(R.id.dialogValidatePasswordDescription) TextView          mDescription;
    @InjectView(R.id.editText_current_password) EditText          mEditTextPassword;
    @InjectView(R.id.button_apply) Button            mButtonApply;
    /**
     * Subscription of the validatePin request in flight, kept so onDestroy can unsubscribe it.
     */
    private Subscription sub;
    private ParentControlRepository mParentControlRepository;
    /**
     * PIN captured at click time; it is passed to the listener on success and cleared on error.
     */
    private String mCurrentPassword;
    /**
     * Window of the dialog, set in onCreateDialog and read by animateBounce to move the dialog
     * horizontally.
     */
    private Window mWindow;

    public DialogValidatePassword()
    {
    }

    public void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);
    }

    /**
     * Lets the caller react when the user dismisses the dialog without validating.
     */
    public void onCancel(DialogInterface dialog)
    {
        super.onCancel(dialog);
        if (mListener != null)
        {
            mListener.onDialogCanceled();
        }
    }

    public void setListener(IPasswordValidateResult listener)
    {
        mListener = listener;
    }

    /**
     * Puts the description into the fragment arguments, so onCreate can read it back when the
     * fragment is created or re-created.
     */
    public static DialogValidatePassword newInstance(String description)
    {
        DialogValidatePassword dialog = new DialogValidatePassword();
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
        Bundle args = new Bundle();
        args.putString(DESCRIPTION_PARAM, description);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            description = getArguments().getString(DESCRIPTION_PARAM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated with no parent; the dialog supplies the container.
        View view = inflater.inflate(R.layout.dialog_validate_password,
                null);
        ButterKnife.inject(this, view);
        // The repository is taken here so it is set before any Apply click can reach onClick.
        mParentControlRepository = ErCore.repos().parentControl();
        mDescription.setText(description);
        mButtonApply.setOnClickListener(this);
        // Apply starts disabled, even when the description is set, until checkValues accepts the
        // typed PIN.
        mButtonApply.setEnabled(false);
        return view;
    }

    /**
     * Called by the injected text watcher after each edit. The null check skips the work when the
     * field is not bound.
     */
    @OnTextChanged(value = R.id.editText_current_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void checkValues()
    {
        if (mEditTextPassword != null)
        {
            String current_password = mEditTextPassword.getText().toString();
            if (Utils.isCorrectPincode(current_password))
            {
                mButtonApply.setEnabled(true);
            }
            else
            {
                mButtonApply.setEnabled(false);
            }
        }

    }

    /**
     * Callbacks for the three outcomes: a validation answer, a request error, and cancellation by
     * the user.
     */
    public interface IPasswordValidateResult
    {
        void onPasswordValidated(String password, boolean result);

        void onError(Throwable error);

        void onDialogCanceled();
    }



    @Override
    public void onDestroy()
    {
        if (sub != null && !sub.isUnsubscribed())
        {
            sub.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Freezes both input and button while the request runs, so the same PIN cannot be submitted
     * twice.
     */
    @Override
    public void onClick(View v)
    {
        mCurrentPassword = mEditTextPassword.getText().toString();
        mEditTextPassword.setEnabled(false);
        mButtonApply.setEnabled(false);
        sub = mParentControlRepository.validatePin(mCurrentPassword)
                .subscribe(response -> {
                            // Controls are re-enabled before the listener runs, whatever the
                            // answer.
                            mEditTextPassword.setEnabled(true);
                            mButtonApply.setEnabled(true);
                            if (mListener != null)
                            {
                                // Only result 1 counts as success; a null response or any other
                                // value, for example 0, reports ("", false) and shakes the window.
                                if (response != null && response.result == 1)
                                {
                                    Logger.d("DialogValidatePassword", "validate pin result: "+response.result);
                                    mListener.onPasswordValidated(mCurrentPassword, true);
                                }
                                else
                                {
                                    mListener.onPasswordValidated("",false);
                                    animateBounce();
                                }
                            }
                        },
                        error -> {
                            // On a request failure the stored PIN is discarded, the listener gets
                            // the throwable, and the window shakes.
                            mCurrentPassword = "";
                            mEditTextPassword.setEnabled(true);
                            mButtonApply.setEnabled(true);
                            if (mListener != null)
                            {
                                mListener.onError(error);
                            }
                            animateBounce();
                        });
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog= super.onCreateDialog(savedInstanceState);

        mWindow = dialog.getWindow();
        return dialog;
    }

    /**
     * Swings the window's x offset to left-30, left+30, left-30 and back to left over 500 ms with
     * a bounce interpolator. For example, with x at 0 the offset visits -30, 30, -30 and ends at
     * 0. Apply is disabled during the shake and re-enabled when it ends, even though the response
     * handler enabled it just before.
     */
    private void animateBounce(){
        mButtonApply.setEnabled(false);
        final int left = mWindow.getAttributes().x;
        int amp = 30;
        ValueAnimator bounce = ValueAnimator.ofInt(left - amp, left + amp, left - amp, left);
        bounce.setDuration(500);
        bounce.setInterpolator(new BounceInterpolator());
        // Each frame writes the animated value into the window's layout params and reapplies them,
        // which moves the dialog.
        bounce.addUpdateListener(animator -> {
            final Integer newValue = (Integer) animator.getAnimatedValue();
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            lp.x = newValue;
            mWindow.setAttributes(lp);
        });
        bounce.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mButtonApply.setEnabled(true);
            }
        });
        bounce.start();
    }
}
