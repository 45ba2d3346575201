package com.zenlera.domrutv.ui.fragments.videoplayershowcase;

import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.ui.fragments.showcase.ShowcasePresenter;
import com.zenlera.domrutv.ui.fragments.showcase.ShowcaseView;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the showcases under the player. They come from the player, not from a page route,
 * so each attach shows the showcases received last.
 */
public class VideoPlayerShowcasePresenter extends ShowcasePresenter<ShowcaseView> {
    private final List<Showcase2> playerItems = new ArrayList<>();

    public VideoPlayerShowcasePresenter(ScreenRouter appContext, VideoPlayerRouter router, ContentGateway repository,
                                        ContentAccessChecker settings, AnalyticsTracker utils) {
        super(appContext, router, repository, settings, utils);
    }

    @Override protected String getScreenName() {
        return "VideoPlayerShowcaseScreen";
    }

    @Override protected void subscribeOnStart() {
        getViewState().clearShowcase();
        getViewState().showItems(playerItems);
    }

    public void showItems(List<Showcase2> items) {
        playerItems.clear();
        if (items != null) {
            playerItems.addAll(items);
        }
        getViewState().showItems(playerItems);
    }
}
