package com.zenlera.domrutv.ui.dialogs.buyassets;

import com.zenlera.domrutv.App;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

/**
 * Analytics events of the purchase dialogs, sent through a new AnalyticsTracker each time.
 */
final class Analytics {

    private Analytics() {
    }

    static void reportCancel() {
        new AnalyticsTracker(App.getInstance()).trackCancel();
    }
}
