/*
 * Loads the new episodes of one compilation, fetches their parent series with a single batched
 * movie request, and gives the view a list of (episode, series) pairs. Selecting an episode either
 * resolves its HLS stream URL and asks the view to play it, or asks the view to offer purchase.
 * setCompilationId has to be called before searchEpisodes, because the stored id is what gets
 * queried. Every view call is guarded by hasUI, and each subscription is handed to autorelease.
 */
package com.zenlera.domrutv.features.tile.models;

import android.content.Intent;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.ApiHelper;
import com.zenlera.core.api.entities.Movie;
import com.zenlera.core.api.entities.Url;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.features.tile.interfaces.ITileEpisodesView;
import com.zenlera.domrutv.ui.VideoPlayerActivity;
import com.zenlera.domrutv.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.BackpressureStrategy;
import rx.Observable;

public class TileEpisodesModel extends TileBaseModel<ITileEpisodesView> {

    /**
     * Compilation whose new series are requested; it stays 0 until setCompilationId sets it.
     */
    private long mCompilationsId;

    public void setCompilationId(long compilationId) {
        mCompilationsId = compilationId;
    }

    /**
     * Chains two requests: the episode list for mCompilationsId, then one getMovies call for all
     * their parents. An error in either step is logged, and the view gets an empty list.
     */
    public void searchEpisodes() {
        autorelease(ErCore.repos().compilations().getNewSeriesForId(mCompilationsId)
                .flatMap(episodes -> {
                    int size = episodes.size();
                    // With no episodes the second request is skipped, and an empty pair is
                    // emitted; processPair turns that into an empty list for the view.
                    if (size == 0) {
                        return Observable.just(new Pair<List<Movie>, Movie.MoviesResult>(Collections.emptyList(), new Movie.MoviesResult()));
                    }
                    // The first package id of each episode is taken as its parent series id;
                    // episodes with packageId[0] of 7, 9 and 7 give the query "7,9,7", duplicates
                    // included.
                    Long[] ids = new Long[size];
                    for (int i = 0; i < size; i++) {
                        ids[i] = episodes.get(i).packageId[0];
                    }
                    // The getMovies result is bridged to a v1 Observable with buffering so it can
                    // be returned from this v1 flatMap.
                    return RxJavaInterop.toV1Observable(ErCore.api().getMovies(TextUtils.join(",", ids)), BackpressureStrategy.BUFFER)
                            .map(tvSeries -> new Pair<List<Movie>, Movie.MoviesResult>(episodes, tvSeries));
                })
                .subscribe(
                        this::processPair,
                        t -> {
                            Logger.w("TileEpisodesModel", "searchEpisodes", t);
                            if (hasUI()) {
                                getView().setEpisodeItems(Collections.emptyList());
                            }
                        }
                ));
    }

    /**
     * Matches each episode against every series whose id equals the episode's first package id,
     * using a nested loop over both lists. An episode that matches two series entries yields two
     * pairs. One with no match still appears, paired with null.
     */
    private void processPair(Pair<List<Movie>, Movie.MoviesResult> moviePair) {
        if (moviePair == null || moviePair.first == null || moviePair.first.isEmpty()) {
            if (hasUI()) {
                getView().setEpisodeItems(Collections.emptyList());
            }
        } else {
            List<Movie> episodesList = moviePair.first;
            List<Movie> tvSeriesList = moviePair.second.collection;
            int episodesSize = episodesList.size();
            int tvSeriesSize = tvSeriesList.size();
            // The capacity is only an initial size; the list grows past it when there are
            // duplicate matches.
            List<Pair<Movie, Movie>> pairList = new ArrayList<>(Math.max(episodesSize, tvSeriesSize));

            for (int i = 0; i < episodesSize; i++) {
                Movie episode = episodesList.get(i);
                boolean isParentFound = false;
                for (int j = 0; j < tvSeriesSize; j++) {
                    Movie movie = tvSeriesList.get(j);
                    if (episode.packageId[0] == movie.id) {
                        pairList.add(new Pair<>(episodesList.get(i), tvSeriesList.get(j)));
                        isParentFound = true;
                    }
                }

                if (!isParentFound) {
                    pairList.add(new Pair<>(episodesList.get(i), null));
                }
            }
            if (hasUI()) {
                getView().setEpisodeItems(pairList);
            }
        }
    }

    @Override
    public void select(Movie movie) {
        processEpisode(movie);
    }

    /**
     * When Utils.canWatchVideo allows it, the HLS URL is taken from the second element of the
     * response and passed to the view with the age rating. A failed URL request shows a server
     * error. Otherwise the view is asked to sell the episode's rootAssetId.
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

    /**
     * Packs the stream URL and episode details as player extras; "id" is added only when the
     * episode has a parent series, so it is absent otherwise.
     */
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
