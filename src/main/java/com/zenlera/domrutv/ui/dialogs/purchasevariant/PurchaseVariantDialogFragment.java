/*
 * Lets the user choose between buying and renting a piece of content. newInstance stores the asset
 * in the arguments, and on first creation it is handed to the presenter. When the view attaches,
 * the presenter computes the lowest rent and buy prices and calls showPrices, which also makes
 * both labels clickable. A click sends EST or TVOD to the presenter, which answers with
 * returnResult: the asset and type go to the target fragment and the dialog dismisses.
 */
package com.zenlera.domrutv.ui.dialogs.purchasevariant;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlera.core.api.content.MediaItem;
import com.zenlera.core.api.content.PurchasableContent;
import com.zenlera.core.api.models.PurchaseType;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.ui.dialogs.BaseDialog2;
import com.zenlera.domrutv.ui.dialogs.BasePresenter;

public class PurchaseVariantDialogFragment extends BaseDialog2 implements Injectable, PurchaseVariantView {
    public static PurchaseVariantDialogFragment newInstance(PurchasableContent asset) {
        Bundle args = new Bundle();
        // putSerializable requires PurchasableContent to be Serializable. passAssetToPresenter
        // reads it back under the same key.
        args.putSerializable(ARG_ASSET_KEY, asset);
        PurchaseVariantDialogFragment fragment = new PurchaseVariantDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }
    private static String ARG_ASSET_KEY = "arg_asset";
    PurchaseVariantPresenter presenter;

    @InjectView(R.id.buy) TextView buy;
    @InjectView(R.id.buy_price) TextView buyPrice;
    @InjectView(R.id.rent) TextView rent;
    @InjectView(R.id.rent_price) TextView rentPrice;
    @Override protected BasePresenter createPresenter() {
        return getPresenter();
    }

    protected PurchaseVariantPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs only on a fresh creation. When savedInstanceState is non-null the asset is not
        // passed again, so the presenter keeps whatever asset it already holds.
        if ((savedInstanceState == null)) {
            passAssetToPresenter();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_buy_dialog, container, false);
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        // The window may be absent, so it is checked before being stretched to fill the screen
        // both ways.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    private void passAssetToPresenter() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        ((PurchaseVariantPresenter) getBasePresenter()).setAsset((PurchasableContent) arguments.getSerializable(ARG_ASSET_KEY));
    }

    @Override
    public void showPrices(double rentAmount, double buyAmount) {
        // Each amount goes to its own label. For example, showPrices(99.0, 399.0) puts 399.0 into
        // buyPrice and 99.0 into rentPrice, formatted with the priceValue string in the default
        // locale.
        buyPrice.setText(String.format(getString(R.string.priceValue), buyAmount));
        rentPrice.setText(String.format(getString(R.string.priceValue), rentAmount));
        // Listeners are attached here, not in onCreateView, so a tap cannot request a purchase
        // before prices are shown.
        buy.setOnClickListener(this::onBuyClicked);
        rent.setOnClickListener(this::onRentClicked);
    }

    /**
     * Buy maps to EST and rent to TVOD, the same types the presenter used to compute each price.
     */
    private void onBuyClicked(View view) {
        ((PurchaseVariantPresenter) getBasePresenter()).purchaseWithOffer(PurchaseType.EST);
    }

    private void onRentClicked(View view) {
        ((PurchaseVariantPresenter) getBasePresenter()).purchaseWithOffer(PurchaseType.TVOD);
    }

    @Override
    public void returnResult(MediaItem item, PurchaseType offerType) {
        Intent result = new Intent();
        result.putExtra("extra_asset", item);
        result.putExtra("extra_offer_type", offerType);
        // Without a target fragment the result is dropped, but the dialog is still dismissed.
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, result);
        }
        dismiss();
    }

    @OnClick(R.id.close)
    public void onClose() {
        // dismissAllowingStateLoss closes even after state has been saved. No result is sent on
        // this path.
        dismissAllowingStateLoss();
    }

    @Override
    public String getPageName() {
        return "PurchaseVariantDialogFragment";
    }

    @Override public int getTheme() {
        return R.style.AppThemeDialog;
    }
}
