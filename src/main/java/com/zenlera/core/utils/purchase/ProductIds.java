/*
 * Maps a purchase category to a product ID string. Three categories use a fixed ID, while TVOD,
 * COMPILATION and PACKAGE append the root asset ID, so TVOD with 42 ends in tvod_42.
 */
package com.zenlera.core.utils.purchase;

public class ProductIds {

    public static String buildProductId(PurchaseCategory purchaseCategory, Long rootAssetId) {
        switch (purchaseCategory) {
            case SLOT_ADD:
                return "com.zenlera.domrutv.purchase.add_slot";
            case CATCHUP:
                return "com.zenlera.domrutv.purchase.catchup";
            case WATCH_EVERYWHERE:
                return "com.zenlera.domrutv.purchase.watch_everywhere";
            case TVOD:
                return "com.zenlera.domrutv.purchase.tvod_" + rootAssetId;
            case COMPILATION:
            case PACKAGE:
                return "com.zenlera.domrutv.purchase.subscription_" + rootAssetId;
        }
        // Reached only if a constant has no case; a null category throws at the switch instead.
        return null;
    }
}
