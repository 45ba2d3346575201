/*
 * Contract for a purchase action: execute yields the backend request, and getPurchaseInfo returns
 * the purchase it settles.
 */
package com.zenlera.domrutv.utils.payment;

import com.zenlera.core.api.entities.Result;
import com.zenlera.core.utils.purchase.PurchaseInfo;

import io.reactivex.Observable;

public interface Fulfillment {
    Observable<Result> execute();

    PurchaseInfo getPurchaseInfo();
}
