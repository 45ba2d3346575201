package com.zenlera.domrutv.ui.fragments.epg;

import com.zenlera.domrutv.monitoring.AnalyticsTracker;

/**
 * These methods assign fields directly, so presenter and tracker must stay non-private and
 * reachable from this package.
 */
public final class EpgFragmentReloadedFieldSetter {
    public static void setPresenter(EpgFragmentReloaded epgFragmentReloaded, EpgFragmentReloadedPresenter epgFragmentReloadedPresenter) {
        epgFragmentReloaded.presenter = epgFragmentReloadedPresenter;
    }

    public static void setTracker(EpgFragmentReloaded epgFragmentReloaded, AnalyticsTracker analyticsTracker) {
        epgFragmentReloaded.tracker = analyticsTracker;
    }
}
