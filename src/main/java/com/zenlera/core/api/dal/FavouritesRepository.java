/*
 * Keeps the signed-in user's favourite movies in a cached list that subscribers receive on the
 * Android main thread. Each network load also hands the movies to the asset repository cache. Push
 * messages arriving through onNext add or remove single entries in the in-memory list and notify
 * subscribers, or call update when no list is held yet. toggle checks the current state once,
 * changes the in-memory list at once and then sends the add or remove request.
 */
package com.zenlera.core.api.dal;

import com.annimon.stream.Stream;
import com.zenlera.core.AuthManager;
import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.Movie;
import com.zenlera.core.api.entities.Result;
import com.zenlera.core.api.gcm.FavouritesMessage;
import com.zenlera.core.utils.cache.ICache;
import com.zenlera.core.utils.platform.Logger;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.BackpressureStrategy;

public class FavouritesRepository extends AuthorizedCachedRepository<Movie.MoviesList> implements Observer<FavouritesMessage.FavouritesGcmMessage> {
    private static final String LOG_TAG = "FavouritesRepository";

    public FavouritesRepository(AuthManager auth, ICache cache) {
        super(auth, cache);
    }

    @Override
    protected Class<Movie.MoviesList> getDataClass() {
        return Movie.MoviesList.class;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    /**
     * Only the two action names below are handled; any other name throws IllegalArgumentException
     * from inside the observer. Errors and completion of the message stream are ignored.
     */
    @Override
    public void onNext(FavouritesMessage.FavouritesGcmMessage favouritesGcmMessage) {
        switch (favouritesGcmMessage.name) {
            case "favorites.add":
                addId(favouritesGcmMessage.payload.id);
                break;
            case "favorites.remove":
                removeId(favouritesGcmMessage.payload.id);
                break;
            default:
                throw new IllegalArgumentException("invalid favourite action");
        }

    }

    @Override
    protected Observable<Movie.MoviesList> loadFromNetworkAuthorized() {
        Observable<Movie.MoviesList> moviesListObservable =  RxJavaInterop.toV1Observable(ErCore.api().getFavouriteMovies(), BackpressureStrategy.BUFFER)
                .map(assetsList -> assetsList.favorites);
        AssetRepository repository=ErCore.repos().assets();
        // Movies from each loaded list are cached as assets, so later getMovie lookups can draw on
        // them.
        return moviesListObservable.doOnNext(repository::cache);
    }

    @Override
    protected Movie.MoviesList getEmptyData() {
        return new Movie.MoviesList();
    }

    private void addId(final Long asset_id) {
        Logger.d(LOG_TAG, "Add to favorites id = " + asset_id);
        if (memory != null) {
            // A duplicate add message does nothing; only an id not already held triggers a fetch
            // of that movie.
            if (Stream.of(memory).noneMatch(movie -> movie.id == asset_id)) {
                ErCore.repos().assets().getMovie(asset_id).subscribe(movie -> {
                    memory.add(movie);
                    triggerObservablesUpdate();
                }, throwable -> {
                    Logger.w(LOG_TAG, "single asset update failed", throwable);
                    update();
                });
            }
        } else {
            update();
        }
    }

    private void removeId(final Long asset_id) {
        Logger.d(LOG_TAG, "Remove from favorites id = " + asset_id);
        // With no list in memory there is nothing to patch, so the whole list is refreshed
        // instead.
        if (memory != null) {
            Movie deleted = null;
            for (Movie asset : memory) {
                if (asset.id == asset_id) {
                    deleted = asset;
                    break;
                }
            }
            // An id that isn't present leaves the list untouched and notifies no one.
            if (deleted != null) {
                memory.remove(deleted);
                triggerObservablesUpdate();
            }
        } else {
            update();
        }
    }

    @Override
    public Observable<Movie.MoviesList> getData() {
        return super.getData()
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> isFavoriteObs(Long asset_id) {
        return getData()
                .map(assets -> Stream.of(assets).anyMatch(value -> value.id == asset_id)).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result> toggle(long id) {
        // take(1) makes the decision from the first emitted list only, so later list updates don't
        // repeat the toggle.
        return isFavoriteObs(id)
                .take(1)
                .flatMap(isFav -> {
                            Observable<Result> result;
                            if (isFav) {
                                Movie object = new Movie();
                                object.id = id;
                                // Removal locates the entry by indexOf with a Movie carrying only
                                // the id, and subscribers see the change before the remove request
                                // is sent.
                                memory.remove(memory.indexOf(object));
                                triggerObservablesUpdate();
                                result = RxJavaInterop.toV1Observable(ErCore.api().favouriteRemove(id), BackpressureStrategy.BUFFER);
                            } else {
                                // The movie is fetched and shown as favourite first; the add
                                // request follows, and its Result becomes the emitted value.
                                result = ErCore.repos().assets().getMovie(id).doOnNext(movie -> {
                                    memory.add(movie);
                                    triggerObservablesUpdate();
                                }).flatMap(movie -> RxJavaInterop.toV1Observable(ErCore.api().favouriteAdd(id), BackpressureStrategy.BUFFER));
                            }
                            return result;
                        }
                );

    }
}
