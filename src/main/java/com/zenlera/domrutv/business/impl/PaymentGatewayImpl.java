/*
 * Keeps the chosen payment source in a key-value store under the PAYMENT_TYPE key and exposes the
 * billing set-top-box list from its service. The read and the write go through that key.
 */
package com.zenlera.domrutv.business.impl;

import com.annimon.stream.Optional;
import com.zenlera.core.api.data.service.BillingStbService;
import com.zenlera.core.api.data.service.KeyValueStore;
import com.zenlera.core.api.entities.BillingStb;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.core.utils.purchase.PaymentSource;
import com.zenlera.domrutv.business.gateway.BillingStbGateway;

import io.reactivex.Observable;

public class PaymentGatewayImpl implements BillingStbGateway {
    private final KeyValueStore preferences;

    private final BillingStbService billingStbService;

    public PaymentGatewayImpl(KeyValueStore preferences, BillingStbService billingStbService) {
        this.preferences = preferences;
        this.billingStbService = billingStbService;
    }

    @Override
    public PaymentSource getPurchaseInfo() {
        // When nothing is stored, the default is the name of ACCOUNT, so a first read yields
        // PaymentSource.ACCOUNT.
        final String paymentTypeString = preferences.readValue("PAYMENT_TYPE", PaymentSource.ACCOUNT.toString());
        PaymentSource paymentType = PaymentSource.UNDEFINED;
        try {
            // A stored string that matches no constant, for example one left by a renamed enum
            // value, throws IllegalArgumentException and leaves the result as UNDEFINED after a
            // warning is logged.
            paymentType = PaymentSource.valueOf(paymentTypeString);
        } catch (IllegalArgumentException e) {
            Logger.tag("PaymentUseCaseImpl").warn("Could not find payment type: " + paymentTypeString);
        }

        return paymentType;
    }

    @Override
    public void setPurchaseInfo(PaymentSource paymentType) {
        // Stores the enum's toString() under the same key that getPurchaseInfo reads back with
        // valueOf.
        preferences.storeValue("PAYMENT_TYPE", paymentType.toString());
    }

    @Override
    public Observable<Optional<BillingStb.BilingStbList>> loadBillingStbs() {
        return billingStbService.get();
    }
}
