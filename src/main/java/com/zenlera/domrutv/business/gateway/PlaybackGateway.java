/*
 * Declares playback calls: a Completable start report; bookmark, preview, title, offset and stream
 * URL loads; a raw okhttp3 ResponseBody download; and playback details by content type and id,
 * each as io.reactivex.Observable except startPlayback.
 */
package com.zenlera.domrutv.business.gateway;

import com.zenlera.core.api.catalog.Broadcast;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.entities.AssetOffset;
import com.zenlera.core.api.entities.PreviewObject;
import com.zenlera.core.api.entities.Url;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.api.showcase.model.ShowcaseGroup;
import com.zenlera.core.api.showcase.model.Showcase2;

import java.util.List;

import okhttp3.ResponseBody;

public interface PlaybackGateway {
    /**
     * Carries a time offset and a watch point, both longs, alongside the asset id.
     */
    io.reactivex.Completable startPlayback(long assetId, ContentType contentType, long timeOffset, long watchPoint);

    io.reactivex.Observable<Broadcast> loadBookmark(long channelId, long broadcastId);

    /**
     * Same ids as loadBookmark, plus an isShift flag.
     */
    io.reactivex.Observable<Broadcast> loadBookmarkOptions(long channelId, long broadcastId, boolean isShift);

    io.reactivex.Observable<PreviewObject> loadPreview(final String title);

    io.reactivex.Observable<Showcase2> loadTitleAtIndex(String title, int index);

    io.reactivex.Observable<ShowcaseGroup> loadTitleInfo(String title);

    /**
     * Emits the unparsed okhttp3 ResponseBody for the given preview URL string.
     */
    io.reactivex.Observable<ResponseBody> downloadResponse(String previewUrl);

    io.reactivex.Observable<String> loadOffsetText(long broadcastId, long timeFrom);

    io.reactivex.Observable<Url> loadPreviewUrl(long broadcastId);

    /**
     * Takes a list of broadcast ids and emits a list of AssetOffset values.
     */
    io.reactivex.Observable<List<AssetOffset>> loadAssetOffsets(List<Long> broadcastIds);

    io.reactivex.Observable<Url> loadStreamUrl(long channelId);

    io.reactivex.Observable<ContentBase> loadPlaybackInfo(ContentType contentType, long contentId);
}
