/*
 * Presents a showcase list whose data arrives as one Showcase2: onStartCompleted wraps that
 * showcase in a one-element PageCollection and passes it to the inherited showPageCollection. The
 * routers, content gateway, access checker and analytics tracker all go straight to the base
 * ShowcasePresenter.
 */
package com.zenlera.domrutv.ui.view.showcaseviews.horizontallist;

import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.ui.fragments.base.ShowcasePresenter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;
import com.zenlera.domrutv.utils.pagination.PageCollection;

import java.util.Collections;

public class PlayerSchedulesShowcasePresenter extends ShowcasePresenter<ShowcaseListView> {

    public PlayerSchedulesShowcasePresenter(ScreenRouter screenRouter, VideoPlayerRouter videoPlayerRouter, ContentGateway contentGateway, ContentAccessChecker contentAccessChecker, AnalyticsTracker analyticsTracker) {
        super(screenRouter, videoPlayerRouter, contentGateway, contentAccessChecker, analyticsTracker);
    }

    @Override protected String getScreenName() {
        // A fixed literal, so renaming the class does not change this value.
        return "PlayerSchedulesShowcasePresenter";
    }

    @Override protected void onViewAttached() {
        super.onViewAttached();
    }

    @Override public void attachView(ShowcaseListView view) {
        super.attachView(view);
    }

    public void onStartCompleted(Showcase2 showcase) {
        // singletonList is immutable and holds exactly one element, so a null showcase becomes one
        // null element rather than an empty list.
        showPageCollection(new PageCollection(Collections.singletonList(showcase)));
    }
}
