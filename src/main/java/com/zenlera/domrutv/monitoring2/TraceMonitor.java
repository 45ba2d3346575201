/*
 * Pairs each CounterMonitor counter with a Firebase Performance trace under the same key. Start,
 * stop and cancel act on both, and the trace is named String.valueOf(key). Stopping passes the
 * event to finishCounter and stops the trace; cancelling discards the trace without stopping it.
 */
package com.zenlera.domrutv.monitoring2;

import com.zenlera.core.CounterMonitor;
import com.zenlera.core.api.events.MonitorEvent;

public class TraceMonitor {

    private final TraceRegistry registry = new TraceRegistry();

    /**
     * Package-private; PerformanceMonitor creates the instance.
     */
    TraceMonitor() {
    }

    public synchronized void startTrace(Object key) {
        CounterMonitor.startCounter(key);
        // Trace names come from String.valueOf, so distinct keys whose strings are equal share one
        // trace.
        registry.startTrace(String.valueOf(key));
    }

    public synchronized void stopTrace(Object key, MonitorEvent<? extends MonitorEvent.MonitorData> event) {
        CounterMonitor.finishCounter(key, event);
        registry.stopTrace(String.valueOf(key));
    }

    public synchronized void cancelTrace(Object key) {
        CounterMonitor.cancelCounter(key);
        registry.discardTrace(String.valueOf(key));
    }
}
