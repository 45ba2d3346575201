/*
 * Collects reported throwables in one shared subject and exposes them as a throttled, filtered
 * stream that logs each error that survives. report pushes into the subject, and each errorStream
 * call builds its own pipeline on top of it. A PublishSubject does not replay, so errors reported
 * before a subscription are never seen by it, and every subscriber logs on its own.
 */
package com.zenlera.core.utils;

import com.zenlera.core.rx.DistinctThrottle;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;

import java.io.InterruptedIOException;
import java.net.SocketException;
import java.util.concurrent.TimeUnit;

public class ErrorReporter {

    private static io.reactivex.subjects.PublishSubject<Throwable> errorSubject = io.reactivex.subjects.PublishSubject.create();

    public static io.reactivex.Observable<Throwable> errorStream() {
        // Captured once when the stream is built and then reused for every error this pipeline
        // logs.
        final CallSite callSite = CallSite.captureSkipping(1);
        // The throttle stage gets a 15-second window and the error's class as key; it runs before
        // the filters, so errors that are later ignored still pass through it.
        return errorSubject
                .lift(new DistinctThrottle<>(15L, TimeUnit.SECONDS, Object::getClass))
                .filter(e -> isNotCanceled(e))
                .filter(e -> isNotSocketClosed(e))
                .filter(e -> isNotInterrupted(e))
                .doOnNext(e -> reportError(callSite, e));
    }

    private static boolean isNotCanceled(Throwable e) throws Exception {
        return !"Canceled".equals(e.getMessage());
    }

    private static boolean isNotSocketClosed(Throwable e) throws Exception {
        // Drops any SocketException, and any throwable whose message is exactly "Socket closed".
        return !"Socket closed".equals(e.getMessage()) && !(e instanceof SocketException);
    }

    private static boolean isNotInterrupted(Throwable e) throws Exception {
        return !(e instanceof InterruptedIOException);
    }

    private static void reportError(CallSite callSite, Throwable e) throws Exception {
        Logger.tag("ErrorManager").errorWithThrowable(callSite, e, "errors");
    }

    public static void report(Throwable throwable) {
        errorSubject.onNext(throwable);
    }
}
