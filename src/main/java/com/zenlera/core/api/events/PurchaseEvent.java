/*
 * Builds an "asset.buy" event whose payload holds the asset id, the product id and the purchase
 * category in lower case, with the referrer fixed to "android".
 */
package com.zenlera.core.api.events;

public class PurchaseEvent extends Event<PurchaseEvent.PurchaseData> {

    private static final String EVENT_NAME = "asset.buy";

    public PurchaseEvent(final long id, final String productId, final String purchaseCategory) {
        super(EVENT_NAME);
        setData(new PurchaseData(id, productId, purchaseCategory));
    }

    public class PurchaseData extends EventData {

        String referrer = "android";
        long asset_id;
        String product_id;
        String purchase_category;

        public PurchaseData(final long id, final String productId, final String purchaseCategory) {
            asset_id = id;
            product_id = productId;
            // Lower-casing means purchaseCategory must not be null; a category of "Rent" is sent
            // as "rent".
            purchase_category = purchaseCategory.toLowerCase();
        }
    }
}
