/*
 * Shows the episodes of one season of a series and lets the user play any selected episode, or
 * play or share the season's first episode. setParameters must be called before onStart. onStart
 * reads the season's episode ids from the movie, loads those episodes, remembers the one whose id
 * comes first, and gives the list to the view. playFirstEpisode and shareFirstEpisode do nothing
 * until that load has found the first episode.
 */
package com.zenlera.domrutv.features.tile.models;

import android.content.Intent;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.ApiHelper;
import com.zenlera.core.api.entities.Movie;
import com.zenlera.core.api.entities.Url;
import com.zenlera.domrutv.features.tile.interfaces.ITileSeasonView;
import com.zenlera.domrutv.ui.VideoPlayerActivity;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.utils.Utils;

public class TileSeasonModel extends TileBaseModel<ITileSeasonView> {

    /**
     * The series that owns the season; its title is also used when sharing.
     */
    private Movie movie;
    /**
     * Set by onStart once episodes load; it stays null before that, or when no loaded episode has
     * the first id.
     */
    private Movie firstEpisode;
    private int seasonNumber;

    @Override
    public void onStart() {
        super.onStart();
        Long[] ids = movie.getSeries(seasonNumber);
        // With no ids no request is made, so the view receives no items and firstEpisode stays
        // null.
        if (ids == null || ids.length == 0) {
            return;
        }

        final long firstId = ids[0];
        autorelease(ErCore.repos().assets().getMovies(ids)
                .filter(t -> hasUI())
                .subscribe(episodes -> {
                    if (episodes != null && !episodes.isEmpty()) {
                        for (Movie episode : episodes) {
                            // The first episode is found by id, not by its position in the loaded
                            // list.
                            if (episode.id == firstId) {
                                firstEpisode = episode;
                                break;
                            }
                        }
                    }
                    // The view is given the list as loaded, even when it is null or empty.
                    getView().setItems(episodes);

                }, t -> Logger.w("TileSeasonModel", "onStart", t)));
    }

    public void setParameters(Movie movie, int seasonNumber) {
        this.movie = movie;
        this.seasonNumber = seasonNumber;
    }

    @Override
    public void select(Movie movie) {
        processEpisode(movie);
    }

    public void playFirstEpisode() {
        if (firstEpisode != null) {
            processEpisode(firstEpisode);
        }
    }

    public void shareFirstEpisode() {
        if (hasUI() && firstEpisode != null) {
            getView().shareEpisode(movie.title, firstEpisode.id);
        }
    }

    /**
     * Watchable episodes get their HLS URL resolved and are passed to the view with the age
     * rating, and a failed request shows a server error. Otherwise the view is asked to sell the
     * rootAssetId.
     */
    private void processEpisode(Movie episode) {
        if (Utils.canWatchVideo(episode)) {
            autorelease(ApiHelper.requestHlsURL(episode)
                    .map(response -> makeEpisodeIntent(episode, response.second.url))
                    .subscribe(intent -> {
                        if (hasUI()) {
                            getView().playEpisode(intent, episode.getAgeRating());
                        }
                    }, t -> handleServerError()));
        } else if (hasUI()) {
            getView().buySvod(episode.rootAssetId);
        }
    }

    private Intent makeEpisodeIntent(Movie episode, String formatUrl) {
        Intent intent = new Intent();
        intent.putExtra("path", formatUrl);
        intent.putExtra("name", episode.title);
        intent.putExtra("stream_type", VideoPlayerActivity.STREAM_TYPE.EPISODE);
        intent.putExtra("series_id", episode.id);
        intent.putExtra("dorsafen_content_id", episode.er_dorsafen_content_id);

        if (episode.hasParentTvSeries()) {
            intent.putExtra("id", episode.getParentTvSeriesId());
        }
        return intent;
    }

    private void handleServerError() {
        if (hasUI()) {
            getView().showServerError();
        }
    }

}
