/*
 * Static setters fill ParentControlFragment's package-private presenter and analyticsTracker
 * fields; both must be set before createPresenter or the fragment's handlers use them.
 */
package com.zenlera.domrutv.features.profile.detail.parentcontrol;

import com.zenlera.domrutv.monitoring.AnalyticsTracker;

public final class ParentControlFragmentInjector {
    public static void injectPresenter(ParentControlFragment fragment, ParentControlPresenter
            presenter) {
        fragment.presenter = presenter;
    }

    public static void injectAnalyticsTracker(ParentControlFragment fragment, AnalyticsTracker
            analyticsTracker) {
        fragment.analyticsTracker = analyticsTracker;
    }
}
