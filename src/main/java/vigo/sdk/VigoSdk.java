package vigo.sdk;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Process-wide state shared by the SDK. storage, appContext and service are set by
 * PlaybackMonitor.init.
 */
public final class VigoSdk {
    static AsyncTask<Void, Void, Void> initTask;

    public static boolean initialized = false;
    public static Context appContext;
    public static ServiceClient service;
    static Preferences storage;
    public static PlaybackMonitor monitor;
    public static String apiKey = "1234";
    public static String serviceUserId = ServiceClient.md5("Insert Service User ID");
    public static final byte[] keyBytes = null;
    public static String sessionToken;
}
