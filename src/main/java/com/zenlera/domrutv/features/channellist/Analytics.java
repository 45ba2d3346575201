package com.zenlera.domrutv.features.channellist;

import com.zenlera.domrutv.App;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

/**
 * Analytics events of the channel list dialog, sent through a new AnalyticsTracker each time.
 */
final class Analytics {

    private Analytics() {
    }

    static void trackClose() {
        new AnalyticsTracker(App.getInstance()).trackCloseTap();
    }
}
