/*
 * Forwards core logger calls to Android Log and Crashlytics. DEBUG is false and nothing in this
 * class changes it, so Log output is skipped. Instead, warnings and errors are sent to Utils.GA as
 * exceptions, and warnings also go to Crashlytics. Every level except v leaves a "tag msg"
 * breadcrumb through Crashlytics.log.
 */
package com.zenlera.domrutv.utils;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.zenlera.domrutv.errors.UserFeedbackException;

public class LoggerDelegateImpl implements com.zenlera.core.utils.platform.Logger.LoggerDelegate {
    private static boolean DEBUG = false;
    private static String CRASHLYTICS_REPORT_ID = "requestID";

    @Override
    public void v(String tag, String msg) {
        if (DEBUG && !isEmpty(msg)) {
            Log.v(tag, msg);
        }
    }


    @Override
    public void d(String tag, String msg) {
        if (DEBUG && !isEmpty(msg)) {
            Log.d(tag, msg);
        }
        Crashlytics.log(tag + " " + msg);
    }

    /**
     * Uses the throwable's simple class name as the tag. A null message reaches the breadcrumb as
     * "null".
     */
    @Override
    public void i(Throwable t) {
        i(t.getClass().getSimpleName(), t.getMessage());
    }

    @Override
    public void i(String tag, String msg) {
        if (DEBUG && !isEmpty(msg)) {
            Log.i(tag, msg);
        }
        Crashlytics.log(tag + " " + msg);
    }

    @Override
    public void w(String tag, String msg) {
        if (DEBUG && !isEmpty(msg)) {
            Log.w(tag, msg);
        }
        Crashlytics.log(tag + " " + msg);
        if (!DEBUG) {
            // Wraps the text in a new Exception so it can be reported. Its stack trace points
            // here, not at the caller.
            Exception exception = new Exception(msg);
            Utils.GA.gaSendException(exception,false);
            Crashlytics.logException(exception);
        }
    }

    @Override
    public void w(String tag, String msg, Throwable throwable) {
        if (DEBUG && !isEmpty(msg)) {
            Log.w(tag, msg, throwable);
        }
        Crashlytics.log(tag + " " + msg);
        if (!DEBUG) {
            Utils.GA.gaSendException(throwable, false);
            Crashlytics.logException(throwable);
        }
    }

    @Override
    public void e(String tag, String msg, Throwable throwable) {
        // Unlike w, this sends only a breadcrumb to Crashlytics. The throwable goes to GA with the
        // flag true, while both w overloads pass false.
        if (DEBUG && !isEmpty(msg) && null != throwable) {
            Log.e(tag, msg, throwable);
        }
        Crashlytics.log(tag + " " + msg);
        if (!DEBUG) {
            Utils.GA.gaSendException(throwable,true);
        }
    }

    @Override
    public void userFeedbackException(String tag, String msg, String requestId) {
        if (DEBUG && !isEmpty(msg)) {
            Log.w(tag, msg);
        }
        Crashlytics.log(tag + " " + msg);
        if (!DEBUG) {
            // The request id is set as a custom key just before the exception is logged so that
            // report carries it. It is then reset to empty so later reports do not carry a stale
            // id.
            Crashlytics.setString(CRASHLYTICS_REPORT_ID, requestId);
            Crashlytics.logException(new UserFeedbackException());
            Crashlytics.setString(CRASHLYTICS_REPORT_ID, "");
        }
    }

    static boolean isEmpty(final CharSequence str) {
        return (str == null || str.length() == 0);
    }

}
