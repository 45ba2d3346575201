/*
 * Declares catalog content access: stream URLs, episode navigation within a series, rating,
 * showcase groups by kind, tag, page or channel, content details, favorites and records, and
 * conversions of showcase or content lists. Loads arrive through io.reactivex.Observable and
 * rating through io.reactivex.Completable, while the list conversions and checks return at once.
 */
package com.zenlera.domrutv.business.gateway;

import android.util.Pair;

import com.zenlera.core.api.catalog.Content;
import com.zenlera.core.api.catalog.Episode;
import com.zenlera.core.api.catalog.Series;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.api.models.ViewerReaction;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.showcase.model.ShowcaseGroup;
import com.zenlera.core.utils.Triple;

import java.util.ArrayList;
import java.util.List;

/**
 * Mixes loads through io.reactivex.Observable with conversions and checks that return plain values
 * immediately.
 */
public interface ContentGateway {

    io.reactivex.Observable<String> getChannelUrl(long programId);
    /**
     * Needs a broadcast id as well as the program id, unlike getChannelUrl.
     */
    io.reactivex.Observable<String> getMovieUrl(long programId, long broadcastId);

    io.reactivex.Observable<Series> getSeriesForEpisode(Episode episode);

    /**
     * Takes both the series and the current episode; findPreviousEpisode takes the same pair.
     */
    io.reactivex.Observable<Episode> findNextEpisode(Series series, Episode episode);

    io.reactivex.Observable<Episode> findPreviousEpisode(Series series, Episode episode);

    io.reactivex.Completable rateContent(long assetId, ContentType contentType, ViewerReaction viewerReaction);

    /**
     * Takes ContentBase items and returns a Content list synchronously.
     */
    List<Content> toCategories(List<ContentBase> input);

    io.reactivex.Observable<List<Showcase2>> getHomeShowcases();

    /**
     * Takes an existing showcase list as input and emits a showcase list in return.
     */
    io.reactivex.Observable<List<Showcase2>> loadCatchupShowcases(List<Showcase2> input);

    io.reactivex.Observable<ShowcaseGroup> getMainShowcases();

    io.reactivex.Observable<ShowcaseGroup> getSecondaryShowcases();

    io.reactivex.Observable<ShowcaseGroup> getChannelShowcases();

    io.reactivex.Observable<ShowcaseGroup> getChannelState(String channelName);

    /**
     * The only ShowcaseGroup load here whose result is wrapped in com.annimon.stream.Optional.
     */
    io.reactivex.Observable<com.annimon.stream.Optional<ShowcaseGroup>> getShowcasesByTag(String value);

    io.reactivex.Observable<ShowcaseGroup> getMainShowcasesPage(int page);

    io.reactivex.Observable<ShowcaseGroup> getSecondaryShowcasesPage(int page);

    io.reactivex.Observable<ShowcaseGroup> getChannelShowcasesPage(int page);

    /**
     * The id is a String here, while loadShowcase takes an int channelId.
     */
    io.reactivex.Observable<Showcase2> getChannelsMenu(String id);

    /**
     * Same parameters and return type as getContentShowcases.
     */
    io.reactivex.Observable<List<Showcase2>> getContentShowcasesWithoutDetails(ContentType contentType, long contentId);

    io.reactivex.Observable<List<Showcase2>> getContentShowcases(ContentType contentType, long contentId);

    io.reactivex.Observable<ContentBase> getContentDetails(ContentType contentType, long contentId);

    /**
     * Takes login and domain strings together with an int channel id.
     */
    io.reactivex.Observable<Showcase2> loadShowcase(String login, String domain, int channelId);

    /**
     * Returns the concrete java.util.ArrayList type rather than List.
     */
    ArrayList<Showcase2> toChannelArrayList(List<Showcase2> showcaseList);

    /**
     * Uses android.util.Pair, while getFavoritesRecordsAndDetails uses the project's Triple.
     */
    io.reactivex.Observable<Pair<Showcase2, Showcase2>> getFavoritesAndRecords();

    io.reactivex.Observable<Triple<Showcase2, Showcase2, Showcase2>> getFavoritesRecordsAndDetails();

    /**
     * buildSummary and hasPlayableDetails both take a showcase list and answer synchronously.
     */
    Content buildSummary(List<Showcase2> showcaseItemList);

    boolean hasPlayableDetails(List<Showcase2> showcaseItemList);
}
