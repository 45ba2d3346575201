/*
 * Writes a presenter and an analytics tracker straight into MainActivity's fields, so the caller
 * supplies both instances the activity uses.
 */
package com.zenlera.domrutv.ui.main;

import com.zenlera.domrutv.monitoring.AnalyticsTracker;

public final class MainActivityInjector {
    public static void setPresenter(MainActivity mainActivity, MainPresenter presenter) {
        mainActivity.presenter = presenter;
    }

    public static void setTracker(MainActivity mainActivity, AnalyticsTracker analyticsTracker) {
        mainActivity.tracker = analyticsTracker;
    }
}
