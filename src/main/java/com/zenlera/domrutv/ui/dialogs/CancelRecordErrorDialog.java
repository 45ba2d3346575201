package com.zenlera.domrutv.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public class CancelRecordErrorDialog extends DialogFragment {
    private static final String MESSAGE = "message";

    public static CancelRecordErrorDialog newInstance(String message) {
        CancelRecordErrorDialog dialog = new CancelRecordErrorDialog();
        Bundle args = new Bundle();
        args.putString(MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(getArguments().getString(MESSAGE))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
