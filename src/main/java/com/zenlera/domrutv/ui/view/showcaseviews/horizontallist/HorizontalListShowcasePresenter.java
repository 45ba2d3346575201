/*
 * Drives one horizontal showcase row. setShowcase wraps the single showcase in a one-element
 * PageCollection and passes it to the inherited showPageCollection, so a row goes through the same
 * page path as a full list. subscribeOnStart is empty, so starting this presenter opens no
 * subscriptions of its own.
 */
package com.zenlera.domrutv.ui.view.showcaseviews.horizontallist;

import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.ui.fragments.base.ShowcasePresenter;
import com.zenlera.domrutv.ui.fragments.base.ShowcaseView;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;
import com.zenlera.domrutv.utils.pagination.PageCollection;
import com.zenlera.domrutv.utils.pagination.PagingListener;

import java.util.Collections;

public class HorizontalListShowcasePresenter extends ShowcasePresenter<ShowcaseView> implements PagingListener {

    public HorizontalListShowcasePresenter(ScreenRouter router,
                                            VideoPlayerRouter videoPlayerRouter,
                                            ContentGateway contentGateway,
                                            ContentAccessChecker contentAccessChecker,
                                            AnalyticsTracker analyticsTracker) {
        super(router, videoPlayerRouter, contentGateway, contentAccessChecker, analyticsTracker);
    }

    public void setShowcase(Showcase2 showcase) {
        // Collections.singletonList gives a one-element list that cannot be changed.
        PageCollection showcases = new PageCollection(Collections.singletonList(showcase));
        showPageCollection(showcases);
    }

    @Override
    protected String getScreenName() {
        // A fixed name, presumably the label the inherited analytics code reports for this screen.
        return "HorizontalListShowcasePresenter";
    }

    @Override
    protected void subscribeOnStart() {
    }
}
