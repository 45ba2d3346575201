/*
 * Accepts events and flush requests and gates each through a FlushPolicy before touching the
 * SyncQueue. At construction it subscribes to the two trigger streams from FlushTriggers, so hard
 * ticks call hardFlush and soft ticks call softFlush for as long as those streams run. A failing
 * trigger stream is resubscribed after a fixed delay a limited number of times before the error is
 * logged as critical.
 */
package com.zenlera.core.api.registration;

import android.annotation.SuppressLint;
import android.util.Pair;

import com.zenlera.core.api.sync.SyncQueue;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Holds queue of events {@link SyncQueue}
 * Registrator is allowed to register new events,
 * or request for flush of pending events.
 * Initial bootstrap of a registrator is done by {@link #subscribeHardFlushes()} and {@link #subscribeSoftFlushes()}
 */
public abstract class EventRegistrator<ItemT, StorageT, UploaderT> {

    private final String tag;
    private final FlushPolicy policy;
    private final SyncQueue<ItemT, StorageT, UploaderT> batcher;
    private final FlushTriggers<ItemT> triggers;

    /**
     * Subscriptions begin inside this constructor, so a trigger stream that emits at once can call
     * softFlush or hardFlush before a subclass constructor body has run; policy, batcher and
     * triggers are assigned first so those callbacks find them set.
     */
    public EventRegistrator(String tag, FlushPolicy policy, SyncQueue<ItemT, StorageT, UploaderT> batcher, FlushTriggers<ItemT> triggers) {
        this.tag = tag;
        this.policy = policy;
        this.batcher = batcher;
        this.triggers = triggers;
        subscribeHardFlushes();
        subscribeSoftFlushes();
    }

    /**
     * Register an event and request a flush
     * @param item event to register
     */
    public void register(ItemT item) {
        if (policy.isEnabled()) {
            // The item is queued before the flush is requested so that the flush can include it.
            batcher.putItem(item);
            if (triggers.shouldFlushNow(item)) {
                hardFlush();
            } else {
                softFlush();
            }
            Logger.tag(tag).d("Event registered " + item);
        } else {
            Logger.tag(tag).d("Skip event register");
        }
    }

    /**
     * Triggers soft flush of events batch
     */
    public void softFlush() {
        if (policy.canSoftFlush()) {
            batcher.flushSoft();
        } else {
            Logger.tag(tag).d("Skip soft flush");
        }
    }

    /**
     * Triggers hard flush of events batch
     */
    public void hardFlush() {
        if (policy.canHardFlush()) {
            batcher.flushHard();
        } else {
            Logger.tag(tag).d("Skip hard flush");
        }
    }

    /**
     * The returned Disposable is discarded, so nothing in this class stops the soft-flush
     * subscription.
     */
    @SuppressLint("CheckResult")
    private void subscribeSoftFlushes() {
        triggers.softFlushTriggers()
                .subscribeOn(Schedulers.computation())
                .retryWhen(retryPolicy("Soft flushes", 3, 3, TimeUnit.SECONDS))
                .subscribe(tick -> softFlush(), throwable -> {
                    Logger.tag(tag).criticalWithThrowable(CallSite.capture(), throwable, "Soft flushes are broken :(");
                });
    }

    /**
     * As with soft flushes, the Disposable is dropped and the hard-flush subscription is never
     * disposed here.
     */
    @SuppressLint("CheckResult")
    private void subscribeHardFlushes() {
        triggers.hardFlushTriggers()
                .subscribeOn(Schedulers.computation())
                .retryWhen(retryPolicy("Hard flushes", 3, 3, TimeUnit.SECONDS))
                .subscribe(tick -> hardFlush(), throwable -> {
                    Logger.tag(tag).criticalWithThrowable(CallSite.capture(), throwable, "Hard flushes are broken :(");
                });
    }

    // Retries up to maxRetries times with a fixed delay, then passes the last error on
    private Function<? super Observable<Throwable>, ? extends ObservableSource<?>> retryPolicy(String action, int maxRetries, long delay, TimeUnit timeUnit) {
        return errorsFlow -> retryFlow(maxRetries, action, delay, timeUnit, errorsFlow);
    }

    /**
     * Pairs each upstream error with an attempt number from range(1, maxRetries + 1); with
     * maxRetries 3, errors one to three are each followed by a 3-second timer that resubscribes,
     * and the fourth is rethrown to the subscriber's error handler. The counter spans the whole
     * subscription, so three retries are allowed in total, not three in a row.
     */
    private ObservableSource<?> retryFlow(int maxRetries, String action, long delay, TimeUnit timeUnit, Observable<Throwable> errorsFlow) throws Exception {
        int attempt = 1;
        return errorsFlow
                    .zipWith(Observable.range(attempt, maxRetries + 1), Pair::create)
                    .flatMap(pair -> retryDelay(maxRetries, action, delay, timeUnit, pair));
    }

    private ObservableSource<?> retryDelay(int maxRetries, String action, long delay, TimeUnit timeUnit, Pair<Throwable, Integer> pair) throws Exception {
        final Throwable throwable = pair.first;
        final Integer attempt = pair.second;
        // Past the last allowed attempt the error is forwarded instead of a timer, which ends the
        // stream and makes retryWhen pass it to onError.
        if (attempt > maxRetries) {
            return Observable.error(throwable);
        }
        Logger.tag(tag).errorWithThrowable(CallSite.capture(), throwable, "Retry in " + action);
        return Observable.timer(delay, timeUnit);
    }
}
