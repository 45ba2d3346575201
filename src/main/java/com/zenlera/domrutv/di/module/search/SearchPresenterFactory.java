package com.zenlera.domrutv.di.module.search;

import com.zenlera.core.reload.filter.PassThroughFilter;
import com.zenlera.domrutv.business.gateway.ChannelInfoGateway;
import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.features.search.SearchPresenter;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import dagger.internal.Preconditions;

/**
 * Builds a new SearchPresenter on every call; the arguments go to its constructor in this order.
 */
public final class SearchPresenterFactory {

    public static SearchPresenter provideSearchPresenter(ScreenRouter screenRouter,
                                                         VideoPlayerRouter videoPlayerRouter,
                                                         ContentGateway contentGateway,
                                                         ChannelInfoGateway channelInfoGateway,
                                                         PassThroughFilter passThroughFilter,
                                                         ContentAccessChecker contentAccessChecker,
                                                         AnalyticsTracker analyticsTracker) {
        return Preconditions.checkNotNull(new SearchPresenter(screenRouter, videoPlayerRouter, contentGateway,
                        channelInfoGateway, passThroughFilter, contentAccessChecker, analyticsTracker),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
