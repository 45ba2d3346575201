/*
 * Builds a PACKAGE item from an offer, asset ID and title; the product ID uses the offer's ID, so
 * a null offer yields null.
 */
package com.zenlera.core.utils.purchase.items;

import com.zenlera.core.api.catalog.Offer;
import com.zenlera.core.utils.purchase.PurchaseCategory;
import com.zenlera.core.utils.purchase.PurchaseItemBuilder;

public class PackageItemFactory {

    public static PurchaseItem create(Offer offer, long assetId, String slotTitle) {
        return new PurchaseItemBuilder().build(
                PurchaseCategory.PACKAGE,
                offer,
                assetId,
                slotTitle);
    }
}
