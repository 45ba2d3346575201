// Stand-in for Firebase Performance Monitoring (com.google.firebase.perf.metrics.Trace): a named
// timing that is started and stopped. The stand-in keeps the times in the process and sends none.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;

public class Trace {

    private final String name;
    private long startTimeMs = -1;
    private long endTimeMs = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startTimeMs = SystemClock.elapsedRealtime();
    }

    public void stop() {
        endTimeMs = SystemClock.elapsedRealtime();
    }
}
