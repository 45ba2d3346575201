/*
 * Times operations keyed by arbitrary tags. startCounter stores a start time in a static map, and
 * finishCounter removes it and registers the given event with the elapsed milliseconds through the
 * client's esEventRegistrator. A background timer closes counters open longer than 30 seconds with
 * a CounterHangupEvent. Starting, finishing and cancelling synchronize on the class.
 */
package com.zenlera.core;

import com.zenlera.core.api.events.CounterHangupEvent;
import com.zenlera.core.api.events.MonitorEvent;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;

import io.reactivex.Observable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class CounterMonitor {

    /**
     * Maps each tag to its System.nanoTime start. Tags are matched with equals and hashCode.
     */
    protected static final ConcurrentHashMap<Object, Long> counters = new ConcurrentHashMap<>();

    // every 30 seconds, close counters that have been open for more than 30 seconds
    static {
        // The timer starts when the class loads, and the first check runs 30 seconds later.
        final CallSite startSite = CallSite.captureSkipping(1);
        Observable.interval(30000L, TimeUnit.MILLISECONDS)
                .subscribe(CounterMonitor::checkTimeouts,
                        e -> onWatcherError(startSite, e));
    }

    private static void checkTimeouts(Long time) throws Exception {
        final long currentTime = System.nanoTime();
        for (Map.Entry<Object, Long> entry : counters.entrySet()) {
            long startedTime = entry.getValue();
            // Nanoseconds are divided by 1e6 to get milliseconds. A counter started 31 seconds
            // earlier gives 31000, which is more than 30000, so it is closed. The
            // ConcurrentHashMap allows removal during this iteration.
            if (((currentTime - startedTime) / 1000000d) > 30000.0) {
                finishCounter(entry.getKey(), new CounterHangupEvent(entry.getKey().toString()));
            }
        }
    }

    private static void onWatcherError(CallSite startSite, Throwable throwable) throws Exception {
        Logger.tag("Monitor").errorWithThrowable(startSite, throwable, "internal watcher failed");
    }

    public synchronized static void startCounter(Object tag) {
        if (tag == null) {
            return;
        }
        // A duplicate start keeps the original start time.
        if (counters.putIfAbsent(tag, System.nanoTime()) != null) {
            Logger.tag("Monitor").d("duplicate counter " + tag);
        }
    }

    public static void finishCounter(Object tag, MonitorEvent<? extends MonitorEvent.MonitorData> event) {
        synchronized (CounterMonitor.class) {
            if (tag == null) {
                return;
            }
            Long started = counters.remove(tag);
            if (started != null) {
                Long finished = System.nanoTime();
                // The elapsed time is truncated to whole milliseconds, so 1,500,000 ns becomes 1.
                event.data.time = (long) ((finished - started) / 1000000d);
                CoreClient.getEsEventRegistrator().register(event);
            } else {
                Logger.tag("Monitor").d("trying to close missed counter " + tag);
            }
        }
    }

    public synchronized static void cancelCounter(Object tag) {
        if (tag == null) {
            return;
        }
        if (counters.remove(tag) == null) {
            Logger.tag("Monitor").d("trying to cancel missed counter " + tag);
        }
    }
}
