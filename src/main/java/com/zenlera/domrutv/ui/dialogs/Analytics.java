package com.zenlera.domrutv.ui.dialogs;

import com.zenlera.domrutv.App;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

/**
 * Analytics events of the prompt dialog, sent through a new AnalyticsTracker each time. The cancel
 * button counts as a close inside the dialog, a back press or outside touch as a close outside.
 */
final class Analytics {

    private Analytics() {
    }

    static void onPromptCancelClicked() {
        new AnalyticsTracker(App.getInstance()).trackCloseTap();
    }

    static void onPromptCancelled() {
        new AnalyticsTracker(App.getInstance()).trackCloseOutside();
    }
}
