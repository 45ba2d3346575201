/*
 * Serves movie assets, episode searches, related content and HLS stream addresses from the app
 * API, keeping fetched movies in an in-memory cache keyed by movie id. getMovie and getMovies
 * check the cache first and request only the ids it lacks, storing what the server returns.
 * searchEpisodes uses getMovies to fetch each episode's parent series and pair them, and getHlsUrl
 * builds on getMovie. Network calls arrive as RxJava 2 streams and are converted to RxJava 1
 * observables with buffered backpressure.
 */
package com.zenlera.core.api.dal;

import android.support.annotation.NonNull;
import android.util.Pair;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.ApiHelper;
import com.zenlera.core.api.entities.Asset;
import com.zenlera.core.api.entities.Movie;
import com.zenlera.core.api.entities.ScheduleItem;
import com.zenlera.core.api.entities.Url;
import com.zenlera.core.api.entities.VODSearchResult;
import com.zenlera.core.utils.SearchParameters;
import com.google.common.base.Joiner;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.BackpressureStrategy;

public class AssetRepository extends Repository<List<Movie>> {

    @Override
    protected Observable<List<Movie>> loadFromNetwork() {
        return null;
    }

    /**
     * Shared by every lookup method and by cache(); entries are keyed by movie id, capped at 1000
     * and dropped an hour after their last write.
     */
    Cache<Long, Movie> movies;

    public AssetRepository() {
        movies = CacheBuilder.newBuilder().maximumSize(1000).expireAfterWrite(1, TimeUnit.HOURS).build();
    }

    // Pair<Episode, Series>
    public Observable<List<Pair<Movie, Movie>>> searchEpisodes(SearchParameters searchParameters) {
        // Each search result is treated as an episode whose first packageId is its parent series
        // id; all parents are loaded in one getMovies call and matched back to the episodes.
        return ApiHelper.searchVod(searchParameters, 10, 0)
                .map(new Func1<VODSearchResult, List>() {
                    @Override
                    public List call(VODSearchResult searchResult) {
                        return searchResult.collection;
                    }
                })
                .flatMap(new Func1<List, Observable<List<Pair<Movie, Movie>>>>() {
                    @Override
                    public Observable<List<Pair<Movie, Movie>>> call(final List episodes) {
                        int size = episodes.size();
                        // Example: episodes with package ids [40, 41] give ids [40, 41], which
                        // getMovies returns in that order, leaving out any the server does not
                        // return.
                        Long[] ids = new Long[size];
                        for (int i = 0; i < size; i++) {
                            ids[i] = ((Movie) episodes.get(i)).packageId[0];
                        }
                        return getMovies(ids).map(new Func1<List<Movie>, List<Pair<Movie, Movie>>>() {
                            @Override
                            public List<Pair<Movie, Movie>> call(List<Movie> tvSeries) {
                                return mapPairs(episodes, tvSeries);
                            }
                        });
                    }
                });
    }

    @Override
    public Observable<List<Movie>> getData() {
        // Always throws; data is reached through getMovie, getMovies and the related-content
        // methods instead.
        throw new RuntimeException("Not implemented, use other public methods");
    }

    public Observable<Movie> getMovie(final long id) {
        // A cache hit skips the network and emits on the Android main thread; a miss takes the
        // first movie of the response and stores it under the requested id, not the returned
        // movie's own id.
        Movie res = movies.getIfPresent(id);
        return (res != null)
                ? Observable.just(res).observeOn(AndroidSchedulers.mainThread())
                : RxJavaInterop.toV1Observable(ErCore.api()
                .getMovie(id), BackpressureStrategy.BUFFER)
                .map(new Func1<Movie.MoviesResult, Movie>() {
                    @Override
                    public Movie call(Movie.MoviesResult moviesResult) {
                        return moviesResult.collection.get(0);
                    }
                })
                .doOnNext(new Action1<Movie>() {
                    @Override
                    public void call(Movie movie) {
                        movies.put(id, movie);
                    }
                });
    }

    public Observable<List<Movie>> getMovies(final Long[] ids) {
        // Splits the requested ids into hits, collected in request order, and misses that still
        // need a network call.
        List<Long> misses = new ArrayList<Long>();
        final List<Movie> cached = new ArrayList<Movie>(ids.length);
        for (long id : ids) {
            Movie element = movies.getIfPresent(id);
            if (element != null) {
                cached.add(element);
            } else {
                misses.add(id);
            }
        }
        // When every id is cached the hits are emitted as is, already in request order; otherwise
        // the misses go out in one comma-joined request, e.g. ids [5, 7, 9] with 7 cached send
        // "5,9".
        return (misses.isEmpty())
                ? Observable.just(cached).observeOn(AndroidSchedulers.mainThread())
                : RxJavaInterop.toV1Observable(ErCore.api()
                .getMovies(Joiner.on(',').join(misses)), BackpressureStrategy.BUFFER)
                .doOnNext(new Action1<Movie.MoviesResult>() {
                    @Override
                    public void call(Movie.MoviesResult moviesResult) {
                        // Fetched movies are cached under their own ids before the merge below.
                        for (Movie movie : moviesResult.collection) {
                            movies.put(movie.id, movie);
                        }
                    }
                })
                .map(new Func1<Movie.MoviesResult, List<Movie>>() {
                    @Override
                    public List<Movie> call(Movie.MoviesResult moviesResult) {
                        // Fetched movies are appended after the hits, so the merged list is out of
                        // request order until the loop below rebuilds it.
                        cached.addAll(moviesResult.collection);
                        // Restore the order of the requested ids
                        List<Movie> sortedRes = new ArrayList<Movie>(ids.length);
                        // The needle carries only an id, so indexOf depends on Movie equality
                        // matching by id; ids the server did not return are left out, e.g. ids [5,
                        // 7, 9] with 7 cached and a response of [9] give [7, 9].
                        Movie needle = new Movie();
                        for (long id : ids) {
                            needle.id = id;
                            int location = cached.indexOf(needle);
                            if (location != -1) {
                                sortedRes.add(cached.get(location));
                            }
                        }
                        return sortedRes;
                    }
                });
    }

    /**
     * Pairs each episode with every series whose id equals the episode's first packageId,
     * comparing every episode against every series; an episode with no match is omitted, so the
     * result can be shorter than the episode list.
     */
    @NonNull
    private List<Pair<Movie, Movie>> mapPairs(List<Movie> episodes, List<Movie> tvSeries) {
        int episodesCount = episodes.size();
        int parentsCount = tvSeries.size();
        List<Pair<Movie, Movie>> pairedAssets
                = new ArrayList<Pair<Movie, Movie>>(Math.max(episodesCount, parentsCount));
        for (int i = 0; i < episodesCount; i++) {
            Movie episode = episodes.get(i);
            for (int k = 0; k < parentsCount; k++) {
                if (episode.packageId[0] == tvSeries.get(k).id) {
                    pairedAssets.add(new Pair<Movie, Movie>(episodes.get(i), tvSeries.get(k)));
                }
            }
        }
        return pairedAssets;
    }

    public Observable<List<Movie>> vodsRelatedToVod(long assetId) {
        // Names the attributes requested for each related asset; unlike vodsRelatedToSchedule,
        // these results are not added to the movie cache.
        final String fields = "id,title,text,extid,resources,ratings,year,duration,country,genres,offers,namespace,root_asset_id,package_id,tv_series_episode,payload";
        return RxJavaInterop.toV1Observable(ErCore.api()
                .requestRelatedVideoAsset(assetId, 0, 20, fields), BackpressureStrategy.BUFFER)
                .map(new Func1<Movie.Related, List<Movie>>() {
                    @Override
                    public List<Movie> call(Movie.Related related) {
                        return related.related;
                    }
                });
    }

    public Observable<List<Movie>> vodsRelatedToSchedule(long assetId) {
        // Related assets found through a schedule item are cached, so a later getMovie or
        // getMovies for them needs no request.
        return RxJavaInterop.toV1Observable(ErCore.api()
                .requestRelatedVideoAssetByEpg(assetId, 0, 20), BackpressureStrategy.BUFFER)
                .map(new Func1<Movie.Related, List<Movie>>() {
                    @Override
                    public List<Movie> call(Movie.Related related) {
                        return related.related;
                    }
                })
                .doOnNext(new Action1<List<Movie>>() {
                    @Override
                    public void call(List<Movie> list) {
                        cache(list);
                    }
                });
    }

    /**
     * Stores or replaces each movie under its id; with expireAfterWrite, a replaced entry's
     * one-hour lifetime restarts.
     */
    public void cache(List<Movie> movies) {
        for (Movie movie : movies) {
            this.movies.put(movie.id, movie);
        }
    }

    /**
     * Neither schedule lookup touches the movie cache; both only unwrap the schedule_items list
     * from the response.
     */
    public Observable<List<ScheduleItem>> schedulesRelatedToVod(long vodId) {
        return RxJavaInterop.toV1Observable(ErCore.api().getRelatedScheduleByAsset(vodId, 20L, 0L), BackpressureStrategy.BUFFER)
                .map(new Func1<ScheduleItem.ScheduleItemsResult, List<ScheduleItem>>() {
                    @Override
                    public List<ScheduleItem> call(ScheduleItem.ScheduleItemsResult res) {
                        return res.schedule_items;
                    }
                });
    }

    public Observable<List<ScheduleItem>> schedulesRelatedToSchedule(long scheduleId) {
        return RxJavaInterop.toV1Observable(ErCore.api()
                .getRelatedScheduleItems(scheduleId, 0L, 20L), BackpressureStrategy.BUFFER)
                .map(new Func1<ScheduleItem.ScheduleItemsResult, List<ScheduleItem>>() {
                    @Override
                    public List<ScheduleItem> call(ScheduleItem.ScheduleItemsResult res) {
                        return res.schedule_items;
                    }
                });
    }

    /**
     * Resolves the movie through getMovie, so a cached movie needs no lookup request, then hands
     * it to ApiHelper.requestHlsURL.
     */
    public Observable<Pair<Asset, Url>> getHlsUrl(long id) {
        return getMovie(id)
                .flatMap(new Func1<Movie, Observable<Pair<Asset, Url>>>() {
                    @Override
                    public Observable<Pair<Asset, Url>> call(Movie movie) {
                        return ApiHelper.requestHlsURL(movie);
                    }
                });

    }
}
