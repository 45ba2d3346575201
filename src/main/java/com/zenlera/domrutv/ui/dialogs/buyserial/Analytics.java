package com.zenlera.domrutv.ui.dialogs.buyserial;

import com.zenlera.domrutv.App;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

/**
 * Analytics events of the serial purchase dialog, sent through a new AnalyticsTracker each time.
 */
final class Analytics {

    private Analytics() {
    }

    static void trackCancel() {
        new AnalyticsTracker(App.getInstance()).trackCancel();
    }
}
