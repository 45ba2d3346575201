/*
 * Where a payment comes from; PurchaseItem starts with UNDEFINED.
 */
package com.zenlera.core.utils.purchase;

public enum PaymentSource {
    UNDEFINED,
    ACCOUNT,
    GOOGLE_PLAY,
}
