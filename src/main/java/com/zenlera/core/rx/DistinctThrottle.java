/*
 * RxJava operator for Observable.lift. It forwards a value when its key differs from the previous
 * value's key, or when the interval has passed since the last forwarded value. Each subscriber
 * gets its own ThrottleDistinctObserver, which holds the last key and the last emission time; the
 * interval and the key selector are shared. Time is read from the computation scheduler's clock.
 */
package com.zenlera.core.rx;

import io.reactivex.ObservableOperator;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * Operator that skips values whose key equals the key of the previous value
 * while they arrive within the interval after the last emission.
 * @param <T> input & output type
 * @param <U> key type (for distinction)
 */
public final class DistinctThrottle<T, U> implements ObservableOperator<T, T> {

    private final long intervalMillis;
    private final Function<? super T, ? extends U> keySelector;

    public DistinctThrottle(long interval, TimeUnit unit, Function<? super T, ? extends U> keySelector) {
        // Converted once; for example, (2, SECONDS) gives 2000.
        this.intervalMillis = unit.toMillis(interval);
        this.keySelector = keySelector;
    }

    @Override
    public Observer<? super T> apply(Observer<? super T> downstream) throws Exception {
        return new ThrottleDistinctObserver(downstream);
    }

    private class ThrottleDistinctObserver implements Observer<T> {

        private final Observer<? super T> downstream;

        /**
         * Key of the most recently received value. It is updated even when that value is dropped,
         * so comparisons are against the last arrival, not the last emission.
         */
        U lastValue;
        boolean hasEmitted;
        boolean done;
        Disposable upstream;

        private long lastEmitTime = 0;

        public ThrottleDistinctObserver(Observer<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            upstream = disposable;
            downstream.onSubscribe(disposable);
        }

        @Override
        public void onNext(T value) {
            if (done) {
                return;
            }
            U previous = lastValue;

            U identifier;
            // A throwing key selector ends the stream: upstream is disposed, the error goes
            // downstream, and done makes later signals be ignored.
            try {
                identifier = keySelector.apply(value);
            } catch (Exception e) {
                e.printStackTrace();
                done = true;
                if (upstream != null) {
                    upstream.dispose();
                }
                downstream.onError(e);
                return;
            }

            lastValue = identifier;

            final long time = io.reactivex.schedulers.Schedulers.computation().now(TimeUnit.MILLISECONDS);

            // Trace with 1000 ms: key A at t=0 emits; A at t=400 is dropped; A at t=1000 emits
            // because 1000 - 0 >= 1000; B at t=1100 emits at once because the key changed. Keys
            // are compared by reference first, then with equals, and two null keys count as equal.
            if (hasEmitted) {
                // emit when the key changed or the interval since the last emission has passed
                if ((previous != identifier && (identifier == null || !identifier.equals(previous))) ||
                        (lastEmitTime == 0) ||
                        (time - lastEmitTime >= intervalMillis)) {
                    lastEmitTime = time;
                    downstream.onNext(value);
                }
            } else {
                lastEmitTime = time;
                hasEmitted = true;
                downstream.onNext(value);
            }
        }

        @Override
        public void onError(Throwable error) {
            // done ensures downstream receives at most one terminal event.
            if (done) {
                return;
            }
            done = true;
            downstream.onError(error);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            downstream.onComplete();
        }
    }
}
