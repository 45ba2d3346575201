package com.zenlera.domrutv.features.profile.detail.info.dialog.phone.add;

import com.zenlera.domrutv.App;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

/**
 * Analytics events of the phone dialog, sent through a new AnalyticsTracker each time.
 */
final class TVAnalytics {

    private TVAnalytics() {
    }

    static void trackCancel() {
        new AnalyticsTracker(App.getInstance()).trackCancel();
    }
}
