/*
 * Builds the catchup subscription item, which needs no inputs because its product ID and price are
 * fixed.
 */
package com.zenlera.core.utils.purchase.items;

import com.zenlera.core.utils.purchase.PurchaseCategory;
import com.zenlera.core.utils.purchase.PurchaseItemBuilder;

public class CatchupItemFactory {

    public static PurchaseItem create() {
        return new PurchaseItemBuilder().build(PurchaseCategory.CATCHUP);
    }
}
