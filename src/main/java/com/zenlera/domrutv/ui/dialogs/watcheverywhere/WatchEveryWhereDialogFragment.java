/*
 * Shows a dialog that compares two watch-everywhere options by device count and price, and buys
 * the plus option through an in-app purchase screen. newInstance stores both options in the
 * arguments, and onCreate hands them to the presenter. The presenter sends the four numbers back
 * through showPrices. The buy button makes the presenter start a purchase. The purchase screen's
 * result returns through onActivityResult to the presenter, which calls back done, error or
 * cancel; each of these re-enables input and closes the dialog.
 */
package com.zenlera.domrutv.ui.dialogs.watcheverywhere;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlera.core.api.catalog.WatchEveryWhereBundle;
import com.zenlera.core.utils.purchase.items.PurchaseItem;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.ui.dialogs.BaseDialogFragment;
import com.zenlera.domrutv.ui.dialogs.BasePresenter;
import com.zenlera.domrutv.utils.AppUtils;

public class WatchEveryWhereDialogFragment extends BaseDialogFragment implements Injectable, WatchEveryWhereView {

    /**
     * Package-private so that WatchEveryWhereInjector and the presenter binding can assign it
     * directly. createPresenter and getPresenter both return whatever was assigned here.
     */
    WatchEveryWherePresenter presenter;

    @InjectView(R.id.standart_devices)
    TextView standartDevices;

    @InjectView(R.id.standart_price)
    TextView standartPrice;

    @InjectView(R.id.plus_devices)
    TextView plusDevices;

    @InjectView(R.id.plus_price)
    TextView plusPrice;


    /**
     * Hands the injected presenter to the base class instead of constructing one, so this returns
     * null if nothing has been assigned yet.
     */
    @Override
    protected BasePresenter createPresenter() {
        return getPresenter();
    }

    public static WatchEveryWhereDialogFragment newInstance(WatchEveryWhereBundle plusBundle,
                                                            WatchEveryWhereBundle standartBundle) {
        // Both options are stored as Serializable arguments under fixed keys, which initPresenter
        // reads back. Fragment arguments survive re-creation of the fragment.
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_WATCH_EVERYWHERE_PLUS", plusBundle);
        bundle.putSerializable("BUNDLE_WATCH_EVERYWHERE_STANDARD", standartBundle);
        WatchEveryWhereDialogFragment fragment = new WatchEveryWhereDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    protected WatchEveryWherePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Options reach the presenter on every creation, so a presenter made anew for a dialog
        // restored from saved state has them too.
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_watch_everywhere, container, false);
        ButterKnife.inject(this, v);
        return v;
    }

    /**
     * A purchase is made only for the plus option. The presenter disables input until a payment
     * callback arrives.
     */
    @OnClick(R.id.button)
    public void onBuyClicked() {
        ((WatchEveryWherePresenter) getBasePresenter()).startPurchase();
    }

    /**
     * With no arguments, setOptions is not called, and the presenter keeps whatever options it
     * already held.
     */
    private void initPresenter() {
        Bundle extras = getArguments();
        if (extras == null) {
            return;
        }

        // A key missing from the arguments yields null. setOptions takes the standard option
        // first, which is the reverse of newInstance's parameter order.
        WatchEveryWhereBundle standart = (WatchEveryWhereBundle) extras.getSerializable("BUNDLE_WATCH_EVERYWHERE_STANDARD");
        WatchEveryWhereBundle plus = (WatchEveryWhereBundle) extras.getSerializable("BUNDLE_WATCH_EVERYWHERE_PLUS");

        ((WatchEveryWherePresenter) getBasePresenter()).setOptions(standart, plus);
    }

    /**
     * For example, counts 2 and 5 with prices 199 and 299 fill the standard row with the strings
     * formatted with 2 and 199, and the plus row with 5 and 299.
     */
    @Override
    public void showPrices(int standartDevicesCount, int standartPricevalue, int plusDevicesCount, int plusPriceValue) {
        standartDevices.setText(getString(R.string.watch_every_where_device_count,
                standartDevicesCount));
        standartPrice.setText(getString(R.string.watch_every_where_price, standartPricevalue));

        plusDevices.setText(getString(R.string.watch_every_where_device_count, plusDevicesCount));
        plusPrice.setText(getString(R.string.watch_every_where_price, plusPriceValue));

    }

    @Override
    public void startPurchase(PurchaseItem purchaseItem) {
        // Starting the activity from the fragment routes its result to this fragment's
        // onActivityResult.
        Intent intent = AppUtils.createInAppIntent(purchaseItem, true);
        // 10001 is the request code of the purchase screen, checked in onActivityResult
        startActivityForResult(intent, 10001);
    }

    /**
     * Reports RESULT_OK to the target fragment under its request code, with the info marked as an
     * activation, then closes. With no target fragment the result goes nowhere, but the dialog
     * still closes.
     */
    @Override
    public void onPaymentDone(boolean success, String info) {
        enableInteractions();
        Intent data = new Intent();
        data.putExtra("extra_is_activation", true);
        data.putExtra("extra_info", info);
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
        }
        dismiss();
    }

    /**
     * Shows the reason as a long toast and closes. Unlike the done and cancel paths, this sends no
     * result to the target fragment.
     */
    @Override
    public void onPaymentError(String reason, boolean finished) {
        enableInteractions();
        Toast.makeText(getContext(), reason, Toast.LENGTH_LONG).show();
        dismiss();
    }

    @Override
    public void onPaymentCancel() {
        enableInteractions();
        dismissWithResult();
    }

    /**
     * Sends RESULT_CANCELED with an empty intent to the target, if one is set, then closes the
     * dialog window through getDialog().
     */
    private void dismissWithResult() {
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, new Intent());
        }
        getDialog().dismiss();
    }

    /**
     * A user cancel, such as a back press, reaches the target fragment the same way as a cancelled
     * payment.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        dismissWithResult();
    }

    /**
     * Results with any other request code reach only the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001) {
            ((WatchEveryWherePresenter) getBasePresenter()).onPurchaseResult(resultCode, data);
        }
    }

    @Override
    public String getPageName() {
        return "WatchEveryWhereDialogFragment";
    }
}
