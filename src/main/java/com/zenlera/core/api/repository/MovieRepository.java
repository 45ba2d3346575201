/*
 * Gives movie asset access by forwarding stream-URL and offset lookups straight to the middleware
 * service instead of the generic cached fetch. get() and fetchFromNetwork() throw, so callers must
 * use the specific methods. Movies passed to cacheMovies go into a bounded LRU map keyed by id.
 */
package com.zenlera.core.api.repository;

import android.util.LruCache;

import com.zenlera.core.api.MiddleWareService;
import com.zenlera.core.api.entities.AssetOffset;
import com.zenlera.core.api.entities.Movie;
import com.zenlera.core.api.entities.Url;
import com.zenlera.core.api.data.service.MovieAssetService;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MovieRepository extends CachedRepository<List<Movie>> implements MovieAssetService {
    private Set<Long> movieIds = new HashSet<>();

    /**
     * Holds at most 1024 movies; adding more evicts the least recently used entry, and a repeated
     * id replaces the earlier movie.
     */
    private LruCache<Long, Movie> movieCache = new LruCache<>(1024);

    private MiddleWareService service;

    public MovieRepository(MiddleWareService service) {
        this.service = service;
    }

    @Override
    protected Observable<com.annimon.stream.Optional<List<Movie>>> fetchFromNetwork() {
        throw new RuntimeException("Not implemented, use other public methods");
    }

    @Override
    public Observable<com.annimon.stream.Optional<List<Movie>>> get() {
        throw new RuntimeException("Not implemented, use other public methods");
    }

    @Override
    public Observable<Url> fetchMovieUrl(long assetId, long resourceId) {
        return service.requestHlsURL(assetId, resourceId);
    }

    public void cacheMovies(Collection<Movie> movies) {
        for(Movie movie : movies) {
            movieCache.put(movie.id, movie);
        }
    }

    @Override
    public Observable<List<AssetOffset>> fetchAssetOffsets(List<Long> assetIds) {
        return service.getOffsetForVod(assetIds)
            .map(MovieRepository::extractOffsets);
    }

    /**
     * Unwraps the offsets response to its collection; the raw return type lets this method
     * reference fit the map in fetchAssetOffsets.
     */
    private static List extractOffsets(AssetOffset.OffsetsResult offsetsResult) throws Exception {
        return offsetsResult.collection;
    }

}
