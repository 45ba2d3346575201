package com.zenlera.domrutv.business.gateway;

import com.zenlera.core.api.entities.BillingStb;
import com.zenlera.core.utils.purchase.PaymentSource;

public interface BillingStbGateway {
    io.reactivex.Observable<com.annimon.stream.Optional<BillingStb.BilingStbList>> loadBillingStbs();

    /**
     * Plain getter and setter pair that does not go through io.reactivex.Observable, unlike
     * loadBillingStbs.
     */
    PaymentSource getPurchaseInfo();

    void setPurchaseInfo(PaymentSource paymentSource);
}
