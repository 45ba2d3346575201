/*
 * Serves the movies compilation page from the middleware through the login-aware repository base.
 * Both login states request the first page with offset 0 and limit 10, and fetchPage serves later
 * offsets.
 */
package com.zenlera.core.api.repository;

import com.annimon.stream.Optional;
import com.zenlera.core.api.NewMiddleWareService;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.PageService;
import com.zenlera.core.api.showcase.model.ShowcaseGroup;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

public class MoviesCompilationRepository extends BaseRepository<ShowcaseGroup> implements PageService {

    private NewMiddleWareService service;

    public MoviesCompilationRepository(AuthService authService, NewMiddleWareService service) {
        super(authService);
        this.service = service;
    }

    @Override
    protected Observable<Optional<ShowcaseGroup>> fetchRemote() {
        return fetchPage(0);
    }

    @Override
    protected Observable<ShowcaseGroup> fetchRemoteData() {
        // Optional::get throws when the page has no data, so in that case the logged-in stream
        // ends with an error instead of an empty value.
        return fetchPage(0).map(Optional::get);
    }

    @Override
    public Observable<Optional<ShowcaseGroup>> fetchPage(int offset) {
        return service.getPage("movies-compilation", buildPageParams(offset, 10)).compose(this::retryOnError).map(value -> Optional.ofNullable(value.data));
    }

    private Map<String, String> buildPageParams(int offset, int size) {
        Map<String, String> map = new HashMap<>();
        // A negative offset leaves the map empty, so no paging keys are sent; offset 30 with size
        // 10 gives offset=30, limit=10.
        if (offset >= 0) {
            map.put("offset", String.valueOf(offset));
            map.put("limit", String.valueOf(size));
        }
        return map;
    }
}
