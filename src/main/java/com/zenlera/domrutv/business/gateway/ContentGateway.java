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
 * Mixes loads through io.reactivex.p with conversions and checks that return plain values
 * immediately.
 */
public interface ContentGateway {

    io.reactivex.p<String> loadProgramName(long programId);
    io.reactivex.p<String> loadProgramTitle(long programId, long broadcastId);

    io.reactivex.p<Series> loadCatalogItem(Episode episode);

    io.reactivex.p<Episode> updateCatalogItem(Series series, Episode episode);

    io.reactivex.p<Episode> applyCatalogItem(Series series, Episode episode);

    io.reactivex.b_2 startDownload(long assetId, ContentType contentType, ViewerReaction dataCache);

    List<Content> toCategories(List<ContentBase> input);

    io.reactivex.p<List<ShowcaseItem>> loadAllItems();

    io.reactivex.p<List<ShowcaseItem>> loadChannelsForList(List<ShowcaseItem> input);

    io.reactivex.p<ShowcaseGroup> loadRecentChannels();

    io.reactivex.p<ShowcaseGroup> loadDefaultChannels();

    io.reactivex.p<ShowcaseGroup> loadChannelsFull();

    io.reactivex.p<ShowcaseGroup> loadChannelByName(String channelName);

    io.reactivex.p<com.a.a.f<ShowcaseGroup>> searchChannels(String value);

    /**
     * These three take the same int argument and return the same type. Only the method chosen
     * tells them apart.
     */
    io.reactivex.p<ShowcaseGroup> loadChannelsPage(int searchTagsCode);

    io.reactivex.p<ShowcaseGroup> loadChannelsByPage(int searchTagsCode);

    io.reactivex.p<ShowcaseGroup> loadChannelsByCategory(int searchTagsCode);

    /**
     * The id is a String here, while loadChannelDetail takes an int channelId.
     */
    io.reactivex.p<ShowcaseItem> loadChannelById(String id);

    /**
     * Same parameters and return type as loadGroupItems.
     */
    io.reactivex.p<List<ShowcaseItem>> loadGroupItemsList(ContentType contentType, long contentId);

    io.reactivex.p<List<ShowcaseItem>> loadGroupItems(ContentType contentType, long contentId);

    io.reactivex.p<ContentBase> loadRecordingItems(ContentType contentType, long contentId);

    io.reactivex.p<ShowcaseItem> loadChannelDetail(String login, String domain, int channelId);

    ArrayList<ShowcaseItem> toChannelArrayList(List<ShowcaseItem> showcaseList);

    /**
     * Uses android.util.Pair, while loadTripleChannels uses the project's Triplet.
     */
    io.reactivex.p<Pair<ShowcaseItem, ShowcaseItem>> loadPairedChannels();

    io.reactivex.p<Triplet<ShowcaseItem, ShowcaseItem, ShowcaseItem>> loadTripleChannels();

    Content buildSummary(List<ShowcaseItem> showcaseItemList);

    boolean hasValidItems(List<ShowcaseItem> showcaseItemList);
}
