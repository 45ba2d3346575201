/*
 * Turns a purchase category plus an optional offer, root asset ID, price, asset ID and title into
 * a PurchaseItem. The short overloads fill in defaults and funnel into the six-argument build.
 * That method first returns null for a null category, or for TVOD, COMPILATION and PACKAGE without
 * a root asset ID. It then picks the item type, product ID, asset ID and price per category.
 * Fixed-price categories take their price from PurchasePrices; the others use the price given or
 * read from the offer.
 */
package com.zenlera.core.utils.purchase;

import com.zenlera.core.api.catalog.Offer;
import com.zenlera.core.utils.purchase.items.ItemType;
import com.zenlera.core.utils.purchase.items.PurchaseItem;

public class PurchaseItemBuilder {

    public PurchaseItem build(PurchaseCategory purchaseCategory) {
        // Having no offer leaves the root asset ID null, so this path yields null for TVOD,
        // COMPILATION and PACKAGE.
        return build(purchaseCategory, null, -1L, "");
    }

    public PurchaseItem build(PurchaseCategory purchaseCategory, String slotTitle) {
        return build(purchaseCategory, null, -1L, slotTitle);
    }

    public PurchaseItem build(PurchaseCategory purchaseCategory, long assetId, Double price) {
        // No offer is involved, so the item type and root asset ID stay null; only SLOT_ADD,
        // CATCHUP and WATCH_EVERYWHERE produce an item through this overload.
        return build(purchaseCategory, null, null, price, assetId, null);
    }

    public PurchaseItem build(PurchaseCategory purchaseCategory, Offer offer, long assetId, String slotTitle) {
        // The offer's ID becomes the root asset ID and its price the item price; for example, an
        // offer with ID 42 under TVOD gives a product ID ending in tvod_42.
        if (offer != null) {
            return build(purchaseCategory,
                    toItemType(offer),
                    Long.valueOf(offer.id),
                    Double.valueOf(offer.price),
                    assetId,
                    slotTitle);
        } else {
            return build(purchaseCategory, null, null, null, assetId, slotTitle);
        }
    }

    public PurchaseItem build(PurchaseCategory purchaseCategory, ItemType itemType, Long rootAssetId, Double price, long assetId, String slotTitle) {
        if (!isValidCombination(purchaseCategory, rootAssetId)) {
            return null;
        }
        switch (purchaseCategory) {
            // Slot additions ignore the passed type, asset ID and price: the item is CONSUMABLE,
            // with asset ID -1 and the default price of 50.0.
            case SLOT_ADD:
                return new PurchaseItem(
                        purchaseCategory,
                        ItemType.CONSUMABLE,
                        ProductIds.buildProductId(purchaseCategory, null),
                        -1L,
                        slotTitle,
                        PurchasePrices.getDefaultPrice(purchaseCategory));
            // Catchup is a subscription with asset ID -1 and the default price of 70.0.
            case CATCHUP:
                return new PurchaseItem(
                        purchaseCategory,
                        ItemType.SUBSCRIPTION,
                        ProductIds.buildProductId(purchaseCategory, null),
                        -1L,
                        slotTitle,
                        PurchasePrices.getDefaultPrice(purchaseCategory));
            // Uses the caller's asset ID and price; the product ID does not depend on any root ID.
            case WATCH_EVERYWHERE:
                return new PurchaseItem(
                        purchaseCategory,
                        ItemType.SUBSCRIPTION,
                        ProductIds.buildProductId(purchaseCategory, null),
                        assetId,
                        slotTitle,
                        price);
            // The item type is whatever the caller derived from the offer, and the root asset ID,
            // which the check above guarantees is non-null, is appended to the product ID.
            case TVOD:
                return new PurchaseItem(
                        purchaseCategory,
                        itemType,
                        ProductIds.buildProductId(purchaseCategory, rootAssetId),
                        assetId,
                        slotTitle,
                        price);
            case COMPILATION:
            case PACKAGE:
                return new PurchaseItem(
                        purchaseCategory,
                        itemType,
                        ProductIds.buildProductId(purchaseCategory, rootAssetId),
                        assetId,
                        slotTitle,
                        price);
        }
        return null;
    }

    private boolean isValidCombination(PurchaseCategory purchaseCategory, Long rootAssetId) {
        if (purchaseCategory == null) {
            return false;
        }
        // These three categories build their product ID from the root asset ID, so no item can be
        // made without one.
        if ((purchaseCategory.equals(PurchaseCategory.TVOD) ||
                purchaseCategory.equals(PurchaseCategory.COMPILATION) ||
                purchaseCategory.equals(PurchaseCategory.PACKAGE)) &&
                rootAssetId == null) {
            return false;
        }
        return true;
    }

    private ItemType toItemType(Offer offer) {
        // TVOD and EST offers become consumable items, SVOD offers become subscriptions, and any
        // other type becomes UNDEFINED.
        switch (offer.ivod.type) {
            case TVOD:
            case EST:
                return ItemType.CONSUMABLE;
            case SVOD:
                return ItemType.SUBSCRIPTION;
        }
        return ItemType.UNDEFINED;
    }
}
