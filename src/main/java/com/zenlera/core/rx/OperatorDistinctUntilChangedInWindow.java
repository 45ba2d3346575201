package com.zenlera.core.rx;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Returns a sequence that contains only distinct contiguous elements according to a key selector and a time window.
 *
 * @param <T> The type of the elements in the source sequence
 * @param <U> The type of the key computed for each element in the source sequence
 */
public final class OperatorDistinctUntilChangedInWindow<T, U> implements Observable.Operator<T, T> {
    final Func1<? super T, ? extends U> keySelector;
    private final long timeInMilliseconds;


    /**
     * @param windowDuration duration of uniqueness window
     * @param unit time unit for the window
     * @param keySelector function for computing a key element for the given source element
     */
    public OperatorDistinctUntilChangedInWindow(long windowDuration, TimeUnit unit, Func1<? super T, ? extends U> keySelector) {
        // Kept in milliseconds to match the scheduler's now().
        this.timeInMilliseconds = unit.toMillis(windowDuration);
        this.keySelector = keySelector;
    }

    @Override
    public Subscriber<? super T> call(final Subscriber<? super T> child) {
        // Drops an element only when its key equals the key of the element just before it and the
        // last emitted element is less than one window old. Everything else is passed on.
        return new Subscriber<T>(child) {
            U previousKey;
            boolean hasPrevious;
            private long lastOnNext = 0;

            @Override
            public void onNext(T t) {
                U lastKey = previousKey;
                U key;

                key = keySelector.call(t);
                // The key is updated even when the element is then dropped, so the comparison is
                // always with the previous element received, not the last one emitted.
                previousKey = key;
                long now = Schedulers.computation().now();

                if (hasPrevious) {
                    if (lastKey == key || (key != null && key.equals(lastKey))) {

                        // The window counts from the last emission. With a 500 ms window, a repeat
                        // 300 ms after it is dropped and one 600 ms after it is passed on. Zero
                        // means nothing has been emitted yet.
                        if (lastOnNext != 0 && now - lastOnNext < timeInMilliseconds) {
                            // A dropped element still used up one unit of demand, so ask upstream
                            // for a replacement.
                            request(1);
                            return;
                        }
                    }
                } else {
                    hasPrevious = true;
                }
                lastOnNext = now;
                child.onNext(t);

            }

            @Override
            public void onError(Throwable e) {
                child.onError(e);
            }

            @Override
            public void onCompleted() {
                child.onCompleted();
            }
        };
    }
}
