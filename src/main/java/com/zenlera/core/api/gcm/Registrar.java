/*
 * Registers the device's Firebase token with the backend for a logged-in user, and drops that
 * registration when the token changes. A lazily created singleton holds the application context,
 * the last fetched token and a registered flag. tryRegister creates the singleton, checks Play
 * Services, then either resends a token cached in private preferences or fetches a new one. Only a
 * backend reply with result 1 sets the flag, and unRegistrationInBackend clears it.
 */
package com.zenlera.core.api.gcm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.zenlera.core.CoreClient;
import com.zenlera.core.api.data.service.PreferencesService;
import com.zenlera.core.api.entities.Result;
import com.zenlera.core.api.repository.DefaultSubscriber;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.iid.FirebaseInstanceId;

import io.reactivex.Observable;

public class Registrar {

    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    private static final String LOG_TAG = "Registrar";

    private static final String PROPERTY_REG_ID = "registration_id";
    private static final String PROPERTY_APP_VERSION = "appVersion";

    /**
     * Version stamp saved with the token; any stored value other than 1 makes the cached token
     * count as absent, which forces a fresh fetch.
     */
    private static final int APP_VERSION = 1;

    /**
     * Null until the first tryRegister by a logged-in user; before that, updateInBackground
     * returns at once and unRegistrationInBackend emits Result(0).
     */
    private static Registrar instance;

    private Context context;
    private String token;
    /**
     * Set only by a successful backend reply and cleared when unregistration ends, so it gates
     * both repeat registration and unregistration.
     */
    private boolean registered;

    private Registrar(Context context) {
        registered = false;
        this.context = context;
    }

    public static void tryRegister(Activity activity, PreferencesService preferencesService) {

        // Registration proceeds only when preferencesService.isLoggedIn() returns true.
        if(!preferencesService.isLoggedIn()){
            return;
        }

        if (Registrar.instance == null) {
            // Keeps the application context rather than the activity, so the long-lived singleton
            // does not hold on to the activity.
            Registrar.instance = new Registrar(activity.getApplicationContext());
        }

        instance.tryRegisterOnce(activity);
    }

    /**
     * Same flow as the other overload, with the login check made through authManager.
     */
    public static void tryRegister(Activity activity, com.zenlera.core.AuthManager authManager, String senderId) {
        if (!authManager.isLoggedIn()) {
            return;
        }

        if (Registrar.instance == null) {
            Registrar.instance = new Registrar(activity.getApplicationContext());
        }

        instance.tryRegisterOnce(activity);
    }

    /**
     * Does nothing once the backend has confirmed a registration. Otherwise, with Play Services
     * usable, it resends the cached token, or fetches a new one when none is cached or its version
     * stamp differs.
     */
    private void tryRegisterOnce(Activity activity) {

        if (registered) {
            return;
        }

        if (checkPlayServices(activity)) {
            final String registrationId = getRegistrationIdFromPreferences();

            if (TextUtils.isEmpty(registrationId)) {
                registerInBackground();
            } else {
                sendRegistrationIdToBackend(registrationId);
            }
        }
    }

    /**
     * Treats SUCCESS and SERVICE_VERSION_UPDATE_REQUIRED as usable. Any other code returns false,
     * and the resolution dialog appears only when the error is user-resolvable, an activity is
     * given and Build.HARDWARE is not "vbox86".
     */
    private boolean checkPlayServices(Activity activity) {
        final GoogleApiAvailability googleAvailability = GoogleApiAvailability.getInstance();
        final int resultCode = googleAvailability.isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS && resultCode != ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
            if (googleAvailability.isUserResolvableError(resultCode) && activity != null
                    && !"vbox86".equals(Build.HARDWARE)) {
                googleAvailability.getErrorDialog(activity, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            }
            return false;
        }
        return true;
    }

    @SuppressLint("CommitPrefEdits")
    private void saveRegistrationId(String registrationId) {

        final SharedPreferences preferences = getFcmPreferences();

        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PROPERTY_REG_ID, registrationId);
        editor.putInt(PROPERTY_APP_VERSION, APP_VERSION);
        editor.apply();
    }

    private void registerInBackground() {
        // Runs on the client's executor. The Firebase listener fires only on success; it sends the
        // token to the backend, then caches it without waiting for the backend reply.
        CoreClient.getInstance().executor.execute(() -> {
            try {
                FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(it -> {
                    token = it.getToken();
                    sendRegistrationIdToBackend(token);
                    saveRegistrationId(token);
                });
            } catch (SecurityException ex) {
                Logger.tag(LOG_TAG).errorWithThrowable(CallSite.capture(), ex, "gcm register error");
            }
        });
    }

    /**
     * Unregisters first, then fetches and sends a new token. Because doOnNext also runs for
     * Result(0), re-registration happens even when nothing was registered.
     */
    public static void updateInBackground() {

        if (instance == null) {
            return;
        }

        unRegistrationInBackend()
                .doOnNext(result -> instance.registerInBackground())
                .subscribe(new DefaultSubscriber());
    }

    /**
     * Returns an empty string when no token is cached or its version differs. For example, a
     * missing version reads as Integer.MIN_VALUE, which never equals 1, so the token is fetched
     * again.
     */
    private String getRegistrationIdFromPreferences() {

        final SharedPreferences prefs = getFcmPreferences();
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (TextUtils.isEmpty(registrationId)) {
            return "";
        }
        final int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        if (registeredVersion != APP_VERSION) {
            Logger.tag(LOG_TAG).info("app version changed");
            return "";
        }
        return registrationId;
    }

    /**
     * Private preferences file named after LOG_TAG, shared by the save path and the read path.
     */
    private SharedPreferences getFcmPreferences() {
        return context.getSharedPreferences(LOG_TAG, Context.MODE_PRIVATE);
    }

    private void sendRegistrationIdToBackend(String regid) {

        // Captured before the asynchronous request, so the error log can report where the send was
        // started.
        final CallSite callSite = CallSite.captureSkipping(1);

        CoreClient.getMiddleWare().requestSubscribeFcm(regid).subscribe(result -> {
            // Any other result leaves registered false, so the next tryRegister tries again.
            if (result.result == 1) {
                Logger.tag(LOG_TAG).info("registered in GCM backend bus");
                registered = true;
            }
        }, error -> Logger.tag(LOG_TAG).errorWithThrowable(callSite, error, "GCM registration failed"));
    }

    public static Observable<Result> unRegistrationInBackend() {

        // With nothing to undo, it emits Result(0) without touching Firebase.
        if (instance == null || !instance.registered) {
            return Observable.just(new Result(0));
        }

        final CallSite callSite = CallSite.captureSkipping(1);

        // Cold, so nothing runs until subscription. The instance id is deleted on the io
        // scheduler. Because doOnTerminate comes before onErrorReturn, the flag clears on both
        // success and failure, and a failure reaches subscribers as Result(0).
        return Observable.just(new Result(1))
                .doOnNext(it -> FirebaseInstanceId.getInstance().deleteInstanceId())
                .doOnTerminate(() -> instance.registered = false)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnNext(it -> Logger.tag(LOG_TAG).info("unregistered in GCM backend bus"))
                .doOnError(error -> Logger.tag(LOG_TAG).errorWithThrowable(callSite, error, "GCM deregistration failed"))
                .onErrorReturn(error -> new Result(0));
    }
}
