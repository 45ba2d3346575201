/*
 * Builds a subscription-type entry for managing catch-up viewing from a CatchupStatus instead of a
 * payload. The status constructor first delegates to the title constructor for id, content type,
 * adult state and a zero age rating. It then derives availability from the status and attaches an
 * SVOD offer whose store type comes from the status.
 */
package com.zenlera.core.api.catalog;

import com.zenlera.core.api.entities.CatchupStatus;
import com.zenlera.core.api.entities.Status;
import com.zenlera.core.api.model.AdultState;
import com.zenlera.core.api.model.AgeRating;
import com.zenlera.core.api.model.AvailabilityState;
import com.zenlera.core.api.model.FeatureType;
import com.zenlera.core.api.model.SubscriptionType;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.api.models.PurchaseType;
import com.zenlera.core.api.models.StoreType;

public class CatchupAction extends Bundle2 {

    public CatchupStatus status;

    public CatchupAction(CatchupStatus status) {
        this("Управляй просмотром");
        this.status = status;
        // AVAILABLE only when a status is given and its state is ENABLED; a null status or any
        // other state yields NOT_AVAILABLE.
        com.zenlera.core.api.models.AvailabilityState availableState = status != null && status.state() == Status.State.ENABLED ? com.zenlera.core.api.models.AvailabilityState.AVAILABLE : com.zenlera.core.api.models.AvailabilityState.NOT_AVAILABLE;
        this.available = new AvailabilityState(availableState, availableState.getTitle());
        // A fresh Offer with store and ivod filled in, so later offer lookups on this entry find
        // both set.
        this.offer = new Offer();
        this.offer.store = new FeatureType();
        this.offer.ivod = new SubscriptionType();
        this.offer.ivod.type = PurchaseType.SVOD;
        // With no status the store falls back to a fixed default type instead of reading it from
        // the status.
        if (status == null) {
            this.offer.store.type = StoreType.ER_TELECOM;
        } else {
            this.offer.store.type = status.getStoreType();
        }
    }

    public CatchupAction(String title) {
        this.title = title;
        // Every instance gets the same fixed id, Integer.MAX_VALUE - 2 = 2147483645.
        this.id = Integer.MAX_VALUE - 2;
        this.type = ContentType.SUBSCRIPTION;
        this.adultState = new AdultState();
        this.rating = new AgeRating(com.zenlera.core.api.models.AgeRating.R0, com.zenlera.core.api.models.AgeRating.R0.getTitle());
    }
}
