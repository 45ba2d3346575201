/*
 * Shows the purchase offer for one media item and acts as the view for BuyAssetDialogPresenter.
 * newInstance packs the item, activation flag and offer type into arguments, onCreate hands them
 * to the presenter, and the presenter then calls the show methods to fill the shared layout or
 * move the flow on. Follow-up steps open child dialogs or an in-app activity with this fragment as
 * target, and onActivityResult picks the presenter callback by request code. The dialog is often
 * hidden rather than dismissed so it can reappear. Both exits, showPurchaseSuccess and
 * showCancelled, report a result to the target fragment, when one is set, before closing.
 */
package com.zenlera.domrutv.ui.dialogs.buyassets;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.zenlera.core.api.content.MediaItem;
import com.zenlera.core.api.entities.BillingStb;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.api.models.PurchaseType;
import com.zenlera.core.utils.purchase.PaymentSource;
import com.zenlera.core.utils.purchase.items.PurchaseItem;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.SavedInstanceFragment;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.ui.dialogs.BaseDialog3;
import com.zenlera.domrutv.ui.dialogs.BasePresenter;
import com.zenlera.domrutv.utils.AppUtils;

public class BuyAssetDialogFragment extends BaseDialog3 implements Injectable, BuyAssetDialogView {
    @InjectView(R.id.content) ViewGroup content;
    @InjectView(R.id.title) TextView titleText;
    @InjectView(R.id.price) TextView priceText;
    @InjectView(R.id.buy) TextView buyButton;
    @InjectView(R.id.cancel) TextView cancel;
    @InjectView(R.id.other_method) TextView otherMethodButton;
    @InjectView(R.id.coupons) Switch useCouponsText;
    @InjectView(R.id.current_purchase_type) TextView currentPurchaseType;

    /**
     * Nothing in this class assigns it; createPresenter and onBuyClicked return or use whatever
     * has been set here.
     */
    BuyAssetDialogPresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        return getPresenter();
    }

    protected BuyAssetDialogPresenter getPresenter() {
        return presenter;
    }

    /**
     * Defaults the offer type to PurchaseType.SVOD.
     */
    public static BuyAssetDialogFragment newInstance(MediaItem item, boolean isActivation) {
        return newInstance(item, isActivation, PurchaseType.SVOD);
    }

    /**
     * The three keys written here are the ones restoreArguments reads back. The theme is applied
     * before the dialog is shown.
     */
    public static BuyAssetDialogFragment newInstance(MediaItem item, boolean isActivation, PurchaseType offerType) {
        Bundle args = new Bundle();
        args.putSerializable("argument_asset", item);
        args.putBoolean("argument_is_activation", isActivation);
        args.putSerializable("offer_type", offerType);

        BuyAssetDialogFragment fragment = new BuyAssetDialogFragment();
        fragment.setArguments(args);
        fragment.setStyle(STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are moved into SavedInstanceFragment under "args" and then cleared, so
        // restoreArguments reads only that copy. On a later onCreate the arguments are null and
        // nothing is copied again.
        Bundle arguments = getArguments();
        if (arguments != null) {
            SavedInstanceFragment.get(this).putBundle("args", arguments);
            setArguments(null);
        }
        // The presenter receives the purchase data only on first creation; a re-created fragment,
        // whose savedInstanceState is non-null, skips this step.
        if (savedInstanceState == null) {
            restoreArguments();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_buy_asset, container, false);
        // Binds the view fields and handlers; the show methods dereference these fields, so they
        // need the view to exist first.
        ButterKnife.inject(this, view);

        return view;
    }

    @OnClick(R.id.other_method) public void onOtherClicked() {
        ((BuyAssetDialogPresenter) getBasePresenter()).showDetails();
    }

    /**
     * The same handler serves the buy and the unsubscribe labels. After showSubscriptionUrl
     * replaces the button's listener, this method no longer runs for that button.
     */
    @OnClick(R.id.buy) public void onBuyClicked() {
        presenter.purchase();
    }

    @OnClick(R.id.cancel) public void onCancelClicked() {
        // Records the cancel, then takes the same exit as a back press or a no-box result.
        Analytics.reportCancel();
        showCancelled();
    }

    @OnCheckedChanged(R.id.coupons) public void onCouponSelected(CompoundButton compoundButton, boolean checked) {
        ((BuyAssetDialogPresenter) getBasePresenter()).setWasShown(checked);
    }

    @Override
    public void showPurchaseSuccess(boolean isActivation, String msg) {
        // Hides the throbber left by showPaymentStep before the result is sent.
        hideProgress();
        Intent intent = new Intent();
        intent.putExtra("extra_is_activation", isActivation);
        intent.putExtra("extra_info", msg);

        // With no target fragment the result is dropped, but the dialog is still dismissed.
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        }
        dismiss();
    }

    @Override
    public void showBillingStb(String message, boolean isActivation, ContentType itemType) {
        hideProgress();
        // The dialog is hidden, not dismissed, so this fragment stays attached. The error dialog's
        // result then arrives under code 576 and goes to onConfirmResult.
        getDialog().hide();
        showBuyError(message, isActivation, itemType);
    }

    @Override
    public void showStbError(int errMesageId, boolean isActivation, ContentType itemType) {
        // Resolves the message resource, then takes the same path as showBillingStb.
        showBillingStb(getString(errMesageId), isActivation, itemType);
    }

    @Override
    public void showPurchaseFailed() {
        hideProgress();
        showCancelled();
    }

    @Override
    public void showPaymentStep() {
        // The throbber stays up until a later success, failure or cancel hides it.
        showProgress();
        getDialog().hide();
    }

    @Override
    public void showPurchaseItem(PurchaseItem purchaseItem, boolean isActivation) {
        // Request code 10001 routes the activity's result and data to onPurchaseResult.
        startActivityForResult(AppUtils.createInAppIntent(purchaseItem, isActivation), 10001);
    }

    @Override
    public void showBillingStbs(String message, boolean isActivation, BillingStb.BilingStbList stbs) {
        ChooseStbDialogFragment dialogFragment = ChooseStbDialogFragment.newInstance(message, isActivation, stbs);
        // Code 578 returns the chosen box, with its result Intent, through onTrNameResult.
        dialogFragment.setTargetFragment(this, 578);
        dialogFragment.setStyle(STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
        dialogFragment.show(getFragmentManager(), "stbChooseDialog");
    }

    @Override
    public void showNoBillingStb() {
        NoStbDialogFragment dialogFragment = NoStbDialogFragment.newInstance();
        // Code 579 ends the purchase as cancelled, whatever result the dialog returns.
        dialogFragment.setTargetFragment(this, 579);
        dialogFragment.show(getFragmentManager(), "noStbDialog");
    }

    /**
     * Shared by both offer views. The other-method button is made visible again here, undoing a
     * hide from the unsubscribe, store or error views.
     */
    private void bindPurchaseInfo(String title, String buySubtitle, PaymentSource source) {
        titleText.setText(title);
        buyButton.setText(buySubtitle);
        otherMethodButton.setVisibility(View.VISIBLE);
        // The label is hidden for UNDEFINED but its text is still set. ACCOUNT picks the account
        // string, and every other source, UNDEFINED included, picks the Google string.
        currentPurchaseType.setVisibility(source == PaymentSource.UNDEFINED ? View.GONE : View.VISIBLE);
        currentPurchaseType.setText(getString(source == PaymentSource.ACCOUNT ? R.string.dialog_buy_current_purchase_type_account : R.string.dialog_buy_current_purchase_type_google));

    }

    @Override
    public void showPurchaseOptions(String title, String priceText, String buySubtitle, PaymentSource source) {
        this.priceText.setText(priceText);
        bindPurchaseInfo(title, buySubtitle, source);
    }

    @Override
    public void showPriceDetails(String title, String buySubtitle, double price, PaymentSource source) {
        // String.format uses the default locale, so the decimal separator in price follows the
        // device setting.
        priceText.setText(String.format(getString(R.string.dialog_buy_slot_price), price));
        bindPurchaseInfo(title, buySubtitle, source);
    }

    /**
     * Turns the purchase layout into an unsubscribe prompt. The buy button keeps its onBuyClicked
     * handler, so confirming still calls presenter.purchase().
     */
    @Override
    public void showTrName(String trName) {
        titleText.setText(trName);
        useCouponsText.setVisibility(View.GONE);
        currentPurchaseType.setVisibility(View.GONE);
        priceText.setText(getString(R.string.deactivate_subscription));
        buyButton.setText(getString(R.string.unsubscribe));
        otherMethodButton.setVisibility(View.GONE);
    }

    @Override
    public void showStoreUrl(String trName, String browserUrl) {
        titleText.setText(trName);
        useCouponsText.setVisibility(View.GONE);
        currentPurchaseType.setVisibility(View.GONE);
        priceText.setText(R.string.deactivate_subscription_ios);
        buyButton.setVisibility(View.GONE);
        cancel.setText(R.string.ok);
        otherMethodButton.setVisibility(View.GONE);
    }

    @Override
    public void showSubscriptionUrl(String trTitle, String browserUrl) {
        titleText.setText(trTitle);
        useCouponsText.setVisibility(View.GONE);
        currentPurchaseType.setVisibility(View.GONE);
        priceText.setText(R.string.deactivate_subscription_android);
        buyButton.setText(R.string.moveTo);
        // Replaces the bound listener, so this button now opens browserUrl and leaves the dialog
        // open instead of calling onBuyClicked.
        buyButton.setOnClickListener((view) -> openUrl(browserUrl, view));
        cancel.setText(R.string.cancel);
        otherMethodButton.setVisibility(View.GONE);
    }

    private void openUrl(String browserUrl, View view) {
        // requireActivity throws IllegalStateException if the fragment is not attached when the
        // button is pressed.
        AppUtils.openUrlInBrowser(browserUrl, this.requireActivity());
    }

    @Override
    public void showStoreError() {
        titleText.setText(R.string.error_occured);
        useCouponsText.setVisibility(View.GONE);
        currentPurchaseType.setVisibility(View.GONE);
        priceText.setText(R.string.deactivate_subscription_error);
        buyButton.setVisibility(View.GONE);
        cancel.setText(R.string.ok);
        otherMethodButton.setVisibility(View.GONE);
    }

    @Override
    public void showStb(ContentType assetType) {
        // The dialog is hidden so showActivationSuccess can bring it back after the payment type
        // result (code 577) reaches onActivationResult.
        getDialog().hide();
        ChoosePaymentTypeDialogFragment dialogFragment = ChoosePaymentTypeDialogFragment.newInstance(assetType);
        dialogFragment.setTargetFragment(this, 577);
        dialogFragment.show(getFragmentManager(), ChoosePaymentTypeDialogFragment.TAG);
    }

    @Override
    public void showActivationSuccess() {
        // Re-shows a dialog hidden by showStb, showBillingStb or showPaymentStep.
        getDialog().show();
    }

    /**
     * Reached from onCancel, the cancel button, a failed purchase and the no-box result (579).
     * Besides reporting, it tells the presenter to stop its catch-up check.
     */
    @Override
    public void showCancelled() {
        // a purchase cancelled at the box choice still shows the payment step's progress
        hideProgress();
        ((BuyAssetDialogPresenter) getBasePresenter()).stopCatchupCheck();
        // Sends an empty Intent rather than null, so the target always receives data.
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, new Intent());
        }
        getDialog().dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling the dialog, for example with back, takes the same exit as the cancel button,
        // minus the analytics call.
        showCancelled();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // These codes match the ones set when each child was opened: 576 error dialog, 577 payment
        // type, 578 box choice, 579 no box, 10001 in-app activity. Any other code is ignored.
        switch (requestCode) {
            case 576:
                ((BuyAssetDialogPresenter) getBasePresenter()).onConfirmResult(resultCode);
                break;
            case 577:
                ((BuyAssetDialogPresenter) getBasePresenter()).onActivationResult(resultCode);
                break;
            case 578:
                ((BuyAssetDialogPresenter) getBasePresenter()).onTrNameResult(resultCode, data);
                break;
            case 579:
                showCancelled();
                break;
            case 10001:
                ((BuyAssetDialogPresenter) getBasePresenter()).onPurchaseResult(resultCode, data);
                break;
        }
    }

    private void restoreArguments() {
        Bundle args = SavedInstanceFragment.get(this).getBundle("args");
        // With no saved copy, the presenter receives no purchase data.
        if (args == null) return;

        ((BuyAssetDialogPresenter) getBasePresenter()).setPurchaseData((MediaItem) args.getSerializable("argument_asset")
                , args.getBoolean("argument_is_activation")
                , (PurchaseType) args.getSerializable("offer_type")

        );
    }


    private void showBuyError(String message, boolean isActivation, ContentType itemType) {
        // The error dialog forwards its own result, including a payment-type choice made from it,
        // under code 576.
        BuyAssetErrorDialogFragment dialogFragment = BuyAssetErrorDialogFragment.newInstance(itemType, message, isActivation);
        dialogFragment.setTargetFragment(this, 576);
        dialogFragment.show(getFragmentManager(), "buyError");
    }

    @Override
    public String getPageName() {
        return "BuyAssetDialogFragment";
    }

    private void showProgress() {
        AppUtils.Throbber.show(getFragmentManager());
    }

    private void hideProgress() {
        // Hides the throbber through the same fragment manager that showProgress used.
        AppUtils.Throbber.hide(getFragmentManager());
    }

}
