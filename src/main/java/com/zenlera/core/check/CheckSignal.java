/*
 * Channel for a user's decision on a pending check: a PublishSubject of booleans, where true means
 * success and false means refusal. The named methods are aliases that emit true or false. observe
 * exposes the subject to AbstractChecker, which takes the first value after it subscribes.
 */
package com.zenlera.core.check;

import android.os.Handler;

import io.reactivex.Observable;

public class CheckSignal {

    private io.reactivex.subjects.PublishSubject<Boolean> subject;

    public CheckSignal() {
        subject = io.reactivex.subjects.PublishSubject.create();
    }

    public void emitSuccess() {
        subject.onNext(true);
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, so the caller's thread must
     * have one; true is emitted on that thread 500 ms later.
     */
    public void emitSuccessDelayed() {
        new Handler().postDelayed(this::emitSuccessNow, 500);
    }

    private void emitSuccessNow() {
        subject.onNext(true);
    }

    public void emitFailure() {
        subject.onNext(false);
    }

    public void complete() {
        emitSuccess();
    }

    public void confirm() {
        emitSuccess();
    }

    public void markPassed() {
        emitSuccess();
    }

    public void register() {
        emitSuccess();
    }

    public void start() {
        emitSuccess();
    }

    /**
     * Unlike the other success aliases, this one emits after the delay.
     */
    public void succeed() {
        emitSuccessDelayed();
    }

    public void cancel() {
        emitFailure();
    }

    public void invalidate() {
        emitFailure();
    }

    public void markCancelled() {
        emitFailure();
    }

    public void reset() {
        emitFailure();
    }

    public void skip() {
        emitFailure();
    }

    public void stop() {
        emitFailure();
    }

    public void unregister() {
        emitFailure();
    }

    Observable<Boolean> observe() {
        return subject;
    }
}
