package com.zenlera.core.api.content;

import com.zenlera.core.api.catalog.Offer;
import com.zenlera.core.api.model.AvailabilityState;
import com.zenlera.core.api.model.ContentRef;
import com.zenlera.core.api.showcase.model.ShowcaseGroup;
import com.zenlera.core.utils.CollectionUtils;
import com.zenlera.core.utils.Enableable;
import com.zenlera.core.utils.Measurable;
import com.zenlera.core.utils.MovieHolder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Content available for purchase.
 */
public class PurchasableContent extends DetailedContent implements Enableable, MovieHolder, Measurable {
    /**
     * Either JSON key is accepted; defaults to not available when absent.
     */
    @SerializedName(value = "available", alternate = "availableState") public AvailabilityState availableState = new AvailabilityState();
    @SerializedName("offers") public ShowcaseGroup offers;
    @SerializedName("offer") public Offer offer;

    /**
     * Extends the parent equality with availability and the single offer; the offers group is not
     * compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        if (!super.equals(o)) {
            return false;
        }

        PurchasableContent that = (PurchasableContent) o;

        if (availableState != null ? !availableState.equals(that.availableState)
                : that.availableState != null) {
            return false;
        }

        return !(offer != null ? !offer.equals(that.offer) : that.offer != null);

    }

    /**
     * Return offer detail or {@code null} if item does not have offer.
     *
     * @return offer detail or {@code null} if item does not have offer.
     */
    public ContentRef getOfferDetail() {
        // Reads only the first item of the first showcase and returns null unless that item is an
        // Offer.
        if (offers == null || CollectionUtils.isNullOrEmpty(offers.showcases)) return null;
        if (CollectionUtils.isNullOrEmpty(offers.showcases.get(0).items)) return null;
        if (!(offers.showcases.get(0).items.get(0) instanceof Offer)) return null;

        Offer offer = (Offer) offers.showcases.get(0).items.get(0);
        return offer.root;
    }

    /**
     * Hashes the same fields equals compares, keeping the two consistent.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (availableState != null ? availableState.hashCode() : 0);
        result = 31 * result + (offer != null ? offer.hashCode() : 0);
        return result;
    }

    /**
     * Returns whether content has an active offer.
     */
    public boolean hasActiveOffer() {
        // Returns true as soon as any offer is both SVOD and a subscription.
        for (Offer offer : Offer.getOffers(this)) {
            if (offer.isSvod() && offer.isSubscription()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Return whether this content has one or more offers.
     */
    public boolean hasOffers() {
        // Only the first showcase is checked; later showcases are ignored.
        return offers != null && offers.showcases != null && !offers.showcases.isEmpty()
                && !CollectionUtils.isNullOrEmpty(offers.showcases.get(0).items);
    }

    /**
     * Checks whether this item is a gift or not.
     *
     * @return true if this item is a gift otherwise false.
     */
    public boolean isGift() {
        // Decided by the availability type alone; the title is not consulted.
        return availableState != null
                && availableState.type == com.zenlera.core.api.models.AvailabilityState.GIFT;
    }

    public Boolean getOfferStatus() {
        return Offer.hasHd(this);
    }

    @Override
    public boolean isEnabled() {
        // Enabled covers every type isAvailable accepts, including gift and trial.
        return availableState != null && availableState.isAvailable();
    }

    /**
     * Checks if this item is available to watch.
     *
     * @return true if it is true otherwise false.
     */
    public boolean isAvailableToWatch() {
        return isEnabled() && (offer == null || !offer.isFree());
    }

    /**
     * Checks whether this item is favourite or not.
     *
     * @return true if this item is favourite otherwise false.
     */
    public boolean isFavorite2() {
        return favoriteState.isFavorite();
    }

    /**
     * Uses the attached offer's price when present, otherwise the minimum price across the offers.
     */
    @Override
    public double getValue() {
        return offer != null ? offer.price : Offer.getMinPrice(this);
    }

    @Override
    public Offer getMovie() {
        return offer;
    }

    /**
     * Retrieves the list of associated offers.
     */
    public List<Offer> getOfferList() {
        return Offer.getOffers(this);
    }
}
