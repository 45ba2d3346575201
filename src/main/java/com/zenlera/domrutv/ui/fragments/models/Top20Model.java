/*
 * Loads movies for a VOD top view together with the compilation list, and reloads them when the
 * sort tab changes. setSearchParameters fills the shared SearchParameters with a sort type, an
 * optional asset type and a category id that is resolved asynchronously from the categories
 * repository. onStart and switchSortType both show the progress bar and call getList, which marks
 * the selected tab and combines a VOD search with compilations before handing both to the view.
 * Each getList cancels the previous list request, so only one stays live. select forwards the
 * chosen movie and the current sort type to the view.
 */
package com.zenlera.domrutv.ui.fragments.models;

import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.ApiHelper;
import com.zenlera.core.api.dal.FireAndForgetSubscriber;
import com.zenlera.core.api.entities.Category;
import com.zenlera.core.api.entities.Compilation;
import com.zenlera.core.api.entities.Movie;
import com.zenlera.core.api.entities.VODSearchResult;
import com.zenlera.core.utils.SearchParameters;
import com.zenlera.domrutv.BaseViewModel;
import com.zenlera.domrutv.ui.fragments.VODFragment;
import com.zenlera.domrutv.ui.fragments.interfaces.ITop20View;
import com.zenlera.core.utils.platform.Logger;

import java.util.List;

import rx.Observable;
import rx.Subscription;

public class Top20Model extends BaseViewModel<ITop20View> {
    /**
     * Shared state: written by setSearchParameters and switchSortType, read by getList and select.
     */
    private SearchParameters mSearchParameters;
    /**
     * Handle of the latest list request, kept so the next getList can cancel it.
     */
    private Subscription mListSubscription;

    public Top20Model() {
        mSearchParameters = new SearchParameters();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (hasUI()) {
            getView().setProgressBarState(true);
        }
        getList();
    }

    public void setSearchParameters(SearchParameters.SortType sortType, String assetType, VODFragment.TYPE type) {
        mSearchParameters.setSortType(sortType);
        // A null or empty asset type leaves any earlier asset type in place.
        if (!TextUtils.isEmpty(assetType)) mSearchParameters.setAssetType(assetType);
        final Subscription subscription = ErCore.repos().categories().getData()
            .doOnNext((Category.CategoriesList categoriesList) -> {
                long id = getCategoryId(type, categoriesList);
                mSearchParameters.setCategory(id);
            })
            .subscribe((Category.CategoriesList categoriesList) -> {
                new FireAndForgetSubscriber();
            }, (Throwable throwable) -> {
                Logger.w("Top20Model", "setSearchParameters", throwable);
            });
        autorelease(subscription);
    }

    /**
     * Callback for viewmodel to notify that selection is heppened
     */
    public void select(Movie selectedMovie) {
        if (hasUI()) {
            getView().showVod(selectedMovie, mSearchParameters.getSortType());
        }
    }

    /**
     * Callback for viewModel to notify that tab is changed
     */
    public void switchSortType(SearchParameters.SortType sortType) {
        if (hasUI()) {
            getView().setProgressBarState(true);
        }
        mSearchParameters.setSortType(sortType);
        getList();
    }

    private void getList() {
        if (hasUI()) {
            getView().setSelectedTab(mSearchParameters.getSortType());
        }

        // Nothing reaches the view until both the search and the compilations have emitted; only
        // the search result's collection is kept.
        Observable<Pair<List<Movie>, Compilation.CompilationList>> combineToPairObservable = Observable.combineLatest(
            ApiHelper.searchVod(mSearchParameters, 20, 0),
            ErCore.repos().compilations().getData(),
            (VODSearchResult vodSearchResult, Compilation.CompilationList compilations) -> new Pair<>(vodSearchResult.collection, compilations)
        );

        // Cancelling the old request stops a slower result for a previous sort type, for example
        // after two quick tab switches, from arriving later and overwriting the list.
        if (mListSubscription != null) {
            mListSubscription.unsubscribe();
        }
        Subscription combinedSubscription = combineToPairObservable
            .subscribe((Pair<List<Movie>, Compilation.CompilationList> movieListMap) -> {
                if (hasUI()) {
                    getView().setProgressBarState(false);
                    getView().setList(movieListMap.first, movieListMap.second);
                }
            }, (Throwable throwable) -> {
                // On failure the progress bar is hidden but the previous list stays on screen.
                Logger.w("Top20Model", "getList", throwable);
                if (hasUI()) {
                    getView().setProgressBarState(false);
                }
            });

        mListSubscription = combinedSubscription;
        autorelease(combinedSubscription);
    }

    private long getCategoryId(VODFragment.TYPE type, Category.CategoriesList categoriesList) {
        // Returned unchanged when the type matches none of the five cases below.
        long id = -1;
        // Each type maps to one fixed category key; FILMS, for example, looks up "local:movies",
        // and COMPILATIONS uses a key distinct from SERIAL's.
        switch (type) {
            case COMPILATIONS:
                id = categoriesList.getCategoryId("local:compilations:tv_series");
                break;
            case FILMS:
                id = categoriesList.getCategoryId("local:movies");
                break;
            case CARTOON:
                id = categoriesList.getCategoryId("local:cartoons");
                break;
            case SERIAL:
                id = categoriesList.getCategoryId("local:tv_series");
                break;
            case BROADCAST:
                id = categoriesList.getCategoryId("local:broadcast");
                break;
        }
        return id;
    }
}
