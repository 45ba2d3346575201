package com.zenlera.core.api.entities;

import com.zenlera.core.api.models.ContentType;

import java.io.Serializable;
import java.util.List;

/**
 * A purchase record. Equality, availability and balance source are all decided by single fields.
 */
public class Purchase implements Serializable {
    private static final long BALANCE_SOURCE = 0;
    private static final long AVAILABLE_STATE = 3;

    public long id;
    public long subscriber_id;
    public long start_time;
    public long end_time;
    public long source;
    public long state;
    public String error;
    public long asset_id;
    public ContentType asset_type;
    public String device_id;
    public long offer_id;
    public List<Rights> rights;

    @Override
    public boolean equals(Object o) {
        // Only asset_id is compared, so two purchases of the same asset are equal even when their
        // ids differ.
        return o instanceof Purchase && asset_id == ((Purchase) o).asset_id;
    }

    public boolean isAvailable() {
        return state == AVAILABLE_STATE;
    }

    public boolean isBalancePurchase() {
        return source == BALANCE_SOURCE;
    }

    /**
     * Returns the first entry only. It returns null when rights is null or empty.
     */
    public Rights getRights() {
        if (rights != null && rights.size() > 0) {
            return rights.get(0);
        }

        return null;
    }
}
