/*
 * Thin wrapper over FirebaseAnalytics that logs plain event names, AnalyticsEvent objects and
 * screen views. The instance is fetched once in the constructor. Each logging method first runs
 * ensureInitialized, which throws a RuntimeException if the instance is null. The methods are
 * package-private, so only code in this package can call them.
 */
package com.zenlera.domrutv.utils.analytics;

import android.app.Activity;
import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseTracker {
    private FirebaseAnalytics analytics;

    FirebaseTracker(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    void logEvent(String eventId) {
        ensureInitialized();
        analytics.logEvent(eventId, null);
    }

    void setCurrentScreen(Activity activity, String screenName, ScreenName screen) {
        ensureInitialized();
        // The ScreenName is passed as the screen class override after conversion by
        // String.valueOf.
        analytics.setCurrentScreen(activity, screenName, String.valueOf(screen));
    }

    void logAnalyticsEvent(AnalyticsEvent event) {
        ensureInitialized();
        analytics.logEvent(String.valueOf(event.getName()), event.getBundle());

    }

    private void ensureInitialized() {
        if (analytics == null)
            throw new RuntimeException("You need call FirebaseAnalyticsRegistrator.init");
    }
}
