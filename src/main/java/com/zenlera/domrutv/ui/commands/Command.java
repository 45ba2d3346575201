/*
 * Base for user actions that may have to pass a PIN, adult-content or parental-control dialog
 * before they run. A subclass starts in execute(), which either acts on its executor at once or
 * opens a dialog. The dialog reports back through the listener methods here, which resume the
 * action via continueExecute with the entered PIN or null. Each dialog is stored in a field and
 * shown under a fixed tag on the executor's fragment manager. That lets resubscribeExecutor find
 * the dialogs again by tag and reattach this command as their listener.
 */
package com.zenlera.domrutv.ui.commands;

import android.widget.Toast;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.errors.InvalidPinError;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.dialogs.DialogValidatePassword;
import com.zenlera.domrutv.ui.dialogs.OpenAdultContentDialog;
import com.zenlera.domrutv.ui.dialogs.openparentcontrol.OpenParentControlDialog;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.utils.Utils;

import java.io.IOException;

import retrofit2.HttpCoreException;

/**
 * ExecutorClass is the UI side: it supplies the fragment manager for dialogs and performs the
 * final action, and each subclass narrows it to an interface with its own action method.
 */
public abstract class Command<ExecutorClass extends ContentExecutor>
        implements DialogValidatePassword.IPasswordValidateResult,
        OpenAdultContentDialog.OpenAdultContentDialogListener,
        OpenParentControlDialog.Listener {
    private static final String LOG_TAG = "Command";
    /**
     * These tags must stay unique and unchanged, because resubscribeExecutor finds restored
     * dialogs by these exact strings.
     */
    private static final String VALIDATE_PASSWORD_DIALOG = "dlgValidate";
    private static final String OPEN_ADULT_CONTENT_DIALOG = "dlgOpenAdultContent";
    private static final String OPEN_PARENT_CONTROL_DIALOG = "dlgOpenParentControl";
    private DialogValidatePassword mDlgValidatePassword = null;
    private OpenAdultContentDialog mDlgOpenAdultContent = null;
    private OpenParentControlDialog mDlgOpenParentControl = null;
    /**
     * resubscribeExecutor replaces this, so it can point to a newer executor than the one given to
     * the constructor.
     */
    protected ExecutorClass mContentExecutor;

    Command(ExecutorClass aExecutor) {
        mContentExecutor = aExecutor;
    }

    public abstract void execute();

    /**
     * Called once a dialog check passes. pin is the password from the PIN dialog, or null when
     * resumed from the adult-content or parental-control dialog.
     */
    public abstract void continueExecute(String pin);

    /**
     * Only dialogs this command created or found by tag are dismissed, and fields still null are
     * skipped.
     */
    public void cancel() {
        if (mDlgValidatePassword != null) {
            mDlgValidatePassword.dismiss();
        }
        if (mDlgOpenAdultContent != null) {
            mDlgOpenAdultContent.dismiss();
        }
        if (mDlgOpenParentControl != null) {
            mDlgOpenParentControl.dismiss();
        }
    }

    protected void showPasswordDialog() {
        showPasswordDialog(App.getInstance().getString(R.string.dialog_password_validation_title));
    }

    protected void showPasswordDialog(String title) {
        // The dialog is stored even when it cannot be shown, so cancel still reaches it.
        mDlgValidatePassword = DialogValidatePassword.newInstance(title);
        mDlgValidatePassword.setListener(this);
        // With no executor or no fragment manager, nothing is shown and the action simply does not
        // proceed.
        if(mContentExecutor != null && mContentExecutor.fragmentManager() != null)
            mDlgValidatePassword.show(mContentExecutor.fragmentManager(), VALIDATE_PASSWORD_DIALOG);
    }

    protected void showOpenAdultContentDialog() {
        mDlgOpenAdultContent = OpenAdultContentDialog.newInstance();
        mDlgOpenAdultContent.setListener(this);
        if(mContentExecutor != null && mContentExecutor.fragmentManager() != null)
            mDlgOpenAdultContent.show(mContentExecutor.fragmentManager(), OPEN_ADULT_CONTENT_DIALOG);
    }

    protected void showOpenParentControlDialog() {
        mDlgOpenParentControl = OpenParentControlDialog.newInstance();
        mDlgOpenParentControl.setListener(this);
        if(mContentExecutor != null && mContentExecutor.fragmentManager() != null)
            mDlgOpenParentControl.show(mContentExecutor.fragmentManager(), OPEN_PARENT_CONTROL_DIALOG);
    }

    /**
     * Call with the new executor when the screen hosting it is recreated, so dialogs restored by
     * its fragment manager report to this command. Each field is overwritten by the lookup and
     * becomes null when no dialog has that tag.
     */
    public void resubscribeExecutor(ExecutorClass executor) {
        mContentExecutor = executor;
        mDlgValidatePassword = (DialogValidatePassword) executor.fragmentManager().findFragmentByTag(VALIDATE_PASSWORD_DIALOG);
        if (mDlgValidatePassword != null)
            mDlgValidatePassword.setListener(this);
        mDlgOpenAdultContent = (OpenAdultContentDialog) executor.fragmentManager().findFragmentByTag(OPEN_ADULT_CONTENT_DIALOG);
        if (mDlgOpenAdultContent != null)
            mDlgOpenAdultContent.setListener(this);
        mDlgOpenParentControl = (OpenParentControlDialog) executor.fragmentManager().findFragmentByTag(OPEN_PARENT_CONTROL_DIALOG);
        if (mDlgOpenParentControl != null)
            mDlgOpenParentControl.setListener(this);
    }

    @Override
    public void onError(Throwable throwable) {
        // An invalid PIN, an HTTP or IO failure, and any other error each get their own short
        // toast.
        if (throwable instanceof InvalidPinError) {
            Toast.makeText(App.getInstance(), R.string.error_invalid_pincode, Toast.LENGTH_SHORT).show();
        } else if (throwable instanceof HttpCoreException ||
                throwable instanceof IOException) {
            Toast.makeText(App.getInstance(), R.string.check_network, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(App.getInstance(), R.string.unknown_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPasswordValidated(String aPassword, boolean aValid) {
        try {
            // Dismissal is skipped for a hidden dialog. A failing dismiss, such as one after state
            // was saved, is only logged, so the result below is still handled.
            if (mDlgValidatePassword != null && mDlgValidatePassword.isVisible()) {
                mDlgValidatePassword.dismiss();
            }
        } catch (Exception e) {
            Logger.w(LOG_TAG, "dialog dismassal failed", e);
        }
        if (aValid) {
            // The carte-blanche window is opened before continueExecute, so it is in place when
            // the action runs.
            ErCore.repos().parentControl().openCarteBlancheWindow();
            continueExecute(aPassword);
        } else {
            Toast.makeText(App.getInstance(), R.string.error_invalid_pincode, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDialogCanceled() {
        // Cancelling leaves the action unfinished and only informs the executor.
        mContentExecutor.dialogCanceled();
    }

    @Override
    public void openAdultContent() {
        // The age confirmation is saved before the action resumes.
        Utils.SharedPreference.setAdultContentAgeConfirmationState(App.getInstance().getBaseContext(), true);
        continueExecute();
    }

    @Override
    public void onAdultContentDialogCanceled() {
        mContentExecutor.dialogCanceled();
    }

    @Override
    public void onOpenConfirmed() {
        // This cast requires the executor to also implement ParentControlOpenExecutor. Confirming
        // opens parental control instead of resuming the action.
        Utils.SharedPreference.setParentControlRecommendationState(App.getInstance().getBaseContext(), true);
        ((ParentControlOpenExecutor) mContentExecutor).showParentControl();
    }

    @Override
    public void onCancelConfirmed() {
        // Both answers to the parental-control prompt store true in the same preference; only
        // declining resumes the action.
        Utils.SharedPreference.setParentControlRecommendationState(App.getInstance().getBaseContext(), true);
        continueExecute();
    }

    /**
     * Used by dialogs that collect no PIN.
     */
    public void continueExecute() {
        continueExecute(null);
    }

    /**
     * Implemented by executors that can open the parental-control screen from onOpenConfirmed.
     */
    public interface ParentControlOpenExecutor {
        void showParentControl();
    }

}
