/*
 * Queues analytics events and posts them to the logging API as a single JSON batch. register adds
 * an event under mLock and pushes false into mEventsFlushSub. The combined stream re-checks the
 * buffer size and calls trySendEvents once ten or more events are queued. trySendEvents snapshots
 * and clears the queue under the same lock, sends the batch, and re-queues the events if the
 * request fails. flushToServer sends immediately, without the size check.
 */
package com.zenlera.core.api;

import com.zenlera.core.AuthManager;
import com.zenlera.core.ErCore;
import com.zenlera.core.api.events.Event;
import com.zenlera.core.utils.platform.Logger;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Observable;
import rx.subjects.PublishSubject;

public class ElasticSearchEventRegistrator {


    private static final String LOG_TAG = "ElasticSearchEventRegistrator";
    /**
     * Threshold for an automatic send: with nine events queued nothing happens, and the tenth
     * register triggers a send.
     */
    private static final int BUFFER_SIZE = 10;

    /**
     * Guards mEvents across register, the snapshot-and-clear in trySendEvents and the re-queue in
     * the error handler.
     */
    private final Object mLock = new Object();
    private ArrayList<Event> mEvents = new ArrayList<>();
    private final PublishSubject<Boolean> mEventsFlushSub = PublishSubject.create();

    public ElasticSearchEventRegistrator(AuthManager auth) {
        // combineLatest emits only after all three sources have emitted at least once, so no
        // automatic send happens until the reconnect and auth streams have each produced a value;
        // later emissions from them re-run the size check too.
        Observable.combineLatest(ErCore.reconnectEvents(), auth.authorizedStateEvents, mEventsFlushSub, (state, authLevel, flush) -> {
            // send when a flush is requested or the buffer is full
            boolean canLogEvents = flush || mEvents.size() >= BUFFER_SIZE;
            return canLogEvents;
        })
                .filter(canLogEvents -> canLogEvents)
                .subscribe(aBoolean -> trySendEvents());
    }

    public void register(Event event) {
        synchronized (mLock) {
            mEvents.add(event);
            // Pushing false means only the size condition can pass the filter, and it is evaluated
            // after the add, so the new event is counted.
            mEventsFlushSub.onNext(false);
            Logger.v(LOG_TAG, "Register event: " + event.toString());
        }
    }

    public void flushToServer() {
        // Skips both the threshold and the reconnect/auth gating, so it sends whatever is queued,
        // even an empty list.
        trySendEvents();
    }

    @SuppressWarnings({"CodeBlock2Expr", "Convert2MethodRef"})
    private void trySendEvents() {

        final ArrayList<Event> sentEvents = new ArrayList<>(mEvents.size());
        final String sendObject;
        // Serializing, copying and clearing under one lock keeps events registered during the
        // request out of this batch; sentEvents keeps them for a retry.
        synchronized (mLock) {
            sendObject = packageEvents();
            sentEvents.addAll(mEvents);
            mEvents.clear();
        }

        Logger.v(LOG_TAG, "Events: " + sendObject);
        ErCore.api().requestLoggingEvents(sendObject).subscribe(response -> {
            Logger.d(LOG_TAG, "events sent");
        }, error -> {
            // put the unsent events back so they are retried later
            synchronized (mLock) {
                // Failed events are appended after any registered since, so their order can change
                // across retries.
                mEvents.addAll(sentEvents);
            }
            Logger.w(LOG_TAG, "trySendEvents", error);
        });

    }

    private String packageEvents() {
        Events src = new Events();
        // Gson writes an object whose single field, "events", holds the array.
        src.events = mEvents;
        return new Gson().toJson(src);
    }

    private static final class Events {
        ArrayList<Event> events;
    }
}
