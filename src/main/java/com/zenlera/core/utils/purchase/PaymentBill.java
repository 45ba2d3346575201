/*
 * Holds a payment source together with a free-text details string; it has no accessors.
 */
package com.zenlera.core.utils.purchase;

public class PaymentBill {

    private PaymentSource paymentSource;
    private String details;

    public PaymentBill(PaymentSource paymentSource, String details) {
        this.paymentSource = paymentSource;
        this.details = details;
    }
}
