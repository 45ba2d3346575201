/*
 * Static provider that constructs a new VideoPlayerShowcasePresenter from a screen router, a video
 * player router, a content gateway, an access checker and an analytics tracker.
 */
package com.zenlera.domrutv.di.videoplayershowcase;

import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.ui.fragments.videoplayershowcase.VideoPlayerShowcasePresenter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

public abstract class VideoPlayerShowcaseModule {
    /**
     * The parameters map one to one, in the same order, onto the presenter's constructor. Nothing
     * is kept between calls.
     */
    static VideoPlayerShowcasePresenter provideVideoPlayerShowcase(ScreenRouter screenRouter, VideoPlayerRouter router, ContentGateway repository, ContentAccessChecker contentAccessChecker, AnalyticsTracker analyticsTracker) {
        return new VideoPlayerShowcasePresenter(screenRouter, router, repository, contentAccessChecker, analyticsTracker);
    }
}
