/*
 * Joins the latest purchased movies, favourites and compilations from three repositories into one
 * update for the purchases screen, and turns a movie choice into a request to open its card.
 * combineLatest emits only after every source has emitted once, then again whenever any of them
 * does, so the screen is rebuilt on each change. On an error the failure is logged and the view
 * receives nulls, which it shows as the empty state.
 */
package com.zenlera.domrutv.features.purchase;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.Compilation.CompilationList;
import com.zenlera.core.api.entities.Movie;
import com.zenlera.core.utils.DumbTriplet;
import com.zenlera.domrutv.BaseViewModel;
import com.zenlera.core.utils.platform.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class PurchasedModel extends BaseViewModel<IPurchasedView> {
    @Override
    public void onStart() {
        super.onStart();
        // The subscription is started on the Android main thread and kept with autorelease;
        // updates are dropped while no view is attached.
        autorelease(Observable.combineLatest(ErCore.repos().purchases().purchasedMovies(),
                                             ErCore.repos().favourites().getData(),
                                             ErCore.repos().compilations().getData(),
                                             (purchases, favourites, compilations) -> combinePurchasesWithFav(purchases, favourites, compilations))
                                                                .subscribeOn(AndroidSchedulers.mainThread())
                                                                .subscribe(triplet -> {
                                                                    if (hasUI()) {
                                                                        getView().setPurchases(triplet.first,
                                                                                triplet.second,
                                                                                triplet.third);
                                                                    }
                                                                }, throwable -> {
                                                                    Logger.w("PurchasedModel", "onStart", throwable);
                                                                    if (hasUI()) {
                                                                        getView().setPurchases(null, null, null);
                                                                    }
                                                                }));
    }

    /**
     * Builds one favourite flag per purchase, in the same order, matched by Movie equality through
     * contains; for purchases [A, B, C] and favourites [B] the flags are [false, true, false]. An
     * empty purchase list gives an empty flag list.
     */
    DumbTriplet<List<Movie>, List<Boolean>, CompilationList> combinePurchasesWithFav(List<Movie> purchases, List<Movie> fav, CompilationList compilations) {
        int size = purchases.size();
        ArrayList<Boolean> mappedFav = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            Movie movie = purchases.get(i);
            mappedFav.add(fav.contains(movie));
        }

        return new DumbTriplet<>(purchases, mappedFav, compilations);
    }

    void selectVod(Movie movie) {
        if (hasUI()) {
            getView().openVodCard(movie);
        }
    }
}
