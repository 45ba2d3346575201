package com.zenlera.domrutv.ui.fragments.epg;

import com.zenlera.domrutv.App;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

/**
 * Analytics events of the date picker, sent through a new AnalyticsTracker each time.
 */
final class Analytics {

    private Analytics() {
    }

    static void onDatePickerClosed() {
        new AnalyticsTracker(App.getInstance()).trackCloseTap();
    }
}
