/*
 * Media entry carrying availability, one offer, a showcase group of offers and an age rating.
 * hasOffers accepts either the single offer or items in the first showcase, while getMaxPrice
 * scans every showcase. Equality and hashing cover the MediaItem base, availability and the single
 * offer only.
 */
package com.zenlera.core.api.catalog;

import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.content.MediaItem;
import com.zenlera.core.api.model.AgeRating;
import com.zenlera.core.api.model.AvailabilityState;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.showcase.model.ShowcaseGroup;
import com.zenlera.core.utils.CollectionUtils;
import com.zenlera.core.utils.Enableable;
import com.google.gson.annotations.SerializedName;

import java.util.Iterator;

public class OfferedContent extends MediaItem implements Enableable {
    @SerializedName("available")
    public AvailabilityState available = new AvailabilityState();
    @SerializedName("offer")
    public Offer offer;
    @SerializedName("offers")
    public ShowcaseGroup offers;
    @SerializedName(value = "rating", alternate = "ageRating")
    public AgeRating rating = new AgeRating();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class comparison; subclass instances never compare equal.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        OfferedContent offeredContent = (OfferedContent) obj;
        if (this.available != null) {
            if (!this.available.equals(offeredContent.available)) {
                return false;
            }
        } else if (offeredContent.available != null) {
            return false;
        }
        if (this.offer != null) {
            return this.offer.equals(offeredContent.offer);
        }
        return offeredContent.offer == null;
    }

    @Override
    public int hashCode() {
        int offerHash = 0;
        // Computes (super * 31 + availableHash) * 31 + offerHash with nulls as 0, covering the
        // fields equals uses.
        int hashCode = ((super.hashCode() * 31) + (this.available != null ? this.available.hashCode() : 0)) * 31;
        if (this.offer != null) {
            offerHash = this.offer.hashCode();
        }
        return hashCode + offerHash;
    }

    public boolean hasOffers() {
        // Unlike OfferGroup.hasOffers, a non-null single offer alone is enough; otherwise showcase
        // 0 must have items.
        return this.offer != null || (this.offers != null && !CollectionUtils.isNullOrEmpty(this.offers.showcases) && !CollectionUtils.isNullOrEmpty(this.offers.showcases.get(0).items));
    }

    /**
     * Scans all showcases, unlike Offer.getOffers, which reads only the first. Starting at 0.0
     * means empty input gives 0.0, e.g. prices 3.0 and 7.5 across two showcases give 7.5.
     */
    public double getMaxPrice() {
        if (this.offers == null || this.offers.showcases == null || this.offers.showcases.isEmpty()) {
            return 0.0d;
        }
        Iterator it = this.offers.showcases.iterator();
        double maxPrice = 0.0d;
        while (it.hasNext()) {
            Showcase2 showcase = (Showcase2) it.next();
            if (showcase.items == null) {
                continue;
            }
            for (ContentBase contentBase : showcase.items) {
                // Every item must be an Offer; any other type fails the cast with
                // ClassCastException.
                if (((Offer) contentBase).price > maxPrice) {
                    maxPrice = ((Offer) contentBase).price;
                }
            }
        }
        return maxPrice;
    }

    public int getAge() {
        // Requires rating and its type to be non-null.
        return this.rating.type.getAge();
    }

    @Override
    public boolean isEnabled() {
        // A null availability counts as disabled.
        return this.available != null ? this.available.isAvailable() : false;
    }
}
