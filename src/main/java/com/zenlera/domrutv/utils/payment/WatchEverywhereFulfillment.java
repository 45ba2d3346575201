/*
 * Requests watch-everywhere for the purchase's asset id, whatever the purchasing flag or payment
 * source; completion posts a purchase event with asset id 0.
 */
package com.zenlera.domrutv.utils.payment;

import com.zenlera.core.CoreClient;
import com.zenlera.core.api.entities.Result;
import com.zenlera.core.utils.purchase.PurchaseInfo;

import io.reactivex.Observable;

public class WatchEverywhereFulfillment extends BaseFulfillment {

    public WatchEverywhereFulfillment(PurchaseInfo info, boolean purchasing) {
        super(info, purchasing);
    }

    @Override
    public Observable<Result> execute() {
        // Built anew on each execute call, replacing any earlier request.
        this.request = CoreClient.getSyncManagerInstance()
                .getPurchaseApi()
                .requestWatchEverywhere((int) this.purchaseInfo.getAssetId());
        return super.execute();
    }
}
