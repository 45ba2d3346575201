/*
 * Adds a slot: a Google Play purchase is confirmed with the store transaction and retried per
 * RetryPredicate, and any other source calls addSlot directly.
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

public class SlotAddFulfillment extends BaseFulfillment {

    public SlotAddFulfillment(PurchaseInfo info) {
        // Always constructed as purchasing; execute never reads the flag and has no cancel path.
        super(info, true);
    }

    @Override
    public Observable<Result> execute() {
        PurchaseItem item = this.purchaseInfo.getPurchaseItem();

        TransactionInfo tInfo = this.purchaseInfo.getTransactionInfo();
        // Uses the same confirmation call as catch-up, with product id, token, category and price;
        // the purchase event it triggers carries asset id 0.
        if (item.getPaymentSource() == PaymentSource.GOOGLE_PLAY) {
            this.request = CoreClient.getSyncManagerInstance()
                    .getPurchaseApi()
                    .confirmGooglePlayPurchase(tInfo.getProductId(), tInfo.getPurchaseToken(), item.getCategory(), item.getPrice())
                    .retry(new RetryPredicate());
        } else {
            this.request = CoreClient.getSyncManagerInstance().getPurchaseApi().addSlot();
        }
        return super.execute();
    }
}
