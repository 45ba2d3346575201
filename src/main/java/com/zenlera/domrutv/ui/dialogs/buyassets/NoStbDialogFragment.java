/*
 * Shows the dialog_no_stb layout as a dialog. It closes on the confirm button or on a cancel, and
 * reports to the target fragment either way.
 */
package com.zenlera.domrutv.ui.dialogs.buyassets;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.ui.dialogs.BaseDialog3;

public class NoStbDialogFragment extends BaseDialog3 implements Injectable {

    public static NoStbDialogFragment newInstance() {
        return new NoStbDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.dialog_no_stb, container, false);
        // Injection also wires the confirm button's click to onConfirmClicked.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @OnClick(R.id.confirm)
    public void onConfirmClicked() {
        dismissWithResult(Activity.RESULT_OK);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling reports the same result as confirming.
        dismissWithResult(Activity.RESULT_OK);
    }

    /**
     * Passes the code with null data to the target fragment's onActivityResult when a target is
     * set, then dismisses; with no target, only the dismissal happens.
     */
    private void dismissWithResult(int resultCode) {
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, null);
        }
        dismiss();
    }

    @Override
    public String getPageName() {
        return "NoStbDialogFragment";
    }
}
