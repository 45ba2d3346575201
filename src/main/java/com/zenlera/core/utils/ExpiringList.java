/*
 * An ArrayList that also tracks expiry: every Expireable call goes to a private Lifetime created
 * with the list. A list built from another collection gets its own Lifetime and does not share the
 * source's, and adding or removing elements never changes the expiry state.
 */
package com.zenlera.core.utils;

import com.zenlera.core.api.entities.Expireable;

import java.util.ArrayList;
import java.util.Collection;

public class ExpiringList<T> extends ArrayList<T> implements Expireable {

    private final Lifetime lifetime = new Lifetime();

    public ExpiringList() {
        super();
    }

    public ExpiringList(int capacity) {
        super(capacity);
    }

    public ExpiringList(Collection<? extends T> collection) {
        super(collection);
    }

    @Override
    public boolean expired() {
        return lifetime.expired();
    }

    @Override
    public boolean stale() {
        return lifetime.stale();
    }

    @Override
    public void expire() {
        lifetime.expire();
    }
}
