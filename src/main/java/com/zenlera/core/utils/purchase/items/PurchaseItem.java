/*
 * A purchasable product that can be passed between Android components as a Parcelable. Identity
 * for matching is the item type, asset ID, category and tag. The product ID, price, description
 * and payment source are carried along but not compared. The payment source and tag start as
 * UNDEFINED and an empty string and are changed only through their setters.
 */
package com.zenlera.core.utils.purchase.items;

import android.os.Parcel;
import android.os.Parcelable;
import com.zenlera.core.utils.purchase.PaymentSource;
import com.zenlera.core.utils.purchase.PurchaseCategory;

public class PurchaseItem implements Parcelable {

    private String productId;
    private long assetId;
    private ItemType itemType;
    private String description;
    private PaymentSource paymentSource = PaymentSource.UNDEFINED;
    private Double price;
    private PurchaseCategory category;
    private String tag = "";

    /**
     * Reads fields in exactly the order writeToParcel writes them; enums travel as ordinals with
     * -1 for null, so a different enum order between writer and reader would decode the wrong
     * constant.
     */
    protected PurchaseItem(Parcel in) {
        productId = in.readString();
        assetId = in.readLong();
        int itemTypeOrdinal = in.readInt();
        itemType = itemTypeOrdinal == -1 ? null : ItemType.values()[itemTypeOrdinal];
        description = in.readString();
        int paymentSourceOrdinal = in.readInt();
        paymentSource = paymentSourceOrdinal == -1 ? null : PaymentSource.values()[paymentSourceOrdinal];
        double priceD = in.readDouble();
        // -1.0 marks a null price, so a stored price of exactly -1.0, such as the PurchasePrices
        // fallback, is read back as null.
        price = priceD == -1.0 ? null : priceD;
        int categoryOrdinal = in.readInt();
        category = categoryOrdinal != -1 ? PurchaseCategory.values()[categoryOrdinal] : null;
        tag = in.readString();
    }

    public PurchaseItem(PurchaseCategory category, ItemType itemType, String productId, long assetId, String description, Double price) {
        this.category = category;
        this.itemType = itemType;
        this.productId = productId;
        this.assetId = assetId;
        this.description = description;
        this.price = price;
    }

    public boolean hasSameId(PurchaseItem purchaseItem) {
        return purchaseItem != null && hasSameId(
                purchaseItem.getItemType(),
                purchaseItem.getCategory(),
                purchaseItem.getAssetId(),
                purchaseItem.getTag());
    }

    public boolean hasSameId(ItemType itemType, PurchaseCategory category, long assetId, String tag) {
        // Type and tag are compared with equals, so this item's own type and tag must be non-null;
        // an argument whose tag is null simply does not match.
        return this.itemType.equals(itemType)
                && this.assetId == assetId
                && this.category == category
                && this.tag.equals(tag);
    }

    public String getProductId() {
        return productId;
    }

    public long getAssetId() {
        return assetId;
    }

    public ItemType getItemType() {
        return itemType;
    }

    public String getDescription() {
        return description;
    }

    public PaymentSource getPaymentSource() {
        return paymentSource;
    }

    public void setPaymentSource(PaymentSource paymentSource) {
        this.paymentSource = paymentSource;
    }

    public PurchaseCategory getCategory() {
        return category;
    }

    public Double getPrice() {
        return price;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Long getTrailingId() {
        // The text after the last underscore is parsed: a product ID ending in tvod_42 gives 42,
        // while one ending in add_slot gives null.
        String[] parts = productId.split("_");
        try {
            return Long.valueOf(parts[parts.length - 1]);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeLong(assetId);
        // Nulls are written as -1 markers, which the parcel constructor turns back into null.
        dest.writeInt(itemType == null ? -1 : itemType.ordinal());
        dest.writeString(description);
        dest.writeInt(paymentSource == null ? -1 : paymentSource.ordinal());
        dest.writeDouble(price == null ? -1.0 : price);
        dest.writeInt(category != null ? category.ordinal() : -1);
        dest.writeString(tag);
    }

    /**
     * Android uses this creator to rebuild items, and arrays of items, from a parcel.
     */
    public static final Creator<PurchaseItem> CREATOR = new Creator<PurchaseItem>() {
        @Override
        public PurchaseItem createFromParcel(Parcel in) {
            return new PurchaseItem(in);
        }

        @Override
        public PurchaseItem[] newArray(int size) {
            return new PurchaseItem[size];
        }
    };
}
