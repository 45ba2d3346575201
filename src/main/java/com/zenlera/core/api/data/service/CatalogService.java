/*
 * Reloadable ShowcaseGroup source that adds lookups by schedule item, content key, tag and search
 * text. It also offers offset and live pages, search suggestions, previews, file downloads, rating
 * and viewing-progress updates, and a channel package list. Most lookups emit an Optional, so a
 * missing result can arrive as an empty value. setEstimate and setViewStatus report only
 * completion or failure through a Completable.
 */
package com.zenlera.core.api.data.service;

import com.annimon.stream.Optional;
import com.zenlera.core.api.entities.PreviewObject;
import com.zenlera.core.api.entities.ScheduleItem;
import com.zenlera.core.api.bundle.PackageList;
import com.zenlera.core.api.model.state.ItemEstimate;
import com.zenlera.core.api.model.state.PlaybackProgress;
import com.zenlera.core.api.models.AgeAudience;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.api.showcase.ShowcaseListResponse;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.showcase.model.ShowcaseGroup;
import com.zenlera.core.utils.PageRequest;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;
import okhttp3.ResponseBody;

public interface CatalogService extends ReloadableService<ShowcaseGroup> {

    Observable<Optional<ShowcaseGroup>> fetchProgram(ScheduleItem scheduleItem, long channelId);
    Observable<Optional<ShowcaseGroup>> fetchProgramByKey(ContentType contentType, long id);
    Observable<Optional<ShowcaseGroup>> fetchShowcaseItemDetails(ContentType contentType, long id);
    Observable<Optional<ShowcaseGroup>> fetchByTag(String tag);
    Observable<Optional<ShowcaseGroup>> fetchSearchPage(String text);

    /**
     * Only fetchShowcase returns Showcase2, and it pages with a PageRequest, unlike the
     * offset-based fetchPage and fetchLivePage.
     */
    Observable<Optional<Showcase2>> fetchShowcase(String urn, String text, PageRequest pageRequest);

    Observable<Optional<ShowcaseGroup>> fetchPage(int offset);
    Observable<Optional<ShowcaseGroup>> fetchLivePage(int offset);

    Observable<Optional<ShowcaseListResponse>> fetchSearchSuggests(String title, String suggestTypes, String groupBy, long limit, AgeAudience adult);

    Observable<PreviewObject> fetchPreview(String link);

    /**
     * Emits the raw OkHttp ResponseBody, which the subscriber must read and close.
     */
    Observable<ResponseBody> downloadFile(String fileUrl);

    Completable setEstimate(ItemEstimate estimate);

    Completable setViewStatus(PlaybackProgress progress);

    Observable<List<PackageList>> fetchChannels();

}
