/*
 * Implements the playback gateway by passing each call to one of the injected services and
 * reshaping the reactive result. Schedule lookups run the schedule through the shared item
 * transformer, resolve each schedule item into its full details through loadPlaybackInfo, and
 * retry with backoff. loadPlaybackInfo fetches a program by key and unwraps the optional showcase
 * group into its showcase list. It then emits only the first item of the first showcase, or fails
 * with NoSuchElementException when there is none. The services are set once in the constructor and
 * the fields are final.
 */
package com.zenlera.domrutv.business.impl;

import android.text.TextUtils;

import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.CatalogService;
import com.zenlera.core.api.data.service.ChannelService;
import com.zenlera.core.api.data.service.MovieAssetService;
import com.zenlera.core.api.entities.AssetOffset;
import com.zenlera.core.api.entities.PreviewObject;
import com.zenlera.core.api.entities.ScheduleItem;
import com.zenlera.core.api.entities.Url;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.catalog.Broadcast;
import com.zenlera.core.api.model.state.PlaybackProgress;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.showcase.model.ShowcaseGroup;
import com.zenlera.core.utils.PageRequest;
import com.zenlera.core.utils.PlayerRxTransformers;
import com.zenlera.domrutv.business.BusinessBase;
import com.zenlera.domrutv.business.gateway.PlaybackGateway;

import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

public class ContentRepository extends BusinessBase
        implements PlaybackGateway {

    /**
     * Serves schedule, archive URL and channel URL lookups.
     */
    private final ChannelService channelApi;

    /**
     * Serves asset offsets and movie URLs at a given offset.
     */
    private final MovieAssetService assetApi;
    private final CatalogService catalogApi;
    private final AuthService authApi;

    public ContentRepository(MovieAssetService movieAssetApi,
                             ChannelService channelApi,
                             AuthService authApi,
                             CatalogService catalogApi) {
        this.assetApi = movieAssetApi;
        this.channelApi = channelApi;
        this.authApi = authApi;
        this.catalogApi = catalogApi;
    }

    @Override
    public Observable<List<AssetOffset>> loadAssetOffsets(List<Long> movieIds) {
        return assetApi.fetchAssetOffsets(movieIds);
    }

    @Override
    public Observable<Broadcast> loadBookmarkOptions(long channelId, long timeInMs, boolean allowArchive) {
        // Each schedule item becomes a Broadcast through a second request. Because
        // retryWithBackoff is composed last, it receives the whole chain, including that detail
        // request.
        return channelApi.fetchScheduleFiltered(channelId, timeInMs, allowArchive)
                .compose(PlayerRxTransformers::itemTransformer)
                .flatMap(scheduleItem -> loadScheduleDetail(scheduleItem))
                .compose(PlayerRxTransformers::retryWithBackoff);
    }

    /**
     * Looks up full details by the schedule item's id. cast ends the stream with
     * ClassCastException if the detail is not a Broadcast.
     */
    private ObservableSource loadScheduleDetail(ScheduleItem scheduleItem) throws Exception {
        return loadPlaybackInfo(ContentType.SCHEDULE, scheduleItem.id)
                .cast(Broadcast.class);
    }

    @Override
    public Observable<Broadcast> loadBookmark(long channelId, long timeInMs) {
        // Same chain as loadBookmarkOptions, but it uses the unfiltered schedule fetch and takes
        // no archive flag.
        return channelApi.fetchSchedule(channelId, timeInMs)
                .compose(PlayerRxTransformers::itemTransformer)
                .flatMap(scheduleItem -> loadSchedule(scheduleItem))
                .compose(PlayerRxTransformers::retryWithBackoff);
    }

    /**
     * Same lookup as loadScheduleDetail.
     */
    private ObservableSource loadSchedule(ScheduleItem scheduleItem) throws Exception {
        return loadPlaybackInfo(ContentType.SCHEDULE, scheduleItem.id)
                .cast(Broadcast.class);
    }

    @Override
    public Observable<Url> loadStreamUrl(long channelId) {
        return channelApi.fetchArchiveUrl(channelId);
    }

    @Override
    public Observable<Url> loadPreviewUrl(long contentId) {
        return channelApi.fetchChannelUrl(contentId);
    }

    @Override
    public Observable<ShowcaseGroup> loadTitleInfo(String itemId) {
        return catalogApi.fetchByTag(itemId)
                .compose(PlayerRxTransformers::itemTransformer);
    }

    @Override
    public Observable<Showcase2> loadTitleAtIndex(String itemId, final int positionIndex) {
        // positionIndex reaches the service only as the PageRequest's third argument. The first
        // two arguments are fixed at 0 and 100 for every call, and the second service argument is
        // always an empty string.
        return catalogApi.fetchShowcase(itemId, "", new PageRequest(0, 100, positionIndex))
                .compose(PlayerRxTransformers::itemTransformer);
    }

    @Override
    public Observable<String> loadOffsetText(long movieId, long offsetInMillis) {
        // Each Url goes through extractUrl, so an empty url ends the stream with
        // IllegalArgumentException instead of emitting an empty string.
        return assetApi.fetchMovieUrl(movieId, offsetInMillis)
                .map(url -> extractUrl(url));

    }

    @Override
    public Completable startPlayback(long id, ContentType contentType, long timeInSec, long pauseInMillis) {
        // The arguments are packed unchanged into the progress object and sent as the view status.
        // The Completable finishes when the service call does.
        PlaybackProgress progress = new PlaybackProgress(id, contentType, timeInSec, pauseInMillis);
        return catalogApi.setViewStatus(progress);
    }


    @Override
    public Observable<ContentBase> loadPlaybackInfo(ContentType contentType, long channelId) {
        // Example: if the first showcase has items [A, B], only A is emitted. An absent group, an
        // empty showcase list, or a first showcase with null or empty items gives
        // NoSuchElementException.
        return catalogApi.fetchProgramByKey(contentType, channelId)
                .map(ContentRepository::extractItems)
                .flatMap(ContentRepository::getFirstDetail);
    }

    @Override
    public Observable<PreviewObject> loadPreview(String linkedResourceUri) {
        return catalogApi.fetchPreview(linkedResourceUri);
    }

    @Override
    public Observable<ResponseBody> downloadResponse(String url) {
        // Only this call is moved onto the io scheduler here. The other methods leave threading to
        // the caller or the service.
        return catalogApi.downloadFile(url).subscribeOn(Schedulers.io());
    }


    private String extractUrl(Url url) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one is rejected.
        if (TextUtils.isEmpty(url.url)) {
            throw new IllegalArgumentException("Url shouldn't be empty!");
        }
        return url.url;
    }

    /**
     * When isPresent() is false, the result is treated as having no showcases, and getFirstDetail then
     * turns that into an error.
     */
    private static List extractItems(com.annimon.stream.Optional ecomResult) throws Exception {
        if (ecomResult.isPresent()) {
            // A raw cast, so a present value that is not a ShowcaseGroup fails with
            // ClassCastException.
            ShowcaseGroup showcaseGroup = (ShowcaseGroup) ecomResult.get();
            return showcaseGroup.showcases;
        } else {
            return Collections.emptyList();
        }
    }

    // Emits the first item of the first showcase, or fails when there is none.
    private static ObservableSource getFirstDetail(List showcases) throws Exception {
        // Only the first showcase is examined. If it has no items, later showcases are not tried.
        if (!showcases.isEmpty()) {
            Showcase2 group = (Showcase2) showcases.get(0);
            if (group.items != null && !group.items.isEmpty()) {
                return Observable.just(group.items.get(0));
            }
        }
        return Observable.error(new NoSuchElementException("Cannot get detail item"));
    }


}
