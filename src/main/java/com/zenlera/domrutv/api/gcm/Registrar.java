package com.zenlera.domrutv.api.gcm;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.android.volley.Response;
import com.zenlera.domrutv.App;
import com.zenlera.core.utils.platform.Logger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Handles GCM registration: it obtains an id, sends it to the backend and caches it together with
 * the app version code.
 */
public class Registrar {

    private static final String LOG_TAG = "Registrar";

    public static final String PROPERTY_REG_ID = "registration_id";

    private static final String PROPERTY_APP_VERSION = "appVersion";

    /**
     * Request code passed to the Play Services error dialog, used to match its result in the
     * activity.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    private Context mContext;

    private AtomicInteger mMsgId = new AtomicInteger();
    private GoogleCloudMessaging mGoogleCloudMessaging;
    private String mRegId;

    public Registrar(Context context) {
        mContext = context;
    }

    /**
     * @return Application's version code from the {@code PackageManager}.
     */
    public int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException ex) {
            // The app's own package name is expected to resolve, so a failure is treated as fatal.
            throw new RuntimeException("Could not get package name: " + ex);
        }
    }

    /**
     * Check the device to make sure it has the Google Play Services APK. If
     * it doesn't, display a dialog that allows users to download the APK from
     * the Google Play Store or enable it in the device's system settings.
     */
    public boolean checkPlayServices(Activity context) {
        // Availability is checked against mContext. The activity argument is only used to show the
        // dialog, and when it is null no dialog appears.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mContext);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode) && context != null) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, context,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            }
            // Any non-success result returns false, whether or not a dialog was shown.
            return false;
        }
        return true;
    }

    /**
     * Stores the registration ID and the app versionCode in the application's
     * {@code SharedPreferences}.
     *
     * @param regId registration ID
     */
    private void saveRegistrationId(String regId) {
        final SharedPreferences prefs = getGcmPreferences();
        int appVersion = getAppVersion(mContext);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        // commit writes synchronously, which is acceptable because this runs on the
        // registerInBackground worker thread.
        editor.commit();
    }

    /**
     * Registers the application with GCM servers asynchronously.
     * <p/>
     * Stores the registration ID and the app versionCode in the application's
     * shared preferences.
     */
    public void registerInBackground() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // The GCM instance is created lazily and reused by later registrations.
                    if (mGoogleCloudMessaging == null) {
                        mGoogleCloudMessaging = GoogleCloudMessaging
                                .getInstance(mContext);
                    }
                    mRegId = mGoogleCloudMessaging.register("YOUR_GCM_SENDER_ID");
                    // The id goes to the backend before it is cached. On IOException neither step
                    // runs, and the error is only logged.
                    sendRegistrationIdToBackend(mRegId);
                    saveRegistrationId(mRegId);
                } catch (IOException ex) {
                    Logger.e(LOG_TAG, "Error: " + ex.getMessage());

                }
                return null;
            }
        }.execute(null, null, null);
    }

    /**
     * Gets the current registration ID for application on GCM service, if there is one.
     *
     * @return registration ID, or empty string if there is no existing
     * registration ID or the app version has changed since it was stored.
     */
    public String getRegistrationIdFromPreferences() {
        final SharedPreferences prefs = getGcmPreferences();
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (TextUtils.isEmpty(registrationId)) {
            return "";
        }
        // A stored registration ID is not guaranteed to work after an app update.
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        int currentVersion = getAppVersion(mContext);
        if (registeredVersion != currentVersion) {
            Logger.d(LOG_TAG, "App version changed");
            return "";
        }
        return registrationId;
    }

    /**
     * @return Application's {@code SharedPreferences}.
     */
    private SharedPreferences getGcmPreferences() {
        // The preferences file is named after this class, "Registrar".
        return mContext.getSharedPreferences(Registrar.class.getSimpleName(),
                Context.MODE_PRIVATE);
    }

    /**
     * Sends the registration ID to the backend so it can deliver GCM messages.
     */
    public void sendRegistrationIdToBackend(String regid) {
        // The backend's response body is not used.
        App.getApi().requestSubscribeGCM(regid, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
            }
        });
    }

    /**
     * Unsubscribes this device on the backend, and the caller's listeners receive the result. The
     * id cached in preferences is left untouched.
     */
    public static void unRegistrationInBackend(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        App.getApi().requestUnSubscribeGCM(listener, errorListener);
    }
}
