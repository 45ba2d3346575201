/*
 * Purchasable offer read from JSON: price, purchase model, store, qualities, purchase and expiry
 * dates, and the root content it belongs to. Static helpers take the offer list from the first
 * showcase of a PurchasableContent's or OfferGroup's offers, then pick from it: the first offer
 * matching a payment source and purchase type, the minimum price, the cheapest offer, or whether
 * any offer has HD quality. Instance methods read the root reference for its urn, badge image, id
 * and type.
 */
package com.zenlera.core.api.catalog;

import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.content.MediaItem;
import com.zenlera.core.api.content.PurchasableContent;
import com.zenlera.core.api.model.AdultState;
import com.zenlera.core.api.model.ContentRef;
import com.zenlera.core.api.model.FeatureType;
import com.zenlera.core.api.model.PriceOffer;
import com.zenlera.core.api.model.ProductType;
import com.zenlera.core.api.model.QualityInfo;
import com.zenlera.core.api.model.ResourceRef;
import com.zenlera.core.api.model.SubscriptionType;
import com.zenlera.core.api.model.TitleInfo;
import com.zenlera.core.api.models.AgeAudience;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.api.models.ImageAssetType;
import com.zenlera.core.api.models.PurchaseType;
import com.zenlera.core.api.models.StoreType;
import com.zenlera.core.api.models.VideoQuality;
import com.zenlera.core.api.showcase.model.ShowcaseGroup;
import com.zenlera.core.utils.CollectionUtils;
import com.zenlera.core.utils.Readiness;
import com.zenlera.core.utils.purchase.PaymentSource;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class Offer extends ContentBase implements Readiness {
    @SerializedName(value = "adult", alternate = "adultState")
    public AdultState adult = new AdultState();
    @SerializedName("ivod")
    public SubscriptionType ivod;
    @SerializedName("period")
    public ProductType period;
    @SerializedName("price")
    public double price;
    @SerializedName("provider")
    public TitleInfo provider;
    @SerializedName("quality")
    public List<QualityInfo> qualities;
    @SerializedName("purchaseAt")
    public Date purchaseDate;
    @SerializedName("expireAt")
    public Date expireDate;
    @SerializedName("root")
    public ContentRef root;
    @SerializedName("title")
    public String title;
    @SerializedName("stocks")
    public List<PriceOffer> stocks;
    @SerializedName("store")
    public FeatureType store;

    public boolean isSvod() {
        return this.ivod != null && this.ivod.type == PurchaseType.SVOD;
    }

    public boolean isSubscription() {
        return this.root != null && this.root.type == ContentType.SUBSCRIPTION;
    }

    public String getRootTitle() {
        // Returns the root's urn, or an empty string when there is no root.
        return this.root != null ? this.root.urn : "";
    }

    public ResourceRef getBadge() {
        // Returns the first root resource whose type contains the BADGE_BLUEPRINT name, or null
        // when root or its resources are missing.
        if (this.root == null || CollectionUtils.isNullOrEmpty(this.root.resources)) {
            return null;
        }
        for (ResourceRef resourceRef : this.root.resources) {
            if (resourceRef.type != null) {
                if (resourceRef.type.contains(ImageAssetType.BADGE_BLUEPRINT.toString())) {
                    return resourceRef;
                }
            }
        }
        return null;
    }

    public long getRootDuration() {
        // Yields root.id when root has a non-empty resource list, otherwise -1; the resources gate
        // the result though none is read.
        return (this.root == null || CollectionUtils.isNullOrEmpty(this.root.resources)) ? -1 : this.root.id;
    }

    public ContentType getRootType() {
        return this.root == null ? null : this.root.type;
    }

    /**
     * Returns the first offer, in showcase order, whose store pairs with the payment source, or
     * null.
     */
    public static Offer findPurchased(MediaItem mediaItem, PaymentSource paymentSource) {
        for (Offer offer : getOffers(mediaItem)) {
            if (matchesPurchase(offer, paymentSource)) {
                return offer;
            }
        }
        return null;
    }

    /**
     * Like findPurchased, but the offer must also pass matchesType.
     */
    public static Offer findPurchasedOfType(MediaItem mediaItem, PaymentSource paymentSource, PurchaseType purchaseType) {
        for (Offer offer : getOffers(mediaItem)) {
            if (matchesType(offer, purchaseType) && matchesPurchase(offer, paymentSource)) {
                return offer;
            }
        }
        return null;
    }

    private static boolean matchesType(Offer offer, PurchaseType purchaseType) {
        // Splits types into EST versus all others: asking for EST accepts only EST offers, and any
        // other type accepts every non-EST offer. offer.ivod must be non-null.
        return (purchaseType == PurchaseType.EST && offer.ivod.type == PurchaseType.EST) || (purchaseType != PurchaseType.EST && offer.ivod.type != PurchaseType.EST);
    }

    private static boolean matchesPurchase(Offer offer, PaymentSource paymentSource) {
        // Exactly two store and source pairings match; any other combination, including a null
        // payment source, is rejected. offer.store must be non-null.
        return (offer.store.type == StoreType.GOOGLE_PLAY && paymentSource == PaymentSource.GOOGLE_PLAY) || (offer.store.type == StoreType.ER_TELECOM && paymentSource == PaymentSource.ACCOUNT);
    }

    /**
     * Reads only showcase 0 and ignores the rest. Returns a new empty list if any link in the
     * chain is null or empty; otherwise the items go through ContentBase.filterByClass with
     * Offer.class.
     */
    public static List<Offer> getOffers(MediaItem mediaItem) {
        ShowcaseGroup showcaseGroup;
        if (mediaItem instanceof PurchasableContent) {
            showcaseGroup = ((PurchasableContent) mediaItem).offers;
        } else if (mediaItem instanceof OfferGroup) {
            showcaseGroup = ((OfferGroup) mediaItem).offers;
        } else {
            // Other MediaItem types have no offer showcase, which leads to the empty list.
            showcaseGroup = null;
        }
        return (showcaseGroup == null || showcaseGroup.showcases == null || showcaseGroup.showcases.isEmpty() || showcaseGroup.showcases.get(0).items == null) ? new ArrayList() : ContentBase.filterByClass(showcaseGroup.showcases.get(0).items, Offer.class);
    }

    public static double getMinPrice(MediaItem mediaItem) {
        return minPriceOf(getOffers(mediaItem));
    }

    private static double minPriceOf(List<Offer> list) {
        if (list.isEmpty()) {
            // -1.0 marks no offers, distinct from a free offer priced 0.0.
            return -1.0d;
        }
        // The starting bound is Integer.MAX_VALUE; e.g. prices 4.5 and 2.0 yield 2.0.
        double minPrice = Integer.MAX_VALUE;
        for (Offer offer : list) {
            if (offer.price < minPrice) {
                minPrice = offer.price;
            }
        }
        return minPrice;
    }

    public static boolean hasHd(MediaItem mediaItem) {
        return anyHd(getOffers(mediaItem));
    }

    /**
     * Stops scanning one offer's qualities at its first HD entry but still visits later offers;
     * only HD counts here, not FOUR_THOUSAND.
     */
    private static boolean anyHd(List<Offer> list) {
        boolean hasHd = false;
        for (Offer offer : list) {
            if (offer.qualities != null) {
                Iterator it = offer.qualities.iterator();
                while (it.hasNext()) {
                    if (((QualityInfo) it.next()).type == VideoQuality.HD) {
                        hasHd = true;
                        break;
                    }
                }
                continue;
            }
        }
        return hasHd;
    }

    public static Offer getCheapest(MediaItem mediaItem) {
        return cheapestOf(getOffers(mediaItem));
    }

    private static Offer cheapestOf(List<Offer> list) {
        double minPrice = Integer.MAX_VALUE;
        Offer cheapest = null;
        for (Offer offer : list) {
            // Strict less-than keeps the first of equal prices, e.g. prices 5, 3, 3 select the
            // second offer; an empty list returns null.
            if (offer.price < minPrice) {
                minPrice = offer.price;
                cheapest = offer;
            }
        }
        return cheapest;
    }

    /**
     * Unlike getMinPrice, returns Integer.MAX_VALUE as 2147483647.0 instead of -1 when no offer
     * has the type; each offer's ivod must be non-null.
     */
    public static double getMinPriceOfType(PurchasableContent purchasableContent, PurchaseType purchaseType) {
        double minPrice = Integer.MAX_VALUE;
        for (Offer offer : getOffers(purchasableContent)) {
            if (offer.ivod.type == purchaseType && offer.price < minPrice) {
                minPrice = offer.price;
            }
        }
        return minPrice;
    }

    @Override
    public boolean isReady() {
        // True only for an ADULT audience; a null adult state gives false.
        return this.adult != null && this.adult.type == AgeAudience.ADULT;
    }

    public boolean isFree() {
        // Exact comparison with 0.0, so only a price of exactly zero counts as free.
        return this.price == 0.0d;
    }
}
