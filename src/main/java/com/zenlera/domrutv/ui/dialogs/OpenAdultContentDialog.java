package com.zenlera.domrutv.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.zenlera.core.check.CheckRegistry;
import com.zenlera.core.check.CheckType;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.utils.AppPrefs;

/**
 * Asks the viewer to confirm the age before adult content opens. Confirming keeps the age
 * confirmed, lets the waiting parental check pass and calls openAdultContent; the cancel button,
 * back press and outside touch cancel the check and call onAdultContentDialogCanceled.
 */
public class OpenAdultContentDialog extends BaseDialog2 {

    public interface OpenAdultContentDialogListener {
        void openAdultContent();

        void onAdultContentDialogCanceled();
    }

    private OpenAdultContentDialogListener listener;

    public static OpenAdultContentDialog newInstance() {
        return new OpenAdultContentDialog();
    }

    public void setListener(OpenAdultContentDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.adult_film)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    AppPrefs.setAdultContentAgeConfirmed(getContext(), true);
                    CheckRegistry.getRegistrar(CheckType.PARENT_CONTROL).markPassed();
                    if (listener != null) {
                        listener.openAdultContent();
                    }
                    dismiss();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    onCanceled();
                    dismiss();
                })
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        onCanceled();
    }

    private void onCanceled() {
        CheckRegistry.getRegistrar(CheckType.PARENT_CONTROL).markCancelled();
        if (listener != null) {
            listener.onAdultContentDialogCanceled();
        }
    }

    @Override
    public String getPageName() {
        return "OpenAdultContentDialog";
    }
}
