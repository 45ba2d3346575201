package com.zenlera.domrutv.player.playerfragment;

import com.zenlera.domrutv.monitoring.AnalyticsTracker;

public final class PlayerFragmentInjector {

    public static void setRouter(VideoPlayerFragment videoPlayerFragment, VideoPlayerPresenter videoPlayerPresenter) {
        // Overwrites any presenter already set on the fragment.
        videoPlayerFragment.presenter = videoPlayerPresenter;
    }

    public static void setPresenter(VideoPlayerFragment videoPlayerFragment, AnalyticsTracker analyticsTracker) {
        // Stores the tracker in the fragment's playerSettings field.
        videoPlayerFragment.playerSettings = analyticsTracker;
    }

}
