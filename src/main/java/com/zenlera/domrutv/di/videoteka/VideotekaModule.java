/*
 * Builds a VideotekaPresenter from two routers, a content gateway, a ViewStatusFilter, an access
 * checker and an analytics tracker.
 */
package com.zenlera.domrutv.di.videoteka;

import com.zenlera.core.reload.filter.ViewStatusFilter;
import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.features.videoteka.VideotekaPresenter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

public class VideotekaModule {
    /**
     * Each call returns a new presenter with the arguments passed through in order. Because this
     * is an instance method, a VideotekaModule object must exist to call it.
     */
    VideotekaPresenter provideVideoteka(ScreenRouter screenRouter, VideoPlayerRouter router, ContentGateway repository, ViewStatusFilter viewStatusFilter, ContentAccessChecker contentAccessChecker, AnalyticsTracker analyticsTracker) {
        return new VideotekaPresenter(screenRouter, router, repository, viewStatusFilter, contentAccessChecker, analyticsTracker);
    }
}
