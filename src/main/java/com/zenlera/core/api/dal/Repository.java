/*
 * Holds one DataType value in memory and republishes it through a BehaviorSubject that callers get
 * from getData. The first getData builds a source that concatenates the memory value and a network
 * load, and keeps the first item that is non-null and not expired; network items are written to
 * memory on the way through. Later getData calls with invalid memory, explicit update calls and
 * connectivity events all go through a throttled publish subject that wipes memory and rebuilds
 * the source. Failures retry with growing delays; after too many, the error goes to the subject
 * and the subject is replaced.
 */
package com.zenlera.core.api.dal;

import android.support.annotation.NonNull;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.Expireable;
import com.zenlera.core.utils.platform.Logger;
import com.github.pwittchen.reactivenetwork.library.ConnectivityStatus;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public abstract class Repository<DataType> {

    /**
     * With the check ++retries > MAX_RETRIES, the fourth failure in a row gives up.
     */
    private static final byte MAX_RETRIES = 3;

    protected Observable<DataType> source;
    /**
     * setMem writes only non-null, non-empty, unexpired values here, and invalidate clears it.
     */
    protected DataType memory = null;
    /**
     * getData clears this the first time it finds invalid memory with a source already built,
     * skipping that reload; connectivity reloads wait until it is false.
     */
    private volatile boolean lazyInit = true;
    private Subscription subjectSubscription;
    /**
     * Replaced after giving up, so subscribers that already hold the old subject see only its
     * error.
     */
    protected Subject<DataType, DataType> subject = BehaviorSubject.create();
    private Subject<Object, Object> subjUpdates = PublishSubject.create();
    private final Object updateEvent = new Object();
    private byte retries = 0;

    Repository() {
        // at most one reload per 3 seconds, however often update() is called
        subjUpdates
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // Memory is wiped first so memory() emits null, which takeFirst(valid) skips,
                    // forcing the network load.
                    invalidate();
                    reInitializeSource();
                });
    }

    protected void setMem(DataType val) {
        boolean valid = valid(val);
        // Only a List can be empty while non-null; any other non-null value counts as nonempty.
        boolean empty = val == null || val instanceof List && ((List) val).isEmpty();

        Logger.v(getClass().getSimpleName(), "trying to write " +
                (valid ? "valid" : "invalid") + " " + (empty ? "empty" : "nonempty")
                + " data");
        if (valid && !empty) {
            memory = val;
        }
    }

    public void invalidate() {
        Logger.v(getClass().getSimpleName(), "Wiping memory...");
        memory = null;
    }

    public void update() {
        subjUpdates.onNext(updateEvent);
    }

    protected Observable<DataType> memory() {
        return Observable.<DataType>create(subscriber -> {
                    // Reads memory when subscribed, not when the observable is built, so a rebuilt
                    // source sees the current value.
                    subscriber.onNext(memory);
                    subscriber.onCompleted();
                })
                .compose(logSource("MEMORY"))
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    protected Observable<DataType> network() {
        // Subscription to the load waits until authorizedStateEvents emits.
        return loadFromNetwork()
                .delaySubscription(() -> ErCore.auth().authorizedStateEvents)
                .doOnNext(this::setMem)
                .compose(logSource("NETWORK"));
    }

    protected Observable.Transformer<DataType, DataType> logSource(String source) {
        return dataObservable -> dataObservable
                .doOnNext(data -> {
                    if (data == null)
                        Logger.v(getClass().getSimpleName(), source + " does not have any data.");
                    else if (isDataOutdated(data))
                        Logger.v(getClass().getSimpleName(), source + " has stale data.");
                    else
                        Logger.v(getClass().getSimpleName(), source + " has the data you are looking for!");
                });
    }

    protected boolean valid(DataType data) {
        return data != null && !isDataOutdated(data);
    }

    protected boolean isDataOutdated(DataType data) {
        // Values that are not Expireable are never outdated.
        return data instanceof Expireable && ((Expireable) data).expired();
    }

    public Observable<DataType> getData() {
        // Only the first call builds the source; the subject replays its last value to late
        // subscribers.
        if (source == null)
            reInitializeSource();
        else if (!valid(memory)) {
            if (lazyInit)
                lazyInit = false;
            else
                update();
        }
        return subject.asObservable();
    }

    protected void reInitializeSource() {
        source =
                combinedSources()
                        .takeFirst(this::valid);
        //reinit subscription
        if (subjectSubscription != null)
            subjectSubscription.unsubscribe();
        subjectSubscription = source.subscribe(
                ob -> {                                     //success
                    retries = 0;
                    subject.onNext(ob);
                },
                throwable -> {                              //failure
                    ErCore.registerError(throwable);
                    if (++retries > MAX_RETRIES) {
                        retries = 0;
                        Logger.i(getClass().getSimpleName(), "I give up, I'll propagate error and create new subject");
                        subject.onError(throwable);
                        subject = BehaviorSubject.create();
                        invalidate();
                        // Clearing source makes the next getData build a fresh one.
                        source = null;
                    } else {
                        // Example: retries 1 waits 2^2 = 4 s, 2 waits 8 s, 3 waits 16 s.
                        long delaySeconds = (long) Math.pow(2, retries + 1);
                        Logger.i(getClass().getSimpleName(), "retry " + retries + "/w backoff " + delaySeconds);
                        Scheduler.Worker worker = Schedulers.computation().createWorker();
                        worker.schedule(this::reInitializeSource, delaySeconds, TimeUnit.SECONDS);
                    }
                },
                () -> {                                     //completed

                });
    }

    protected abstract Observable<DataType> loadFromNetwork();

    @NonNull
    protected Observable<DataType> combinedSources() {
        return Observable.concat(memory(), network());
    }

    protected void triggerObservablesUpdate() {
        // Pushes memory as is, null or expired, with no validity check.
        subject.onNext(memory);
    }

    public void observeConnectivityStatuses(Observable<ConnectivityStatus> events) {
        events.subscribe(connectivityStatus -> {
            // Reloads only on a known, non-offline status, after the first load has started and
            // lazyInit is cleared, while memory is invalid.
            if (connectivityStatus != ConnectivityStatus.UNKNOWN &&
                    connectivityStatus != ConnectivityStatus.OFFLINE &&
                    source != null && !lazyInit && !valid(memory) ) {
                update();
            }
        });
    }
}
