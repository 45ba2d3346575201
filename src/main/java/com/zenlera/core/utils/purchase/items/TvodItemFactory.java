/*
 * Builds a TVOD item from an offer, using the given title as description; the product ID comes
 * from the offer's ID, so no offer means null.
 */
package com.zenlera.core.utils.purchase.items;

import com.zenlera.core.api.catalog.Offer;
import com.zenlera.core.utils.purchase.PurchaseCategory;
import com.zenlera.core.utils.purchase.PurchaseItemBuilder;

public class TvodItemFactory {

    public static PurchaseItem create(Offer offer, String slotTitle, long assetId) {
        return new PurchaseItemBuilder().build(
                PurchaseCategory.TVOD,
                offer,
                assetId,
                slotTitle);
    }
}
