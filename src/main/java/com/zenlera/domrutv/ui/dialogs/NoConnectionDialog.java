package com.zenlera.domrutv.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.zenlera.domrutv.R;

public class NoConnectionDialog extends DialogFragment {

    public static NoConnectionDialog newInstance() {
        return new NoConnectionDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.check_network)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
