/*
 * Static facade over a single TraceMonitor. Every public entry point is synchronized on the class
 * and delegates to that instance. track and cancel are aliases for stopTrace and cancelTrace.
 */
package com.zenlera.domrutv.monitoring2;

import com.zenlera.core.api.events.MonitorEvent;

public class PerformanceMonitor {

    /**
     * Created eagerly; getInstance replaces it only if it is ever set to null.
     */
    private static TraceMonitor instance = new TraceMonitor();

    public static synchronized void startTrace(Object key) {
        getInstance().startTrace(key);
    }

    public static synchronized void stopTrace(Object key, MonitorEvent<? extends MonitorEvent.MonitorData> event) {
        getInstance().stopTrace(key, event);
    }

    public static synchronized void cancelTrace(Object key) {
        getInstance().cancelTrace(key);
    }

    /**
     * Same as stopTrace; the event is handed to CounterMonitor.finishCounter.
     */
    public static synchronized void track(Object key, MonitorEvent<? extends MonitorEvent.MonitorData> event) {
        stopTrace(key, event);
    }

    public static synchronized void cancel(Object key) {
        cancelTrace(key);
    }

    /**
     * Not synchronized itself, but it is called only from the synchronized methods above.
     */
    private static TraceMonitor getInstance() {

        if (instance == null) {
            instance = new TraceMonitor();
        }

        return instance;
    }
}
