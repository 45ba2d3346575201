/*
 * Callback through which a chosen PaymentSource is reported to a listener.
 */
package com.zenlera.domrutv.ui.dialogs.buyassets;

import com.zenlera.core.utils.purchase.PaymentSource;

public interface PaymentTypeListener {
    void onPaymentTypeChanged(PaymentSource paymentSource);
}
