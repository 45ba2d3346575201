/*
 * Reports a failed purchase or deactivation and, for activations, offers another payment method.
 * Arguments are read into fields in onCreate and applied to the views in onCreateView. The
 * other-method button hides this dialog and opens a payment type chooser on request code 577.
 * Every way out goes through finishWithResult, which hands a result code to this dialog's target
 * under the target's own request code, then dismisses.
 */
package com.zenlera.domrutv.ui.dialogs.buyassets;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.zenlera.core.api.models.ContentType;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.ui.dialogs.BaseDialog3;
import com.zenlera.domrutv.ui.dialogs.BasePresenter;
import com.zenlera.domrutv.ui.dialogs.multi.DialogView;

public class BuyAssetErrorDialogFragment extends BaseDialog3<BasePresenter> implements Injectable, DialogView {
    @InjectView(R.id.content) ViewGroup content;
    @InjectView(R.id.title) TextView titleText;
    @InjectView(R.id.message) TextView messageText;
    @InjectView(R.id.other_method_title) TextView otherMethodText;
    @InjectView(R.id.other_method) TextView otherMethodButton;

    /**
     * These stay null, null and false when no arguments are set. bindViews then shows the
     * deactivation-failed title and hides the other-method row.
     */
    private ContentType itemType;
    private String message;
    private boolean isActivation;

    public static BuyAssetErrorDialogFragment newInstance(ContentType itemType, String message, boolean isActivation) {
        Bundle args = new Bundle();
        args.putSerializable("showcase_item_type", itemType);
        args.putString("argument_message", message);
        args.putBoolean("argument_is_activation", isActivation);

        BuyAssetErrorDialogFragment fragment = new BuyAssetErrorDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_buy_asset_error, container, false);
        ButterKnife.inject(this, view);
        bindViews();
        return view;
    }

    @Optional @OnClick(R.id.other_method) public void onOtherClicked() {
        // The dialog is hidden rather than dismissed, so this fragment remains to receive the
        // chooser's result.
        getDialog().hide();
        ChoosePaymentTypeDialogFragment dialogFragment = ChoosePaymentTypeDialogFragment.newInstance(itemType);
        dialogFragment.setTargetFragment(this, 577);
        dialogFragment.show(getFragmentManager(), ChoosePaymentTypeDialogFragment.TAG);
    }

    @Optional @OnClick(R.id.cancel) public void onCancelClicked() {
        Analytics.reportCancel();
        // A cancel carries no data Intent; the target receives null.
        finishWithResult(Activity.RESULT_CANCELED, null);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        finishWithResult(Activity.RESULT_CANCELED, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the chooser's OK or CANCELED is passed on, with its data, so the purchase dialog
        // sees the payment choice as this dialog's result. Any other request or result code is
        // ignored.
        if (requestCode == 577
                && (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED)) {
            finishWithResult(resultCode, data);
        }
    }

    private void finishWithResult(int resultCode, Intent data) {
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, data);
        }
        dismiss();
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) return;

        itemType = (ContentType) arguments.getSerializable("showcase_item_type");
        message = arguments.getString("argument_message");
        isActivation = arguments.getBoolean("argument_is_activation");
    }

    private void bindViews() {
        messageText.setText(message);
        // isActivation true picks the purchase error title and shows both other-method views.
        // False picks the deactivation-failed title and hides them.
        titleText.setText(isActivation ?
                getString(R.string.dialog_buy_asset_error_title)
                : getString(R.string.purchase_deactivation_failed));
        otherMethodText.setVisibility(isActivation ? View.VISIBLE : View.GONE);
        otherMethodButton.setVisibility(isActivation ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getPageName() {
        return "BuyAssetErrorDialogFragment";
    }
}
