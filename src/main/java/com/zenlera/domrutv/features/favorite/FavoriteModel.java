/*
 * Supplies the favorites screen with data. onStart joins the favourites and compilations
 * repository streams and pushes each joined pair to the view. selectVod passes a tapped movie back
 * to the view to open.
 */
package com.zenlera.domrutv.features.favorite;

import android.support.v4.util.Pair;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.Compilation;
import com.zenlera.core.api.entities.Movie;
import com.zenlera.domrutv.BaseViewModel;
import com.zenlera.core.utils.platform.Logger;

import rx.Observable;

public class FavoriteModel extends BaseViewModel<IFavoriteView> {

    @Override
    public void onStart() {
        super.onStart();

        // combineLatest emits nothing until both streams have produced a value, then a new pair
        // whenever either changes; errors are only logged.
        Observable<Pair<Movie.MoviesList, Compilation.CompilationList>> favoritesObservable = Observable.combineLatest(ErCore.repos().favourites().getData(),
                ErCore.repos().compilations().getData(),
            (favorites, compilationList) -> new Pair<>(favorites, compilationList));
        autorelease(favoritesObservable.subscribe(pair -> {
            // Results that arrive while no view is attached are dropped.
            if (hasUI()) {
                getView().setFavorites(pair);
            }
        }, t -> Logger.w("FavoriteModel", "onStart", t)));
    }

    void selectVod(Movie movie) {
        if (hasUI()) {
            getView().openVodCard(movie);
        }
    }
}
