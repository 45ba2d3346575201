/*
 * Hands out showcase data by URN. It keeps one observing repository per URN for plain pages, and
 * one per URN and query parameter combination for showcase searches. Repositories are created on
 * first request and kept in two maps, so repeated requests share the same stream and storage
 * entry. setForceRefresh and wipeMemory fan out to every repository created so far. Each nested
 * repository extends its cache key with its URN, and the query one also with its parameters, so
 * their stored data do not overlap.
 */
package com.zenlera.core.api.repository;

import android.text.TextUtils;
import android.util.Pair;

import com.annimon.stream.Optional;
import com.zenlera.core.api.NewMiddleWareService;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.StatusService;
import com.zenlera.core.api.response.typed.DetailResponse;
import com.zenlera.core.api.response.typed.ItemResponse;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.showcase.model.ShowcaseGroup;
import com.zenlera.core.utils.PageRequest;
import com.zenlera.core.utils.storage2.Storage;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

public class StatusRepository implements StatusService {
    private final Map<String, ShowcaseGroupRepository> groupCache = new HashMap<>();
    /**
     * Keyed by URN plus the parameter map. Pair and HashMap compare by content, so an equal query
     * built again finds the existing repository.
     */
    private final Map<Pair<String, Map<String, String>>, ShowcaseQueryRepository> queryCache = new HashMap<>();
    private final AuthService authService;
    private final Storage storage;
    private final NewMiddleWareService middleWare;

    public StatusRepository(AuthService authService, Storage storage, NewMiddleWareService middleWare) {
        this.authService = authService;
        this.storage = storage;
        this.middleWare = middleWare;
    }

    @Override
    public Observable<Optional<ShowcaseGroup>> fetchStatus(String urn) {
        if (!groupCache.containsKey(urn)) {
            groupCache.put(urn, new ShowcaseGroupRepository(authService, storage, middleWare, urn));
        }
        // Every call with this URN returns get() of the same repository.
        return groupCache.get(urn).get();
    }

    @Override
    public Observable<Optional<Showcase2>> fetchStatusWithQuality(String urn, String query, PageRequest pageRequest) {
        // The parameters are built before the lookup, so the key matches the page, limit, offset
        // and text actually sent.
        Map<String, String> params = buildQuery(query, pageRequest);
        Pair<String, Map<String, String>> key = new Pair<>(urn, params);
        if (!queryCache.containsKey(key)) {
            queryCache.put(key, new ShowcaseQueryRepository(authService, storage, middleWare, urn, params));
        }
        return queryCache.get(key).get();
    }

    public void setForceRefresh(boolean force) {
        for (ShowcaseGroupRepository repo : groupCache.values()) {
            repo.setForceRefresh(force);
        }
        for (ShowcaseQueryRepository repo : queryCache.values()) {
            repo.setForceRefresh(force);
        }
    }

    public void wipeMemory() {
        // Both maps are walked through the CachedRepository2 type, which provides wipeMemory.
        for (CachedRepository2 repo : groupCache.values()) {
            repo.wipeMemory();
        }
        for (CachedRepository2 repo : queryCache.values()) {
            repo.wipeMemory();
        }
    }

    /**
     * Nothing is added unless the page is positive, so a page of 0 or less sends no text and no
     * paging at all. Text is added only when non-empty, and offset only when positive. Example:
     * query news, page 2, limit 20 and offset 0 give text, page and limit but no offset.
     */
    private Map<String, String> buildQuery(String query, PageRequest pageRequest) {
        Map<String, String> params = new HashMap<>();
        if (pageRequest.getPage() > 0) {
            if (!TextUtils.isEmpty(query)) {
                params.put("text", query);
            }
            params.put("page", String.valueOf(pageRequest.getPage()));
            params.put("limit", String.valueOf(pageRequest.getLimit()));
            if (pageRequest.getOffset() > 0) {
                params.put("offset", String.valueOf(pageRequest.getOffset()));
            }
        }
        return params;
    }

    private static final class ShowcaseGroupRepository extends ObservingRepository<ShowcaseGroup> {
        private final NewMiddleWareService middleWare;
        private final String urn;

        ShowcaseGroupRepository(AuthService authService, Storage storage, NewMiddleWareService middleWare, String urn) {
            super(authService, storage);
            this.middleWare = middleWare;
            this.urn = urn;
        }

        @Override
        protected Observable<Optional<ShowcaseGroup>> fetchRemote() {
            return fetchRemoteData().map(Optional::ofNullable);
        }

        @Override
        protected Observable<ShowcaseGroup> fetchRemoteData() {
            // A fresh empty parameter map is sent, so plain pages are requested without paging.
            return middleWare.getPageByUrn(urn, new HashMap<>()).compose(this::retryOnError).map(ShowcaseGroupRepository::extractGroup);
        }

        private static ShowcaseGroup extractGroup(DetailResponse response) throws Exception {
            return response.data;
        }

        @Override
        protected Class<ShowcaseGroup> getDataClass() {
            return ShowcaseGroup.class;
        }

        @Override
        public String getCacheKey() {
            // Each URN gets its own storage entry.
            return super.getCacheKey() + "_" + this.urn;
        }
    }

    private static final class ShowcaseQueryRepository extends ObservingRepository<Showcase2> {
        private final NewMiddleWareService middleWare;
        private final Map<String, String> params;
        private final String urn;

        ShowcaseQueryRepository(AuthService authService, Storage storage, NewMiddleWareService middleWare, String urn, Map<String, String> parameters) {
            super(authService, storage);
            this.middleWare = middleWare;
            this.urn = urn;
            // The map is held as given and also serves as the queryCache key, so changing it would
            // alter both the request and its lookup.
            this.params = parameters;
        }

        @Override
        protected Observable<Optional<Showcase2>> fetchRemote() {
            return fetchRemoteData().map(Optional::ofNullable);
        }

        @Override
        protected Observable<Showcase2> fetchRemoteData() {
            return this.middleWare.getShowcaseByUrn(this.urn, this.params).compose(this::retryOnError).map(ShowcaseQueryRepository::extractShowcase);
        }

        private static Showcase2 extractShowcase(ItemResponse response) throws Exception {
            return response.data;
        }

        @Override
        protected Class<Showcase2> getDataClass() {
            return Showcase2.class;
        }

        @Override
        public String getCacheKey() {
            // The map's string form is part of the key, so each page or query of the same URN is
            // stored separately.
            return super.getCacheKey() + "_" + this.urn + "_" + this.params;
        }
    }
}
