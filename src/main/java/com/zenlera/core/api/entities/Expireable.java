/*
 * Defines a time-to-live contract for cached data, with shared TTL constants in milliseconds.
 * Implementers such as Contacts delegate to a Lifetime, which stamps its creation time.
 */
package com.zenlera.core.api.entities;

import java.io.Serializable;

/**
 * time-to-live concept
 *
 */

public interface Expireable {
    long TTL = 60 * 60 * 1000; // 1 hour
    long TTL_HARDLIMIT = 24 * 60 * 60 * 1000; // 1 day
    long TTL_BALANCE = 1 * 60 * 1000; // 1 minute
    long TTL_STATUS = 5 * 60 * 1000; // 5 minute


    public boolean expired();

    public boolean stale(); // too old to rely on

    public void expire();

    class Lifetime implements Serializable {
        long timestamp = System.currentTimeMillis();
        final long ttl;

        public Lifetime() {
            this.ttl = Expireable.TTL;
        }

        public Lifetime(long ttlDelta) {
            this.ttl = ttlDelta;
        }

        public boolean expired() {
            // Expiry needs the current time to be strictly past timestamp plus ttl.
            return timestamp + ttl < System.currentTimeMillis();
        }

        public boolean stale() {
            // The hard limit always uses one day, whatever ttl was passed in.
            return timestamp + Expireable.TTL_HARDLIMIT < System.currentTimeMillis();
        }

        public void expire() {
            // A zero timestamp makes both expired and stale true on the next check.
            timestamp = 0;
        }
    }
}
