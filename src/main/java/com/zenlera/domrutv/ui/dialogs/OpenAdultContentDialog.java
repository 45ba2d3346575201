package com.zenlera.domrutv.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.zenlera.domrutv.R;

/**
 * Asks the viewer to confirm the age before adult content opens. Confirming calls
 * openAdultContent; the cancel button, back press and outside touch call
 * onAdultContentDialogCanceled.
 */
public class OpenAdultContentDialog extends DialogFragment {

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
                    if (listener != null) {
                        listener.openAdultContent();
                    }
                    dismiss();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    if (listener != null) {
                        listener.onAdultContentDialogCanceled();
                    }
                    dismiss();
                })
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onAdultContentDialogCanceled();
        }
    }
}
