/*
 * Static helpers assign a VideoPlayerPresenter and an AnalyticsTracker straight into a
 * VideoPlayerFragment's fields, overwriting any earlier value without checks.
 */
package com.zenlera.domrutv.player.playerfragment;

import com.zenlera.domrutv.monitoring.AnalyticsTracker;

public final class PlayerFragmentInjector {

    /**
     * PresenterProvider.bind writes the same field after casting.
     */
    public static void setPresenter(VideoPlayerFragment videoPlayerFragment, VideoPlayerPresenter videoPlayerPresenter) {
        videoPlayerFragment.presenter = videoPlayerPresenter;
    }

    public static void setMonitor(VideoPlayerFragment videoPlayerFragment, AnalyticsTracker monitor) {
        // Stores the tracker in the fragment's monitor field.
        videoPlayerFragment.monitor = monitor;
    }

}
