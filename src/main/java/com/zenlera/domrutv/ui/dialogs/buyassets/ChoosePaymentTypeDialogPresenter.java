/*
 * Offers two payment sources for a product and saves the user's choice in BillingStbGateway. On
 * attach it builds the list, in which Google Play is selectable unless the product is a channel
 * package. It then shows that list, followed by the stored purchase source or a fallback taken
 * from the list.
 */
package com.zenlera.domrutv.ui.dialogs.buyassets;

import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.utils.purchase.PaymentSource;
import com.zenlera.core.utils.purchase.PaymentSelection;
import com.zenlera.domrutv.business.gateway.BillingStbGateway;
import com.zenlera.domrutv.ui.dialogs.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class ChoosePaymentTypeDialogPresenter extends BasePresenter<ChoosePaymentTypeDialogView> {
    /**
     * productType stays null until setProductType is called. If it is still null when attachView
     * runs, Google Play is listed as selectable.
     */
    private ContentType productType;
    private List<PaymentSelection> paymentTypes;
    private final BillingStbGateway paymentStore;

    public ChoosePaymentTypeDialogPresenter(BillingStbGateway billingStbGateway) {
        this.paymentStore = billingStbGateway;
    }

    public void setProductType(ContentType productType) {
        this.productType = productType;
    }

    @Override
    public void attachView(ChoosePaymentTypeDialogView view) {
        super.attachView(view);
        initPaymentTypes(productType);
        getViewState().showPaymentTypes(paymentTypes);
        getViewState().showSelectedPaymentType(resolvePaymentType(paymentStore.getPurchaseInfo(), paymentTypes));
    }

    // Keeps the wanted type if it is listed and selectable, otherwise falls back to the last listed type.
    private PaymentSource resolvePaymentType(PaymentSource wantedType, List<PaymentSelection> typesFromServer) {
        PaymentSource selectedPaymentType = wantedType;
        for (PaymentSelection stb : typesFromServer) {
            selectedPaymentType = stb.getPaymentSource();
            // For example, stored ACCOUNT with the list [GOOGLE_PLAY, ACCOUNT] gives ACCOUNT on
            // the second pass. Stored GOOGLE_PLAY for a channel package is not selectable, so the
            // loop ends on ACCOUNT. wantedType must be non-null whenever the list is non-empty.
            if (wantedType.equals(stb.getPaymentSource()) && stb.isSelected()) {
                selectedPaymentType = wantedType;
                break;
            }
        }
        return selectedPaymentType;
    }

    private void initPaymentTypes(ContentType contentType) {
        List<PaymentSelection> paymentTypes2 = new ArrayList<>();
        paymentTypes2.add(new PaymentSelection(PaymentSource.GOOGLE_PLAY, !ContentType.CHANNEL_PACKAGE.equals(contentType)));
        paymentTypes2.add(new PaymentSelection(PaymentSource.ACCOUNT, true));
        paymentTypes = paymentTypes2;
    }

    void onPaymentTypeSelected(PaymentSource paymentSource) {
        // The choice is saved before the dialog closes, so a later attach shows it as the selected
        // type.
        paymentStore.setPurchaseInfo(paymentSource);
        getViewState().closeDialog();
    }

    @Override
    protected String getTag() {
        return "ChoosePaymentTypeDialogPresenter";
    }
}
