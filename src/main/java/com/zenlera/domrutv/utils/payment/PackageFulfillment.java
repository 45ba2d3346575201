/*
 * Builds the request for a package: confirm a Google Play purchase, buy directly, or cancel,
 * passing the item's description on every path. Cancelling also sends an unsubscribe analytics
 * event with the current showcase progress.
 */
package com.zenlera.domrutv.utils.payment;

import com.zenlera.core.CoreClient;
import com.zenlera.core.api.entities.Result;
import com.zenlera.core.api.events.rs.UnsubscribeRsEvent;
import com.zenlera.core.utils.purchase.PaymentSource;
import com.zenlera.core.utils.purchase.PurchaseInfo;
import com.zenlera.core.utils.purchase.RetryPredicate;
import com.zenlera.core.utils.purchase.TransactionInfo;
import com.zenlera.core.utils.purchase.items.PurchaseItem;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.features.showcase.ShowcaseProgress;

import io.reactivex.Observable;

public class PackageFulfillment extends BaseFulfillment {

    public PackageFulfillment(PurchaseInfo info, boolean purchasing) {
        super(info, purchasing);
    }

    @Override
    public Observable<Result> execute() {
        PurchaseItem item = this.purchaseInfo.getPurchaseItem();

        TransactionInfo tInfo = this.purchaseInfo.getTransactionInfo();
        String description = item.getDescription();
        if (isPurchasing()) {
            // The store confirmation sends product id, token, price, asset id, trailing id and
            // description, and retries per RetryPredicate; the direct buyPackage call sends only
            // asset id and description.
            if (item.getPaymentSource() == PaymentSource.GOOGLE_PLAY) {
                this.request = CoreClient.getSyncManagerInstance()
                        .getPurchaseApi()
                        .confirmGooglePlayPackagePurchase(tInfo.getProductId(), tInfo.getPurchaseToken(), item.getPrice(), item.getAssetId(), item.getTrailingId(), description)
                        .retry(new RetryPredicate());
            } else {
                this.request = CoreClient.getSyncManagerInstance().getPurchaseApi().buyPackage(item.getAssetId(), description);
            }
        } else {
            // Cancellation is keyed by asset id and description only, yet the event below still
            // reports the trailing id.
            this.request = CoreClient.getSyncManagerInstance()
                    .getPurchaseApi()
                    .cancelPackage(item.getAssetId(), description);

            // Tracked synchronously inside execute, not when the cancel request completes.
            ShowcaseProgress showcaseProgress = App.getShowcaseProgress();
            App.getEventSender().trackEvent(new UnsubscribeRsEvent(item.getAssetId(), showcaseProgress.getSubtitle(), showcaseProgress.getLabel(), showcaseProgress.getProgress(), item.getTrailingId()));
        }
        return super.execute();
    }
}
