/*
 * Loads the channel-menu showcase page through the inherited caching of ObservingRepository,
 * unwrapping the data field of each page response. Callers observe the result through fetchState.
 */
package com.zenlera.core.api.repository;

import com.annimon.stream.Optional;
import com.zenlera.core.api.NewMiddleWareService;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.ChannelStateService;
import com.zenlera.core.api.response.typed.DetailResponse;
import com.zenlera.core.api.showcase.model.ShowcaseGroup;
import com.zenlera.core.utils.storage2.Storage;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Holds the "channels-menu" showcase page. Both fetchRemote and fetchRemoteData request the same first page of 10
 * items, with retry on error.
 */
public class ChannelStateRepository extends ObservingRepository<ShowcaseGroup> implements ChannelStateService {

    private final NewMiddleWareService middleWare;

    public ChannelStateRepository(AuthService authService, Storage storage, NewMiddleWareService middleWare) {
        super(authService, storage);
        this.middleWare = middleWare;
    }

    @Override
    protected Observable<Optional<ShowcaseGroup>> fetchRemote() {
        // A null data field becomes an empty Optional rather than an error.
        return middleWare.getPage("channels-menu", buildPageParams(1)).compose(this::retryOnError).map(ChannelStateRepository::wrapResult);
    }

    private static Optional<ShowcaseGroup> wrapResult(DetailResponse response) throws Exception {
        return Optional.ofNullable(response.data);
    }

    @Override
    protected Observable<ShowcaseGroup> fetchRemoteData() {
        return middleWare.getPage("channels-menu", buildPageParams(1)).compose(this::retryOnError).map(ChannelStateRepository::extractPage);
    }

    private static ShowcaseGroup extractPage(DetailResponse response) throws Exception {
        // Returns the data field unchanged, which may be null.
        return response.data;
    }

    @Override
    protected Class<ShowcaseGroup> getDataClass() {
        return ShowcaseGroup.class;
    }

    /**
     * Paging keys are added only for a positive page; page 0 or below yields an empty map, so no
     * paging is sent. Example: page 1 gives page=1 and limit=10.
     */
    private Map<String, String> buildPageParams(int page) {
        Map<String, String> params = new HashMap<>();
        if (page > 0) {
            params.put("page", String.valueOf(page));
            params.put("limit", String.valueOf(10));
        }
        return params;
    }

    @Override
    public Observable<Optional<ShowcaseGroup>> fetchState() {
        // Delegates to the inherited get() stream without any filtering.
        return get();
    }
}
