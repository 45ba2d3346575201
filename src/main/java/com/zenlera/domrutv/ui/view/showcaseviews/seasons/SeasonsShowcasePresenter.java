/*
 * Drives a seasons showcase: it picks the first season when the seasons arrive, reacts to a season
 * being chosen, and loads the chosen season's episode block as a one-page collection. Showing a
 * season is a round trip: the presenter tells the view showSeason, and the view calls back into
 * loadSeasonItems. The scroll states of the two lists are held here between views, and each
 * attachView hands them back to the new view.
 */
package com.zenlera.domrutv.ui.view.showcaseviews.seasons;

import android.os.Parcelable;

import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.catalog.Season;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.utils.CollectionUtils;
import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.ui.fragments.base.ShowcasePresenter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;
import com.zenlera.domrutv.utils.pagination.PageCollection;

import java.util.Collections;
import java.util.List;

public class SeasonsShowcasePresenter extends ShowcasePresenter<SeasonsShowcaseView> {

    private Season selectedSeason;

    /**
     * Filled by setScrollState; both stay null until its first call and are not cleared once
     * restored.
     */
    private Parcelable seasonsListState;
    private Parcelable seriesListState;

    public SeasonsShowcasePresenter(ScreenRouter screenRouter,
                                    VideoPlayerRouter videoPlayerRouter,
                                    ContentGateway contentGateway,
                                    ContentAccessChecker contentAccessChecker,
                                    AnalyticsTracker analyticsTracker) {
        super(screenRouter, videoPlayerRouter, contentGateway, contentAccessChecker, analyticsTracker);
    }

    @Override
    public void attachView(SeasonsShowcaseView view) {
        super.attachView(view);
        restoreScrollState();
    }

    private void restoreScrollState() {
        getViewState().restoreScrollState(seasonsListState, seriesListState);
    }

    public void setScrollState(Parcelable seasonsListState, Parcelable seriesListState) {
        this.seasonsListState = seasonsListState;
        this.seriesListState = seriesListState;
    }

    /**
     * The cast throws ClassCastException when the selected item is not a Season.
     */
    public void onSeasonSelected(ContentBase programSelected) {
        Season season = (Season) programSelected;
        getViewState().showSeason(season);
    }

    public void onPageLoaded(List<Season> seasons) {
        // A null or empty list leaves the current selection as it is; for seasons [S1, S2, S3], S1
        // is shown.
        if (CollectionUtils.isNullOrEmpty(seasons)) {
            return; //nothing to do
        }
        Season season = seasons.get(0);
        getViewState().showSeason(season); //show first season items as default
    }

    public void loadSeasonItems(Season season) {
        selectedSeason = season;
        // A season whose episodeGroup is null or has no showcases is still stored as selected, but
        // nothing is loaded.
        if (selectedSeason.episodeGroup == null || CollectionUtils.isNullOrEmpty(selectedSeason.episodeGroup.showcases)) {
            return;
        }
        Showcase2 showcase2 = season.getEpisodeBlock();
        showPageCollection(new PageCollection(Collections.singletonList(showcase2)));
    }

    /**
     * The seasons and their episodes are handed in by the view (setData), as a horizontal list's
     * showcase is: a view that attaches again (scrolled back into sight) keeps them rather than a
     * placeholder row, whose items its episode list has no delegate for.
     */
    @Override
    protected void subscribeOnStart() {
    }

    @Override
    protected String getScreenName() {
        return "SeasonsShowcasePresenter";
    }

}
