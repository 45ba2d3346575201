/*
 * Forwards recommendation events to a RecommendationEventRegistrator unless the debugBuild flag is
 * set. Every sending method, whatever its name, ends in sendEvent, which calls register, and
 * finish and release end in hardFlush.
 */
package com.zenlera.domrutv.utils;

import com.zenlera.core.api.events.rs.BaseRsEvent;
import com.zenlera.core.api.registration.RecommendationEventRegistrator;

public class GatedEventSender {

    // True only for debug builds; events are not forwarded then
    private final boolean debugBuild;
    private final RecommendationEventRegistrator sink;

    public GatedEventSender(RecommendationEventRegistrator sink) {
        this.sink = sink;
        // Comparing two different literals gives false, so here events are forwarded.
        this.debugBuild = "release".equals("debug");
    }

    public void sendEvent(BaseRsEvent event) {
        if (!debugBuild) {
            sink.register(event);
        }
    }
    public void finish() {
        if (!debugBuild) {
            sink.hardFlush();
        }
    }

    public void addEvent(BaseRsEvent event) {
        sendEvent(event);
    }

    public void post(BaseRsEvent event) {
        sendEvent(event);
    }

    public void send(BaseRsEvent event) {
        sendEvent(event);
    }

    public void trackEvent(BaseRsEvent event) {
        sendEvent(event);
    }

    public void release() {
        finish();
    }
}
