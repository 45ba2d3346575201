/*
 * Chooses the price text and action label shown for an asset from its content type, whether it
 * sits in a subscription list and its purchase type, and adds small list and path helpers. The two
 * string methods branch the same way, so a price line and its label always agree: movies and
 * serials pick subscribe, buy or rent, package-like types always subscribe, and any other type
 * gets an empty string.
 */
package com.zenlera.domrutv.utils;

import android.content.Context;

import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.api.models.PurchaseType;
import com.zenlera.core.api.catalog.results.CatalogItemList;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.utils.CollectionUtils;
import com.zenlera.domrutv.R;

import java.util.List;

public final class AssetTextUtils {

    /**
     * For movies and serials, isSubscriptionList outranks purchaseType: a MOVIE at 199.0 with EST
     * outside a subscription list fills the buy template with 199.0 and the lowercased type title,
     * while any non-EST purchase type, null included, falls through to rent.
     */
    public static String formatAssetPrice(Context context, ContentType assetType, boolean isSubscriptionList, double price, PurchaseType purchaseType) {
        switch (assetType) {
            case MOVIE:
            case SERIAL:
                if (isSubscriptionList) {
                    return String.format(context.getString(R.string.dialog_subscribe_asset_price), new Object[]{Double.valueOf(price)});
                }
                if (purchaseType == PurchaseType.EST) {
                    return String.format(context.getString(R.string.dialog_buy_asset_price), new Object[]{Double.valueOf(price), assetType.getTitle().toLowerCase()});
                }
                return String.format(context.getString(R.string.dialog_rent_asset_price), new Object[]{Double.valueOf(price), assetType.getTitle().toLowerCase()});
            case PACKAGE:
            case SUBSCRIPTION:
            case CHANNEL_PACKAGE:
                return String.format(context.getString(R.string.dialog_subscribe_asset_price), new Object[]{Double.valueOf(price)});
            default:
                return "";
        }
    }

    public static String getAssetActionLabel(Context context, ContentType assetType, boolean isSubscriptionList, PurchaseType purchaseType) {
        switch (assetType) {
            case MOVIE:
            case SERIAL:
                if (isSubscriptionList) {
                    return context.getString(R.string.form);
                }
                if (purchaseType == PurchaseType.EST) {
                    return context.getString(R.string.buy);
                }
                return context.getString(R.string.rent);
            case PACKAGE:
            case SUBSCRIPTION:
            case CHANNEL_PACKAGE:
                return context.getString(R.string.form);
            default:
                return "";
        }
    }

    /**
     * Only the first element is tested, so a list whose head is a CatalogItemList returns true
     * whatever follows; a null or empty list gives false.
     */
    public static <T extends Showcase2> boolean isNonEmptyOfType(List<T> arrayList) {
        return (!CollectionUtils.isNullOrEmpty(arrayList) && (arrayList.get(0) instanceof CatalogItemList));
    }

    /**
     * String.split drops trailing empty strings, so "a/b/c" gives "c" and "a/b/" gives "b"; a path
     * with no "/" comes back whole.
     */
    public static String getLastPathSegment(String path) {
        String[] parts = path.split("/");
        return parts[parts.length - 1];
    }
}
