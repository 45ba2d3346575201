package com.zenlera.domrutv.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.zenlera.domrutv.R;

/**
 * Shows one error message with a single button that closes it.
 */
public class ErrorDialog extends DialogFragment {
    private static final String MESSAGE_PARAM = "message";

    public static ErrorDialog newInstance(String message) {
        ErrorDialog dialog = new ErrorDialog();
        Bundle args = new Bundle();
        args.putString(MESSAGE_PARAM, message);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.error)
                .setMessage(getArguments().getString(MESSAGE_PARAM))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dismiss())
                .create();
    }
}
