/*
 * Builds a WATCH_EVERYWHERE subscription from a bundle, taking the bundle's ID as asset ID and its
 * price as the item price; no offer or root asset ID is needed.
 */
package com.zenlera.core.utils.purchase.items;

import com.zenlera.core.api.catalog.WatchEveryWhereBundle;
import com.zenlera.core.utils.purchase.PurchaseCategory;
import com.zenlera.core.utils.purchase.PurchaseItemBuilder;

public class WatchEverywhereItemFactory {

    public static PurchaseItem create(WatchEveryWhereBundle watchEveryWhereBundle) {
        return new PurchaseItemBuilder().build(
                PurchaseCategory.WATCH_EVERYWHERE,
                watchEveryWhereBundle.id,
                Double.valueOf(watchEveryWhereBundle.getPrice()));
    }
}
