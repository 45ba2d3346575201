package com.zenlera.core.api.registration;

import io.reactivex.Observable;

/**
 * shouldFlushNow returning true makes register run a hard flush for that item instead of a soft
 * one.
 */
public interface FlushTriggers<T> {

    /**
     * Must emit events when flush could be performed when time comes
     */
    Observable<?> softFlushTriggers();

    /**
     * @return true if flush must be performed immediately
     */
    boolean shouldFlushNow(T item);

    /**
     * Must emit events when flush must be performed of time comes
     * Even if there are no events on client.
     */
    Observable<?> hardFlushTriggers();
}
