/*
 * Keeps running Firebase Performance traces by name, so each trace can be started once and later
 * stopped or dropped.
 */
package com.zenlera.domrutv.monitoring2;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TraceRegistry {

    private final Map<String, Trace> traces = new ConcurrentHashMap<>();

    public boolean startTrace(String name) {
        // A duplicate start returns false and leaves the running trace and its timer untouched.
        if (traces.containsKey(name)) {
            return false;
        } else {
            Trace trace = FirebasePerformance.getInstance().newTrace(name);
            traces.put(name, trace);
            // The trace is registered before it starts, so a stop that arrives immediately can
            // still find it.
            trace.start();
            return true;
        }
    }

    public boolean stopTrace(String name) {
        // Stopping an unknown name returns false and does nothing else.
        Trace trace = traces.remove(name);
        if (trace == null) {
            return false;
        } else {
            trace.stop();
            return true;
        }
    }

    public boolean discardTrace(String name) {
        // Removes the trace without calling stop, so it is never stopped or recorded.
        return traces.remove(name) != null;
    }
}
