package com.zenlera.domrutv.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.zenlera.domrutv.R;

/**
 * Tells that a shared item has expired. OK closes the dialog and then runs the interface, which
 * offers the way on (the item's card, the subscriptions or dropping the notice); cancel only closes.
 * This extends the framework DialogFragment, not the support one.
 */
public class ShareExpiredDialogFragment extends DialogFragment {

    private static final String MESSAGE_PARAM = "message";

    ShareExpiredDialogInterface anInterface;

    public static ShareExpiredDialogFragment newInstance(String message) {
        ShareExpiredDialogFragment dialogFragment = new ShareExpiredDialogFragment();
        Bundle args = new Bundle();
        args.putString(MESSAGE_PARAM, message);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    public void setAnInterface(ShareExpiredDialogInterface anInterface) {
        this.anInterface = anInterface;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(getArguments().getString(MESSAGE_PARAM))
                .setPositiveButton(R.string.ok, (dialog, which) -> onConfirm())
                .setNegativeButton(R.string.cancel, (dialog, which) -> dismiss())
                .create();
    }

    private void onConfirm() {
        dismiss();
        if (anInterface != null) {
            anInterface.onConfirm();
        }
    }

    public interface ShareExpiredDialogInterface {
        void onConfirm();
    }
}
