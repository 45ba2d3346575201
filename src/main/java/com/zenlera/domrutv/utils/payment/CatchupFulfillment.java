/*
 * Confirms, buys or cancels the catch-up option depending on the purchasing flag and the item's
 * payment source. It then hands the request to the base class, so completion posts a purchase
 * event.
 */
package com.zenlera.domrutv.utils.payment;

import com.zenlera.core.CoreClient;
import com.zenlera.core.api.entities.Result;
import com.zenlera.core.utils.purchase.PaymentSource;
import com.zenlera.core.utils.purchase.PurchaseInfo;
import com.zenlera.core.utils.purchase.RetryPredicate;
import com.zenlera.core.utils.purchase.TransactionInfo;
import com.zenlera.core.utils.purchase.items.PurchaseItem;

import io.reactivex.Observable;

public class CatchupFulfillment extends BaseFulfillment {

    public CatchupFulfillment(PurchaseInfo info, boolean purchasing) {
        super(info, purchasing);
    }

    @Override
    public Observable<Result> execute() {
        PurchaseItem item = this.purchaseInfo.getPurchaseItem();

        TransactionInfo tInfo = this.purchaseInfo.getTransactionInfo();
        if (isPurchasing()) {
            // Google Play purchases are confirmed with the store product id and token from the
            // transaction info, and are re-subscribed while RetryPredicate allows; other sources
            // call buyCatchup with no arguments.
            if (item.getPaymentSource() == PaymentSource.GOOGLE_PLAY) {
                this.request = CoreClient.getSyncManagerInstance()
                        .getPurchaseApi()
                        .confirmGooglePlayPurchase(tInfo.getProductId(), tInfo.getPurchaseToken(), item.getCategory(), item.getPrice())
                        .retry(new RetryPredicate());
            } else {
                this.request = CoreClient.getSyncManagerInstance().getPurchaseApi().buyCatchup();
            }
        } else {
            // With purchasing false the catch-up option is cancelled, and the payment source is
            // not checked.
            this.request = CoreClient.getSyncManagerInstance().getPurchaseApi().cancelCatchup();
        }
        return super.execute();
    }
}
