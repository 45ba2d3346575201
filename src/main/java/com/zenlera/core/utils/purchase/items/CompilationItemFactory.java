/*
 * Builds a COMPILATION item from an offer and asset ID with an empty description; a null offer
 * gives null because no root asset ID is known.
 */
package com.zenlera.core.utils.purchase.items;

import com.zenlera.core.api.catalog.Offer;
import com.zenlera.core.utils.purchase.PurchaseCategory;
import com.zenlera.core.utils.purchase.PurchaseItemBuilder;

public class CompilationItemFactory {

    public static PurchaseItem create(Offer offer, long assetId) {
        return new PurchaseItemBuilder().build(
                PurchaseCategory.COMPILATION,
                offer,
                assetId,
                "");
    }
}
