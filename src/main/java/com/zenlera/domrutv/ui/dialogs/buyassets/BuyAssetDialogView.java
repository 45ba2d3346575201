/*
 * Lists every screen the buy-asset presenter can put the dialog into: price display, STB choice,
 * store links, and final success, failure or cancellation. The presenter reaches these through its
 * view state.
 */
package com.zenlera.domrutv.ui.dialogs.buyassets;

import com.zenlera.core.api.entities.BillingStb;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.utils.purchase.PaymentSource;
import com.zenlera.core.utils.purchase.items.PurchaseItem;
import com.zenlera.domrutv.ui.dialogs.multi.DialogView;

public interface BuyAssetDialogView extends DialogView {
    void showStbError(int message, boolean isPurchasable, ContentType assetType);

    void showStb(ContentType assetType);

    void showPurchaseItem(PurchaseItem anItem, boolean isPurchasable);

    void showStoreUrl(String title, String text);

    /**
     * Used for Label assets, and receives the unformatted numeric price.
     */
    void showPriceDetails(String assetTitle, String assetActionLabel, double price, PaymentSource purchaseType);

    /**
     * assetPrice arrives already formatted as text for the asset type and billing.
     */
    void showPurchaseOptions(String title, String assetPrice, String assetActionLabel, PaymentSource purchaseType);

    /**
     * Called only when more than one billing STB is loaded.
     */
    void showBillingStbs(String title, boolean isPurchasable, BillingStb.BilingStbList list);

    void showBillingStb(String message, boolean isPurchasable, ContentType assetType);

    /**
     * The presenter passes the "purchase_info" extra of the result intent as the second argument.
     */
    void showPurchaseSuccess(boolean isPurchasable, String assetTitle);

    void showTrName(String assetTitle);

    void showSubscriptionUrl(String title, String text);

    void showPurchaseFailed();

    void showPaymentStep();

    void showNoBillingStb();

    void showStoreError();

    void showActivationSuccess();

    void showCancelled();
}
