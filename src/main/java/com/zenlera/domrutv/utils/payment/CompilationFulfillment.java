/*
 * Builds the request for a compilation subscription: confirm a Google Play purchase, buy directly,
 * or cancel, with the content type fixed to SUBSCRIPTION. Cancelling also sends an unsubscribe
 * analytics event that carries the current showcase progress.
 */
package com.zenlera.domrutv.utils.payment;

import com.zenlera.core.CoreClient;
import com.zenlera.core.api.entities.Result;
import com.zenlera.core.api.events.rs.UnsubscribeRsEvent;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.utils.purchase.PaymentSource;
import com.zenlera.core.utils.purchase.PurchaseInfo;
import com.zenlera.core.utils.purchase.RetryPredicate;
import com.zenlera.core.utils.purchase.TransactionInfo;
import com.zenlera.core.utils.purchase.items.PurchaseItem;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.features.showcase.ShowcaseProgress;

import io.reactivex.Observable;

public class CompilationFulfillment extends BaseFulfillment {

    public CompilationFulfillment(PurchaseInfo info, boolean purchasing) {
        super(info, purchasing);
    }

    @Override
    public Observable<Result> execute() {
        PurchaseItem item = this.purchaseInfo.getPurchaseItem();

        TransactionInfo tInfo = this.purchaseInfo.getTransactionInfo();
        if (isPurchasing()) {
            // Both purchase paths send asset id, trailing id and category; the store path adds
            // product id, token and price, and retries per RetryPredicate.
            if (item.getPaymentSource() == PaymentSource.GOOGLE_PLAY) {
                this.request = CoreClient.getSyncManagerInstance()
                        .getPurchaseApi()
                        .confirmGooglePlayContentPurchase(tInfo.getProductId(), tInfo.getPurchaseToken(), item.getCategory(), ContentType.SUBSCRIPTION, item.getPrice(), item.getAssetId(), item.getTrailingId())
                        .retry(new RetryPredicate());
            } else {
                this.request = CoreClient.getSyncManagerInstance().getPurchaseApi().buyContent(item.getAssetId(), item.getTrailingId(), item.getCategory(), ContentType.SUBSCRIPTION);
            }
        } else {
            // Cancellation takes trailing id first, then asset id, which is the reverse of the
            // order used by the purchase calls.
            this.request = CoreClient.getSyncManagerInstance()
                    .getPurchaseApi()
                    .cancelSubscription(item.getTrailingId(), item.getAssetId());

            // The event is tracked when execute is called rather than when the request completes,
            // so it is sent whether or not the cancellation later succeeds.
            ShowcaseProgress showcaseProgress = App.getShowcaseProgress();
            App.getEventSender().trackEvent(new UnsubscribeRsEvent(item.getAssetId(), showcaseProgress.getSubtitle(), showcaseProgress.getLabel(), showcaseProgress.getProgress(), item.getTrailingId()));
        }
        return super.execute();
    }
}
