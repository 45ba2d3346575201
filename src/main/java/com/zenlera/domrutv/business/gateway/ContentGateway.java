package com.zenlera.domrutv.business.gateway;

import android.util.Pair;

import com.zenlera.core.api.catalog.Content;
import com.zenlera.core.api.catalog.Episode;
import com.zenlera.core.api.catalog.Series;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.api.models.ViewerReaction;
import com.zenlera.core.api.showcase.model.ShowcaseGroup;
import com.zenlera.core.api.showcase.items.ShowcaseItem;
import com.zenlera.core.utils.Triplet;

import java.util.ArrayList;
import java.util.List;

/**
 * Mixes loads through io.reactivex.Observable with conversions and checks that return plain values
 * immediately.
 */
public interface ContentGateway {

    io.reactivex.Observable<String> loadProgramName(long programId);
    io.reactivex.Observable<String> loadProgramTitle(long programId, long broadcastId);

    io.reactivex.Observable<Series> loadCatalogItem(Episode episode);

    io.reactivex.Observable<Episode> updateCatalogItem(Series series, Episode episode);

    io.reactivex.Observable<Episode> applyCatalogItem(Series series, Episode episode);

    io.reactivex.Completable startDownload(long assetId, ContentType contentType, ViewerReaction dataCache);

    List<Content> toCategories(List<ContentBase> input);

    io.reactivex.Observable<List<ShowcaseItem>> loadAllItems();

    io.reactivex.Observable<List<ShowcaseItem>> loadChannelsForList(List<ShowcaseItem> input);

    io.reactivex.Observable<ShowcaseGroup> loadRecentChannels();

    io.reactivex.Observable<ShowcaseGroup> loadDefaultChannels();

    io.reactivex.Observable<ShowcaseGroup> loadChannelsFull();

    io.reactivex.Observable<ShowcaseGroup> loadChannelByName(String channelName);

    io.reactivex.Observable<com.annimon.stream.Optional<ShowcaseGroup>> searchChannels(String value);

    /**
     * These three take the same int argument and return the same type. Only the method chosen
     * tells them apart.
     */
    io.reactivex.Observable<ShowcaseGroup> loadChannelsPage(int searchTagsCode);

    io.reactivex.Observable<ShowcaseGroup> loadChannelsByPage(int searchTagsCode);

    io.reactivex.Observable<ShowcaseGroup> loadChannelsByCategory(int searchTagsCode);

    /**
     * The id is a String here, while loadChannelDetail takes an int channelId.
     */
    io.reactivex.Observable<ShowcaseItem> loadChannelById(String id);

    /**
     * Same parameters and return type as loadGroupItems.
     */
    io.reactivex.Observable<List<ShowcaseItem>> loadGroupItemsList(ContentType contentType, long contentId);

    io.reactivex.Observable<List<ShowcaseItem>> loadGroupItems(ContentType contentType, long contentId);

    io.reactivex.Observable<ContentBase> loadRecordingItems(ContentType contentType, long contentId);

    io.reactivex.Observable<ShowcaseItem> loadChannelDetail(String login, String domain, int channelId);

    ArrayList<ShowcaseItem> toChannelArrayList(List<ShowcaseItem> showcaseList);

    /**
     * Uses android.util.Pair, while loadTripleChannels uses the project's Triplet.
     */
    io.reactivex.Observable<Pair<ShowcaseItem, ShowcaseItem>> loadPairedChannels();

    io.reactivex.Observable<Triplet<ShowcaseItem, ShowcaseItem, ShowcaseItem>> loadTripleChannels();

    Content buildSummary(List<ShowcaseItem> showcaseItemList);

    boolean hasValidItems(List<ShowcaseItem> showcaseItemList);
}
