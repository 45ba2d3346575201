/*
 * Buys a single title: Google Play purchases are confirmed with the store transaction, and other
 * sources call buyContent, both with content type MOVIE.
 */
package com.zenlera.domrutv.utils.payment;

import com.zenlera.core.CoreClient;
import com.zenlera.core.api.entities.Result;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.utils.purchase.PaymentSource;
import com.zenlera.core.utils.purchase.PurchaseInfo;
import com.zenlera.core.utils.purchase.RetryPredicate;
import com.zenlera.core.utils.purchase.TransactionInfo;
import com.zenlera.core.utils.purchase.items.PurchaseItem;

import io.reactivex.Observable;

public class TvodFulfillment extends BaseFulfillment {

    public TvodFulfillment(PurchaseInfo info) {
        // Always purchasing; there is no cancel branch.
        super(info, true);
    }

    @Override
    public Observable<Result> execute() {
        // The request reads the asset id from the item, whereas the base class's purchase event
        // reads it from the PurchaseInfo.
        PurchaseItem item = this.purchaseInfo.getPurchaseItem();

        TransactionInfo tInfo = this.purchaseInfo.getTransactionInfo();
        // Sends asset id, trailing id and category as the compilation path does, differing only in
        // content type; the store path also sends product id, token and price and retries per
        // RetryPredicate.
        if (item.getPaymentSource() == PaymentSource.GOOGLE_PLAY) {
            this.request = CoreClient.getSyncManagerInstance()
                    .getPurchaseApi()
                    .confirmGooglePlayContentPurchase(tInfo.getProductId(), tInfo.getPurchaseToken(), item.getCategory(), ContentType.MOVIE, item.getPrice(), item.getAssetId(), item.getTrailingId())
                    .retry(new RetryPredicate());
        } else {
            this.request = CoreClient.getSyncManagerInstance().getPurchaseApi().buyContent(item.getAssetId(), item.getTrailingId(), item.getCategory(), ContentType.MOVIE);
        }
        return super.execute();
    }
}
