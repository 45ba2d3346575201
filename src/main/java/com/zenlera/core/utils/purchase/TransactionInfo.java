package com.zenlera.core.utils.purchase;

/**
 * A store purchase: its order, the product bought, the purchase token and the payload the app
 * attached to the purchase.
 */
public class TransactionInfo {
    private final String orderId;
    private final String productId;
    private final String purchaseToken;
    private final String developerPayload;

    public TransactionInfo(String orderId, String productId, String purchaseToken, String developerPayload) {
        this.orderId = orderId;
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.developerPayload = developerPayload;
    }

    public String getProductId() {
        return productId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
