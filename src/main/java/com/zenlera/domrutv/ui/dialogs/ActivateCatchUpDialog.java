/*
 * Asks the user to confirm catch-up activation. Proceed reports success straight to the target
 * fragment's onActivityResult and then closes the dialog; Cancel, back or an outside touch only
 * closes it, with no result sent.
 */
package com.zenlera.domrutv.ui.dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlera.domrutv.R;

public class ActivateCatchUpDialog extends DialogFragment {

    /**
     * The value 1 equals Activity.RESULT_FIRST_USER, not RESULT_OK (-1), so the target fragment
     * must compare against this constant.
     */
    public static final int SUCCESS_RESULT_CODE = 1;

    public ActivateCatchUpDialog() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView =  inflater.inflate(R.layout.dialog_catchup_activation, null);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Routes back-button and outside-touch cancellation to the same path as the Cancel button.
        onCancel();
    }

    @OnClick(R.id.dialogCatchUpActivationCancelButton)
    public void onCancel() {
        dismiss();
    }

    @OnClick(R.id.dialogCatchUpActivationProceedButton)
    public void onProceed() {
        Intent intent = new Intent();
        // setTargetFragment must have been called before the dialog is shown, because the result
        // goes to getTargetFragment(). The intent carries no extras.
        getTargetFragment().onActivityResult(getTargetRequestCode(),SUCCESS_RESULT_CODE, intent);
        dismiss();
    }


}
