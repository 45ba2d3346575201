/*
 * Immutable pairing of a payment source with a flag saying whether it is selected; both values are
 * fixed at construction and only read back.
 */
package com.zenlera.core.utils.purchase;

public class PaymentSelection {
    private final PaymentSource paymentSource;
    private final boolean selected;

    public PaymentSelection(PaymentSource paymentSource, boolean selected) {
        this.paymentSource = paymentSource;
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public PaymentSource getPaymentSource() {
        return paymentSource;
    }
}
