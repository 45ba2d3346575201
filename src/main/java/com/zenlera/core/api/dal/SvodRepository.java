/*
 * Serves compilations held by the base CachedRepository and the movies tied to them.
 * loadFromNetwork feeds the base class, and the lookup methods read getData and pick the first
 * compilation matching a numeric id or an extid, returning an Optional so a miss is not an error.
 * getAssetsForId passes the chosen compilation's assets to the assets repository, while
 * getNewSeriesForId asks the billing API directly.
 */
package com.zenlera.core.api.dal;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.Compilation;
import com.zenlera.core.api.entities.Movie;
import com.zenlera.core.utils.cache.ICache;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.BackpressureStrategy;

public class SvodRepository extends CachedRepository<Compilation.CompilationList> {

    public SvodRepository(ICache cache) {
        super(cache);
    }

    @Override
    protected Observable<Compilation.CompilationList> loadFromNetwork() {
        // Converts the RxJava 2 API call into an RxJava 1 Observable, buffering items a slow
        // subscriber has not yet requested, then unwraps the response's collection.
        return RxJavaInterop.toV1Observable(ErCore.api().requestCompilations(), BackpressureStrategy.BUFFER).map(rsl -> rsl.collection);
    }

    public Observable<List<Movie>> getAssetsForId(long id) {
        return getData().map(compilations -> Stream.of(compilations)
                .filter(value -> value.id == id)
                .findFirst())
                .flatMap(optional -> optional.isPresent()
                        ? ErCore.repos().assets().getMovies(optional.get().assets)
                        : Observable.just(Collections.<Movie>emptyList()));
    }

    public Observable<List<Movie>> getNewSeriesForId(long id) {
        return ErCore.billingApi().getCompilationNewSeries(id).map(movieListResult -> movieListResult.latest_episodes);
    }

    public Observable<Optional<Compilation>> getCompilationById(long id) {
        return getData().map(compilations -> Stream.of(compilations)
                .filter(value -> value.id == id)
                .findFirst());
    }

    public Observable<Optional<Compilation>> getCompilationByExtid(String extid) {
        return getData().map(compilations -> Stream.of(compilations)
                .filter(value -> value.extid.equals(extid))
                .findFirst());
    }

    @Override
    protected Class<Compilation.CompilationList> getDataClass() {
        return Compilation.CompilationList.class;
    }
}
