/*
 * Pairs a purchase item with optional transaction information. Identity checks and the asset ID
 * are delegated to the item, and a payment bill is built from both.
 */
package com.zenlera.core.utils.purchase;

import com.zenlera.core.utils.purchase.items.ItemType;
import com.zenlera.core.utils.purchase.items.PurchaseItem;

public class PurchaseInfo {

    private TransactionInfo transactionInfo;
    private PurchaseItem purchaseItem;

    public PurchaseInfo(TransactionInfo transactionInfo, PurchaseItem purchaseItem) {
        this.transactionInfo = transactionInfo;
        this.purchaseItem = purchaseItem;
    }

    /**
     * Two purchases match on the item's identity fields alone; the transactions are not compared.
     */
    public boolean hasSameId(PurchaseItem purchaseItem) {
        return this.purchaseItem.hasSameId(purchaseItem);
    }

    public boolean hasSameId(ItemType itemType, PurchaseCategory category, long assetId, String tag) {
        return purchaseItem.hasSameId(itemType, category, assetId, tag);
    }

    public long getAssetId() {
        return purchaseItem.getAssetId();
    }

    public PurchaseItem getPurchaseItem() {
        return purchaseItem;
    }

    public boolean hasTransactionInfo() {
        return transactionInfo != null;
    }

    public TransactionInfo getTransactionInfo() {
        return transactionInfo;
    }

    /**
     * Without a transaction the bill details are an empty string; otherwise they are the
     * transaction's toString text.
     */
    public PaymentBill getPaymentBill() {
        return new PaymentBill(purchaseItem.getPaymentSource(), transactionInfo == null ? "" : transactionInfo.toString());
    }
}
