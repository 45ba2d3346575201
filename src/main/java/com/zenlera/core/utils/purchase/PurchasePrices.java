/*
 * Fixed prices: 50.0 for slot additions, 70.0 for catchup, and -1.0 for every other category.
 */
package com.zenlera.core.utils.purchase;

public class PurchasePrices {

    public static Double getDefaultPrice(PurchaseCategory purchaseCategory) {
        switch (purchaseCategory) {
            case SLOT_ADD:
                return 50.0;
            case CATCHUP:
                return 70.0;
        }
        return -1.0;
    }
}
