package com.zenlera.domrutv.features.selectchannel;

import com.zenlera.domrutv.App;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

/**
 * Analytics events of the channel selection dialog, sent through a new AnalyticsTracker each time.
 */
final class Analytics {

    private Analytics() {
    }

    static void trackChannelListClosed() {
        new AnalyticsTracker(App.getInstance()).trackCloseTap();
    }

    static void trackChannelSelected(String title) {
        new AnalyticsTracker(App.getInstance()).trackChannelListTap(title);
    }
}
