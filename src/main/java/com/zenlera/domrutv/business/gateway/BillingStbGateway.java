package com.zenlera.domrutv.business.gateway;

import com.zenlera.core.api.entities.BillingStb;
import com.zenlera.core.utils.purchase.PaymentSource;

public interface BillingStbGateway {
    io.reactivex.p<com.a.a.f<BillingStb.BilingStbList>> loadBillingStbs();

    /**
     * Plain getter and setter pair that does not go through io.reactivex.p, unlike
     * loadBillingStbs.
     */
    PaymentSource getPurchaseInfo();

    void setPurchaseInfo(PaymentSource paymentSource);
}
