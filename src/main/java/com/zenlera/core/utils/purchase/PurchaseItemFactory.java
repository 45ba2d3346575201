/*
 * Chooses which purchase item to build from a media item's runtime type, hands the work to the
 * per-category factories, and stamps the payment source onto the result. The purchased offer is
 * looked up through Offer for the given payment source. When the lookup yields no offer, the
 * builder's validity check makes TVOD, compilation and package results null, and create then
 * returns null as well.
 */
package com.zenlera.core.utils.purchase;

import com.zenlera.core.api.catalog.Bundle2;
import com.zenlera.core.api.catalog.CatchupAction;
import com.zenlera.core.api.catalog.Label;
import com.zenlera.core.api.catalog.Offer;
import com.zenlera.core.api.catalog.SeriesOffer;
import com.zenlera.core.api.catalog.WatchEveryWhereBundle;
import com.zenlera.core.api.content.MediaItem;
import com.zenlera.core.api.content.PurchasableContent;
import com.zenlera.core.api.models.PurchaseType;
import com.zenlera.core.utils.purchase.items.CatchupItemFactory;
import com.zenlera.core.utils.purchase.items.CompilationItemFactory;
import com.zenlera.core.utils.purchase.items.PackageItemFactory;
import com.zenlera.core.utils.purchase.items.PurchaseItem;
import com.zenlera.core.utils.purchase.items.SlotAddItemFactory;
import com.zenlera.core.utils.purchase.items.TvodItemFactory;
import com.zenlera.core.utils.purchase.items.WatchEverywhereItemFactory;

public class PurchaseItemFactory {

    public static PurchaseItem create(MediaItem mediaItem, PaymentSource paymentSource, PurchaseType purchaseType, String slotTitle) {
        PurchaseItem purchaseItem = null;
        // The instanceof checks run in order, so content that is also one of the later types is
        // handled as purchasable content; a null media item matches none and gives null.
        if (mediaItem instanceof PurchasableContent) {
            // Labels are checked before the general content case and become slot additions titled
            // with the label's getLabel2 value.
            if (mediaItem instanceof Label) {
                purchaseItem = createSlotAdd(((Label) mediaItem).getLabel2());
            } else {
                PurchasableContent purchasableContent = (PurchasableContent) mediaItem;
                // Content with an active offer is bought as a compilation; otherwise it is bought
                // as a single TVOD item, with the content's title as description and its ID as
                // asset ID.
                if (purchasableContent.hasActiveOffer()) {
                    purchaseItem = createCompilation(purchasableContent, paymentSource);
                } else {
                    purchaseItem = createTvod(purchasableContent, paymentSource, purchaseType);
                }
            }
        } else if (mediaItem instanceof CatchupAction) {
            purchaseItem = createCatchup();
        } else if (mediaItem instanceof WatchEveryWhereBundle) {
            purchaseItem = createWatchEverywhere((WatchEveryWhereBundle) mediaItem);
        } else if (mediaItem instanceof Bundle2) {
            purchaseItem = createCompilation((Bundle2) mediaItem, paymentSource);
        } else if (mediaItem instanceof SeriesOffer) {
            purchaseItem = createPackage((SeriesOffer) mediaItem, paymentSource, slotTitle);
        }
        // The payment source is set here because the builder never sets it, so every non-null
        // result carries the caller's source.
        if (purchaseItem != null) {
            purchaseItem.setPaymentSource(paymentSource);
            return purchaseItem;
        } else {
            return null;
        }
    }

    private static PurchaseItem createTvod(PurchasableContent purchasableContent, PaymentSource paymentSource, PurchaseType purchaseType) {
        return TvodItemFactory.create(Offer.findPurchasedOfType(purchasableContent, paymentSource, purchaseType), purchasableContent.title, purchasableContent.id);
    }

    private static PurchaseItem createCompilation(PurchasableContent purchasableContent, PaymentSource paymentSource) {
        Offer offer = Offer.findPurchased(purchasableContent, paymentSource);
        // With no offer the builder returns null, so the -1 asset ID is never stored.
        return CompilationItemFactory.create(offer, offer != null ? offer.getRootDuration() : -1L);
    }

    private static PurchaseItem createCompilation(Bundle2 bundle, PaymentSource paymentSource) {
        // The bundle's own ID is used as the asset ID.
        return CompilationItemFactory.create(Offer.findPurchased(bundle, paymentSource), bundle.id);
    }

    private static PurchaseItem createPackage(SeriesOffer seriesOffer, PaymentSource paymentSource, String slotTitle) {
        // The series offer's ID becomes the asset ID, and the caller's slot title becomes the
        // description.
        return PackageItemFactory.create(Offer.findPurchased(seriesOffer, paymentSource), seriesOffer.id, slotTitle);
    }

    private static PurchaseItem createCatchup() {
        return CatchupItemFactory.create();
    }

    private static PurchaseItem createWatchEverywhere(WatchEveryWhereBundle watchEveryWhereBundle) {
        return WatchEverywhereItemFactory.create(watchEveryWhereBundle);
    }

    private static PurchaseItem createSlotAdd(String slotTitle) {
        return SlotAddItemFactory.create(slotTitle);
    }
}
