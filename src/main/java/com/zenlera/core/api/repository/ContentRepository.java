/*
 * Serves catalog screens from the middleware: pages by name or tag, search and suggestions,
 * showcases, item details, channels and previews. Almost every call composes retryOnError and
 * wraps the response's data field in Optional.ofNullable, so a missing data field arrives as an
 * empty Optional rather than an error. Query maps come from three builders: paging with a fixed
 * limit, showcase paging that also reads the selected filters, and fixed detail limits. The value
 * cached by the base class is the first library page, and writes of view status or estimates first
 * wipe memory.
 */
package com.zenlera.core.api.repository;

import android.text.TextUtils;

import com.annimon.stream.Optional;
import com.zenlera.core.api.CdnMiddleWareService;
import com.zenlera.core.api.NewMiddleWareService;
import com.zenlera.core.api.entities.PreviewObject;
import com.zenlera.core.api.entities.ScheduleItem;
import com.zenlera.core.api.bundle.PackageList;
import com.zenlera.core.api.model.state.ItemEstimate;
import com.zenlera.core.api.model.state.PlaybackProgress;
import com.zenlera.core.api.models.AgeAudience;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.CatalogService;
import com.zenlera.core.api.data.service.FilterService;
import com.zenlera.core.api.entities.filters.Filter;
import com.zenlera.core.api.entities.filters.FilterType;
import com.zenlera.core.api.entities.filters.Filterable;
import com.zenlera.core.api.showcase.ShowcaseListResponse;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.showcase.model.ShowcaseGroup;
import com.zenlera.core.utils.PageRequest;
import com.zenlera.core.utils.PlayerRxTransformers;
import com.zenlera.core.utils.storage2.Storage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Observable;
import okhttp3.ResponseBody;

public class ContentRepository extends BaseRepository<ShowcaseGroup> implements CatalogService {
    private NewMiddleWareService newService;
    private CdnMiddleWareService cdnService;
    private FilterService filterService;

    public ContentRepository(AuthService stateSource, Storage storage, NewMiddleWareService newService, CdnMiddleWareService cdnService, FilterService filterService) {
        super(stateSource);
        this.newService = newService;
        this.cdnService = cdnService;
        this.filterService = filterService;
    }

    @Override
    protected Observable<Optional<ShowcaseGroup>> fetchRemote() {
        // Logged-out users get the first library page, requested with offset 0 and limit 10.
        return fetchPage(0);
    }

    @Override
    protected Observable<ShowcaseGroup> fetchRemoteData() {
        // Logged-in users get the same request, passed through the player item transformer before
        // the base class wraps it again in an Optional.
        return fetchPage(0).compose(PlayerRxTransformers::itemTransformer);
    }

    @Override
    public Observable<Optional<ShowcaseGroup>> fetchByTag(String tag) {
        // The tag is sent with no extra query parameters.
        return newService.getPageByUrn(tag, new HashMap<>()).compose(this::retryOnError).map(value -> Optional.ofNullable(value.data));
    }

    @Override
    public Observable<Optional<ShowcaseGroup>> fetchPage(int offset) {
        // Uses the page name "library" with buildOffsetParams paging; fetchLivePage takes the same
        // path with "live".
        return loadPageByName("library", offset);
    }

    @Override
    public Observable<Optional<ShowcaseGroup>> fetchLivePage(int offset) {
        return loadPageByName("live", offset);
    }

    @Override
    public Observable<Optional<ShowcaseGroup>> fetchSearchPage(String text) {
        return newService.getSearchPage(text).compose(this::retryOnError).map(value -> Optional.ofNullable(value.data));
    }

    @Override
    public Observable<Optional<ShowcaseListResponse>> fetchSearchSuggests(String title, String suggestTypes, String groupBy,
                                                     long limit, AgeAudience adult) {
        // A null adult sends null. Otherwise its toString() is sent.
        return newService.getSearchSuggests(title, suggestTypes, groupBy, limit,
                adult == null ? null : adult.toString()).compose(this::retryOnError)
                .map(value -> Optional.ofNullable(value.data));
    }

    @Override
    public Observable<Optional<Showcase2>> fetchShowcase(String urn, String text, PageRequest pageRequest) {
        // The query map may be empty, because buildShowcaseParams adds nothing unless a positive
        // page is requested.
        return newService.getShowcaseByUrn(urn, buildShowcaseParams(text, pageRequest)).compose(this::retryOnError).map(value -> Optional.ofNullable(value.data));
    }

    @Override
    public Observable<Optional<ShowcaseGroup>> fetchProgramByKey(ContentType source, long id) {
        // String.valueOf turns a null source into "null", whereas fetchShowcaseItemDetails calls
        // source.toString() and throws on null.
        return newService.getDetails(String.valueOf(source), id).compose(this::retryOnError).map(value -> Optional.ofNullable(value.data));
    }

    @Override
    public Observable<Optional<ShowcaseGroup>> fetchShowcaseItemDetails(ContentType source, long id) {
        // Unlike fetchProgramByKey, this call sends the fixed detail limits.
        return newService.getDetailsForShowcaseItem(source.toString(), id, buildDetailParams()).compose(this::retryOnError).map(value -> Optional.ofNullable(value.data));
    }

    @Override
    public Observable<Optional<ShowcaseGroup>> fetchProgram(ScheduleItem entry, long id) {
        // The schedule entry supplies its id and start, alongside the separate id argument.
        return newService.getDetailsForShowcaseSchedule(entry.id, id, entry.start, buildDetailParams()).compose(this::retryOnError).map(value -> Optional.ofNullable(value.data));
    }

    private Observable<Optional<ShowcaseGroup>> loadPageByName(String tag, int offset) {
        return newService.getPage(tag, buildOffsetParams(offset)).compose(this::retryOnError).map(value -> Optional.ofNullable(value.data));
    }

    @Override
    public Observable<List<PackageList>> fetchChannels() {
        // Channels are returned as the raw data list, without an Optional.
        return newService.getChannels().compose(this::retryOnError).map(value -> value.data);
    }

    private Map<String, String> buildShowcaseParams(String text, PageRequest pageRequest) {
        Map<String, String> map = new HashMap<>();
        // Text, filters and paging are sent only for page 1 or higher; otherwise the map stays
        // empty. For example, page 2, limit 20, offset 0, text "news" and no selected filters give
        // text=news, page=2, limit=20 and no offset key.
        if (pageRequest.getPage() > 0) {
            if (!TextUtils.isEmpty(text)) {
                map.put("text", text);
            }
            String filters = selectedFilters();
            if (!filters.isEmpty()) {
                map.put("filter", filters);
            }
            map.put("page", String.valueOf(pageRequest.getPage()));
            map.put("limit", String.valueOf(pageRequest.getLimit()));
            if (pageRequest.getOffset() > 0) {
                map.put("offset", String.valueOf(pageRequest.getOffset()));
            }
        }
        return map;
    }

    /**
     * The names of the filters chosen on the filter screen, comma separated, e.g. "Ком,201".
     */
    private String selectedFilters() {
        List<String> names = new ArrayList<>();
        // blockingFirst blocks the calling thread until filterService emits its first list, and
        // throws if the stream completes without one.
        for (Filter filter : filterService.fetchFilters().blockingFirst()) {
            for (Filterable filterable : filter.getFilters()) {
                // Only entries that are both selected and of type FILTER are sent.
                if (filterable.isSelected() && filterable.getType() == FilterType.FILTER) {
                    names.add(filterable.getName());
                }
            }
        }
        // When nothing matches, the join gives an empty string, which buildShowcaseParams then
        // omits.
        return TextUtils.join(",", names);
    }

    private Map<String, String> buildOffsetParams(int offset) {
        Map<String, String> parameters = new HashMap<>();
        // A negative offset sends no paging keys at all; otherwise the limit is fixed at 10, so
        // offset 20 gives offset=20, limit=10.
        if (offset >= 0) {
            parameters.put("offset", String.valueOf(offset));
            parameters.put("limit", String.valueOf(10));
        }

        return parameters;
    }

    private Map<String, String> buildDetailParams() {
        Map<String, String> params = new HashMap<>();
        // Fixed values: 1 for the page, item and child showcase limits, and 3 for child items.
        params.put("limit", String.valueOf(1));
        params.put("itemLimit", String.valueOf(1));
        params.put("childrenShowcaseLimit", String.valueOf(1));
        params.put("childrenItemLimit", String.valueOf(3));
        return params;
    }

    @Override
    public Completable setViewStatus(PlaybackProgress progress) {
        // Memory is wiped when this method is called, not when the returned Completable is
        // subscribed, and the wipe stands even if the request later fails.
        wipeMemory();
        // The Completable ignores emitted items and completes or fails together with the request.
        return Completable.fromObservable(newService.setViewStatus(progress).compose(this::retryOnError));
    }

    @Override
    public Completable setEstimate(ItemEstimate estimate) {
        wipeMemory();
        // Same order as setViewStatus: the memory wipe happens before the request is subscribed.
        return Completable.fromObservable(newService.setEstimate(estimate).compose(this::retryOnError));
    }

    @Override
    public Observable<PreviewObject> fetchPreview(String urn) {
        // This call subscribes on io.reactivex.schedulers.Schedulers.io(), the same scheduler as downloadFile.
        return cdnService.requestPreviews(urn).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> downloadFile(String link) {
        // The link is passed to the CDN service unchanged.
        return cdnService.loadPreviews(link).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }
}
