package vigo.sdk;

import android.util.Log;

/**
 * Logging stays silent, returning 0, until VigoSdk.initialized is set. After that, each call
 * returns the android.util.Log result.
 */
public final class Logger
{
    /**
     * Does nothing. It runs before every Log write.
     */
    private static void trace(String prefix, String msg) {
    }

    public static int debug(String tag, String msg) {
        if (!VigoSdk.initialized)
        {
            return 0;
        }

        trace(tag, msg);

        return Log.d(tag, msg);
    }

    public static int warn(String tag, String msg, Throwable tr) {
        if (!VigoSdk.initialized)
        {
            return 0;
        }

        trace(tag, msg);

        return Log.w(tag, msg, tr);
    }

    public static int error(String tag, String msg) {
        if (!VigoSdk.initialized)
        {
            return 0;
        }

        trace(tag, msg);

        return Log.e(tag, msg);
    }

}
