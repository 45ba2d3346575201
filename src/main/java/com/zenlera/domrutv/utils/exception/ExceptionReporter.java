package com.zenlera.domrutv.utils.exception;

import android.content.Context;

import com.zenlera.core.utils.platform.Logger;

/**
 * Reports uncaught exceptions through the app log (and so to the crash reporter) before the
 * previous handler ends the process. Registering again is harmless.
 */
public class ExceptionReporter implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler previous;

    private ExceptionReporter(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    public static synchronized void register(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (!(current instanceof ExceptionReporter)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionReporter(current));
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Logger.e("ExceptionReporter", "uncaught exception in " + thread.getName(), throwable);
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
