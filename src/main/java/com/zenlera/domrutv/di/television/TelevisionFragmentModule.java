/*
 * Constructs a TelevisionPresenter from six collaborators: two routers, a content gateway, a
 * purchase filter, an access checker and an analytics tracker.
 */
package com.zenlera.domrutv.di.television;

import com.zenlera.core.reload.filter.AuthOrPackagePurchaseFilter2;
import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.ui.fragments.television.TelevisionPresenter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

public class TelevisionFragmentModule {
    /**
     * Each call builds a new presenter and passes the arguments to the constructor unchanged and
     * in this order. Because this is an instance method, a TelevisionFragmentModule object is
     * needed to call it.
     */
    TelevisionPresenter provideTelevisionFragment(ScreenRouter screenRouter, VideoPlayerRouter playerRouter, ContentGateway repository, AuthOrPackagePurchaseFilter2 authOrPackagePurchaseFilter2, ContentAccessChecker contentAccessChecker, AnalyticsTracker analyticsTracker) {
        return new TelevisionPresenter(screenRouter, playerRouter, repository, authOrPackagePurchaseFilter2, contentAccessChecker, analyticsTracker);
    }
}
