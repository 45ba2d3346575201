/*
 * Assigns the fragment's package-private analytics and presenter fields from outside the class.
 * Values are stored as given, without checks.
 */
package com.zenlera.domrutv.features.profile.detail.info;

import com.zenlera.domrutv.monitoring.AnalyticsTracker;

public final class ProfileInfoSetters {
    public static void setAnalytics(ProfileInfoFragment target, AnalyticsTracker value) {
        target.analytics = value;
    }

    public static void setPresenter(ProfileInfoFragment target, ProfileInfoPresenter value) {
        target.presenter = value;
    }
}
