package com.zenlera.domrutv.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.zenlera.domrutv.R;

/**
 * Shows one message with a single button that closes it.
 */
public class BaseMessageDialog extends DialogFragment {
    private static final String MESSAGE_PARAM = "message";

    public static BaseMessageDialog newInstance(String message) {
        BaseMessageDialog dialog = new BaseMessageDialog();
        Bundle args = new Bundle();
        args.putString(MESSAGE_PARAM, message);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(getArguments().getString(MESSAGE_PARAM))
                .setPositiveButton(R.string.ok, (dialog, which) -> dismiss())
                .create();
    }
}
