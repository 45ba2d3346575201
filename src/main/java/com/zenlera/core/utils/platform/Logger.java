package com.zenlera.core.utils.platform;

/**
 * Static log front of the platform layer. The app sets the delegate that writes the messages;
 * until then the calls are dropped.
 */
public class Logger {

    public interface LoggerDelegate {
        void v(String tag, String msg);

        void d(String tag, String msg);

        void i(Throwable t);

        void i(String tag, String msg);

        void w(String tag, String msg);

        void w(String tag, String msg, Throwable throwable);

        void e(String tag, String msg, Throwable throwable);

        void userFeedbackException(String tag, String msg, String requestId);
    }

    private static volatile LoggerDelegate delegate;

    public static void setDelegate(LoggerDelegate loggerDelegate) {
        delegate = loggerDelegate;
    }

    public static void v(String tag, String msg) {
        LoggerDelegate d = delegate;
        if (d != null) {
            d.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        LoggerDelegate d = delegate;
        if (d != null) {
            d.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        LoggerDelegate d = delegate;
        if (d != null) {
            d.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        LoggerDelegate d = delegate;
        if (d != null) {
            d.w(tag, msg);
        }
    }

    public static void w(String tag, String msg, Throwable throwable) {
        LoggerDelegate d = delegate;
        if (d != null) {
            d.w(tag, msg, throwable);
        }
    }

    public static void i(Throwable t) {
        LoggerDelegate d = delegate;
        if (d != null) {
            d.i(t);
        }
    }

    public static void e(String tag, String msg) {
        e(tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        LoggerDelegate d = delegate;
        if (d != null) {
            d.e(tag, msg, throwable);
        }
    }

    public static void userFeedbackException(String tag, String msg, String requestId) {
        LoggerDelegate d = delegate;
        if (d != null) {
            d.userFeedbackException(tag, msg, requestId);
        }
    }
}
