/*
 * Catalog group carrying availability, a children showcase, an offers showcase, one featured
 * offer, an offers urn and an age rating. The offers showcase feeds Offer.getOffers, through which
 * getMinPrice works, and the single offer is returned as the MovieHolder movie. Equality and
 * hashing use the MediaItem base, availability and the single offer, while the showcases and
 * rating are left out.
 */
package com.zenlera.core.api.catalog;

import com.zenlera.core.api.content.MediaItem;
import com.zenlera.core.api.model.AgeRating;
import com.zenlera.core.api.model.AvailabilityState;
import com.zenlera.core.api.showcase.model.ShowcaseGroup;
import com.zenlera.core.utils.CollectionUtils;
import com.zenlera.core.utils.Enableable;
import com.zenlera.core.utils.MovieHolder;
import com.google.gson.annotations.SerializedName;

public class OfferGroup extends MediaItem implements Enableable, MovieHolder {
    @SerializedName("available")
    public AvailabilityState available = new AvailabilityState();
    @SerializedName("children")
    public ShowcaseGroup children;
    @SerializedName("offer")
    public Offer offer;
    @SerializedName("offers")
    public ShowcaseGroup offers;
    @SerializedName("offersUrn")
    public String offersUrn;
    @SerializedName(value = "rating", alternate = "ageRating")
    public AgeRating rating = new AgeRating();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class comparison, so MovieOffer, SeriesOffer and plain OfferGroup instances never
        // equal one another.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        OfferGroup offerGroup = (OfferGroup) obj;
        if (this.available != null) {
            if (!this.available.equals(offerGroup.available)) {
                return false;
            }
        } else if (offerGroup.available != null) {
            return false;
        }
        // Availability has matched by now, so the single offer decides; null equals only null.
        if (this.offer != null) {
            return this.offer.equals(offerGroup.offer);
        }
        return offerGroup.offer == null;
    }

    @Override
    public int hashCode() {
        int offerHash = 0;
        // Computes (super * 31 + availableHash) * 31 + offerHash with nulls as 0, the same fields
        // equals compares.
        int hashCode = ((super.hashCode() * 31) + (this.available != null ? this.available.hashCode() : 0)) * 31;
        if (this.offer != null) {
            offerHash = this.offer.hashCode();
        }
        return hashCode + offerHash;
    }

    public boolean hasOffers() {
        // Looks only at showcase 0, the same showcase Offer.getOffers reads; the single offer
        // field does not count here.
        return (this.offers == null || this.offers.showcases == null || CollectionUtils.isNullOrEmpty(this.offers.showcases) || CollectionUtils.isNullOrEmpty(this.offers.showcases.get(0).items)) ? false : true;
    }

    public boolean isGift() {
        // A null availability is not a gift.
        return this.available != null && this.available.type == com.zenlera.core.api.models.AvailabilityState.GIFT;
    }

    public boolean hasOffer() {
        return this.offer != null;
    }

    public double getMinPrice() {
        // Lowest price in the offers showcase, or -1.0 when it has none.
        return Offer.getMinPrice(this);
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

    @Override
    public Offer getMovie() {
        return this.offer;
    }
}
