/*
 * Builds a subscription bundle entry from an optional status, setting the title, id, availability,
 * age rating and an SVOD offer in code rather than from read data.
 */
package com.zenlera.core.api.catalog;

import com.zenlera.core.api.entities.WatchEveryWhereStatus;
import com.zenlera.core.api.model.AdultState;
import com.zenlera.core.api.model.AgeRating;
import com.zenlera.core.api.model.AvailabilityState;
import com.zenlera.core.api.model.FeatureType;
import com.zenlera.core.api.model.SubscriptionType;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.api.models.PurchaseType;
import com.zenlera.core.api.models.StoreType;

public class WatchEveryWhereBundle extends Bundle2 {

    public WatchEveryWhereStatus status;

    /**
     * With a null status, the title and id fall back to fixed constants and availability is
     * NOT_AVAILABLE; otherwise availability follows status.isEnabled().
     */
    public WatchEveryWhereBundle(WatchEveryWhereStatus status) {
        this.title = status != null ? status.title : "Смотри везде Plus";
        this.id = status != null ? status.serviceId : Integer.MAX_VALUE - 1;
        this.type = ContentType.SUBSCRIPTION;

        this.status = status;

        boolean isEnabled = status != null && status.isEnabled();

        com.zenlera.core.api.models.AvailabilityState availabilityStatus = isEnabled ?
                com.zenlera.core.api.models.AvailabilityState.AVAILABLE : com.zenlera.core.api.models.AvailabilityState.NOT_AVAILABLE;

        this.available = new AvailabilityState(
                availabilityStatus, availabilityStatus.getTitle()
        );

        this.adultState = new AdultState();
        this.rating = new AgeRating(com.zenlera.core.api.models.AgeRating.R0, com.zenlera.core.api.models.AgeRating.R0.getTitle());

        // The offer gets new store and subscription parts whose types are set right after, so
        // neither is left null.
        this.offer = new Offer();
        offer.store = new FeatureType();
        offer.ivod = new SubscriptionType();

        offer.ivod.type = PurchaseType.SVOD;
        offer.store.type = StoreType.ER_TELECOM;
    }

    /**
     * -1 marks a missing status.
     */
    public int getPrice() {
        return status != null ? status.price : -1;
    }
}
