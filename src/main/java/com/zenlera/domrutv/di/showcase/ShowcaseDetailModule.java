/*
 * Builds ShowcaseDetailsPresenter from its eight collaborators (two routers, two gateways, a
 * filter, resources, an access checker and an analytics tracker), so the factory can obtain a
 * presenter through one method.
 */
package com.zenlera.domrutv.di.showcase;

import com.zenlera.core.reload.filter.IdAndTypeFilter;
import com.zenlera.domrutv.business.gateway.ClientGateway;
import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.ui.fragments.showcasedetailfragment.ShowcaseDetailsPresenter;
import com.zenlera.domrutv.utils.ResourceProvider;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

public class ShowcaseDetailModule {

    /**
     * Hands the arguments to the presenter constructor in the order they arrive and returns a new
     * presenter on each call. All eight parameter types differ, so passing them in the wrong order
     * would fail to compile.
     */
    ShowcaseDetailsPresenter providePresenter(ScreenRouter screenRouter, VideoPlayerRouter videoPlayerRouter, ContentGateway contentGateway, ClientGateway clientGateway, IdAndTypeFilter idAndTypeFilter, ResourceProvider resourceProvider, ContentAccessChecker contentAccessChecker, AnalyticsTracker analyticsTracker) {
        return new ShowcaseDetailsPresenter(screenRouter, videoPlayerRouter, contentGateway, clientGateway, idAndTypeFilter, resourceProvider, contentAccessChecker, analyticsTracker);
    }

}
