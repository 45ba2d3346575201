/*
 * A dialog that collects a phone number, prefilled with "+7" on first creation and reformatted by
 * a mask watcher while the user types. On proceed it counts the digits, and when there are exactly
 * eleven it passes the text as typed, mask characters included, to the presenter's sendCode;
 * otherwise it shows a snackbar. The presenter answers through AddPhoneView, and showConfirmDialog
 * hands the number to ConfirmPhoneDialog and closes this dialog. The presenter field is assigned
 * from outside this class, and createPresenter returns it.
 */
package com.zenlera.domrutv.features.profile.detail.info.dialog.phone.add;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.features.profile.detail.info.dialog.phone.confirm.ConfirmPhoneDialog;
import com.zenlera.domrutv.ui.MessageHelper;
import com.zenlera.domrutv.ui.dialogs.BaseDialog3;
import com.zenlera.domrutv.ui.dialogs.BasePresenter;

public class AddPhoneDialog extends BaseDialog3 implements Injectable, AddPhoneView {
    @InjectView(R.id.phone) EditText phoneEdit;
    /**
     * Assigned by AddPhoneDialogBinder or by the provider's PresenterBinding; createPresenter and
     * getPresenter return whatever is held here.
     */
    AddPhonePresenter presenter;

    public AddPhonePresenter getPresenter() {
        return presenter;
    }

    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        closeDialog();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_add_phone, container, false);
        ButterKnife.inject(this, rootView);
        // Formats the input with a phone mask picked by the first digit
        phoneEdit.addTextChangedListener(new maskedinput.MaskedInputWatcher(phoneEdit, AddPhoneDialog::maskFor));

        // Skipped when state is being restored, so the prefix does not replace what the user had
        // already typed.
        if (savedInstanceState == null) {
            phoneEdit.setText("+7");
            // Moves the cursor past the prefix, to position 2 for "+7", so typing continues after
            // it.
            phoneEdit.setSelection(phoneEdit.getText().toString().length());
        }
        return rootView;
    }

    @OnClick(R.id.cancel)
    public void onCancel() {
        // Only the cancel button records analytics; cancelling through the dialog does not.
        TVAnalytics.trackCancel();
        closeDialog();
    }

    private void closeDialog() {
        // Allows closing even after the fragment's state has been saved, where a plain dismiss
        // would throw.
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.process)
    public void onProceed() {
        String phone = phoneEdit.getText().toString();
        String onlyNumbers = phone.replaceAll("\\D", "");
        // Example: "+7 (912) 345-67-89" strips to "79123456789", which has 11 digits and is sent;
        // "+7 (912) 345" strips to "7912345", which has 7 digits and shows the snackbar.
        boolean valid = onlyNumbers.length() == 11;
        if (valid) {
            ((AddPhonePresenter) getBasePresenter()).sendCode(phone);
        } else {
            MessageHelper.showSnackbar(getView(), R.string.phone_not_correct, MessageHelper.Duration.SHORT);
        }
    }

    @Override
    public void showConfirmDialog(String phone) {
        // The new dialog receives the formatted phone, because it displays that text and its
        // presenter strips the non-digits itself.
        ConfirmPhoneDialog.newInstance(phone).show(getFragmentManager(), "DIALOG_CONFIRM_PHONE");
        dismissAllowingStateLoss();
    }

    /**
     * Returns a mask only for the exact strings "7" and "8"; any other input, such as "9" or "79",
     * gives null.
     */
    private static String maskFor(String digits) {
        String mask = null;
        if (digits.equals("7")) {
            mask = "+7 (###) ###-##-##";
        } else if (digits.equals("8")) {
            mask = "8 (###) ###-##-##";
        }
        return mask;
    }

    @Override
    public String getPageName() {
        return "AddPhoneDialog";
    }

}
