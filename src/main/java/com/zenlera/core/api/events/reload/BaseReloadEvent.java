/*
 * Base for reload events, holding the type that each subclass supplies.
 */
package com.zenlera.core.api.events.reload;

/**
 * Base event, associated with content events
 */
public abstract class BaseReloadEvent {

    private final ReloadEventType eventType;

    public BaseReloadEvent() {
        // Called from this constructor before subclass fields are set, so overrides must return a
        // constant and not read instance state.
        eventType = provideEventType();
    }

    public ReloadEventType getEventType() {
        return eventType;
    }

    protected abstract ReloadEventType provideEventType();
}
