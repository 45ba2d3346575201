/*
 * Records image-request timings and tags, and reports them through the app's playback reporter.
 * Callers tag a URI with putRequestTag, and ImageRequestListener takes the tag back when the
 * request ends. propagateMissedCounter moves a key's start time from the inherited counters map
 * into startTimes. completeTiming then turns that start time into elapsed milliseconds on the
 * event and sends it. A key whose start time never reached startTimes sends no timing event; only
 * its counter entry is dropped. The synchronized static methods and completeTiming's block all
 * lock the same class monitor.
 */
package com.zenlera.domrutv.monitoring2;

import com.zenlera.core.CounterMonitor;
import com.zenlera.core.api.events.ImageLoadingTimeMonitoringEvent;
import com.zenlera.core.api.events.ImageResourceMissingErrorEvent;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.App;

import java.util.concurrent.ConcurrentHashMap;

public final class ImageLoadingMonitor extends CounterMonitor {

    /**
     * URI string to tag; package-visible so ImageRequestListener can remove entries directly,
     * outside the class lock.
     */
    final static ConcurrentHashMap<String, String> requestTags = new ConcurrentHashMap<>();
    /**
     * Start times in nanoseconds per request key; only keys moved here by propagateMissedCounter
     * can yield a timing event.
     */
    protected static final ConcurrentHashMap<Object, Long> startTimes = new ConcurrentHashMap<>();

    /**
     * A null URI or tag is logged and not stored, so ConcurrentHashMap never sees a null argument.
     */
    public synchronized static void putRequestTag(final String uri, final String tag) {
        if (uri != null && tag != null) {
            requestTags.put(uri, tag);
        } else {
            Logger.tag("Monitor").info("tag " + uri + " " + tag);
        }
    }

    /**
     * Numeric ids are stored as decimal strings, so id 42 and the URI string "42" share one entry.
     */
    public static void putRequestTag(final long id, final String tag) {
        putRequestTag(String.valueOf(id), tag);
    }

    /**
     * Sends a missing-resource event only when a URL is given; a null URL is just logged.
     */
    public synchronized static void reportMissingImage(final long requestId, String url) {

        if (url != null) {
            App.getPlaybackReporter()
                    .sendEvent(new ImageResourceMissingErrorEvent(requestId, url));
        } else {
            Logger.tag("Monitor").info("tag " + requestId + " " + url);
        }

    }

    /**
     * Moves the start time of a request from the generic counters to the image timings.
     */
    public synchronized static void propagateMissedCounter(Object key) {
        final Long startTime = counters.remove(key);
        if (startTime != null) {
            // putIfAbsent keeps an earlier start time if the key was already propagated, so a
            // second network finish cannot shorten the measured time.
            startTimes.putIfAbsent(key, startTime);
        } else {
            Logger.tag("Monitor").warn("trying to propagate missed counter " + key);
        }
    }

    public static void completeTiming(Object key, ImageLoadingTimeMonitoringEvent event) {
        synchronized (ImageLoadingMonitor.class) {
            // Removing the entry means a second completeTiming for the same key finds nothing and
            // sends no duplicate event.
            final Long startTime = startTimes.remove(key);
            try {
                if (startTime != null) {
                    // Example: a start of 1,000,000,000 ns and a finish of 1,250,000,000 ns give
                    // 250,000,000 / 1e6 = 250 ms; the cast truncates, so 1,999,999 ns becomes 1
                    // ms.
                    final Long finishTime = System.nanoTime();
                    // nanoseconds to milliseconds
                    event.data.time = (long) ((finishTime - startTime) / 1000000d);
                    App.getPlaybackReporter().sendEvent(event);
                }
                return;
            } finally {
                // With no start time, the key's raw counter is dropped instead; a warning is
                // logged only if neither map held the key.
                if (startTime == null && counters.remove(key) == null) {
                    Logger.tag("Monitor").warn("trying to close missed counter " + key);
                }
            }
        }
    }
}
