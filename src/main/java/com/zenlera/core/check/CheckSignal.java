package com.zenlera.core.check;

import android.os.Handler;

import io.reactivex.Observable;

public class CheckSignal {

    private io.reactivex.j.b_2<Boolean> subject;

    public CheckSignal() {
        subject = io.reactivex.j.b_2.a();
    }

    public void emitSuccess() {
        subject.onNext(true);
    }

    /**
     * Handler() binds to the calling thread's Looper, so this must be called from a thread that
     * has one.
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

    Observable<Boolean> observe() {
        return subject;
    }
}
