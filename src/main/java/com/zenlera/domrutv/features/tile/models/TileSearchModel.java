/*
 * Runs a VOD search for a first page of 10 results from offset 0 alongside the compilations data,
 * and passes both to the view together. setSearchParameters must be called before search, since
 * the stored parameters are what gets searched.
 */
package com.zenlera.domrutv.features.tile.models;

import android.support.v4.util.Pair;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.ApiHelper;
import com.zenlera.core.api.entities.Compilation;
import com.zenlera.core.utils.SearchParameters;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.features.tile.interfaces.ITileSearchView;

import rx.Observable;

public class TileSearchModel extends TileBaseModel<ITileSearchView> {

    private static final int START_OFFSET = 0;

    private SearchParameters searchParameters;

    public void setSearchParameters(SearchParameters searchParameters) {
        this.searchParameters = searchParameters;
    }

    public void search() {
        // combineLatest emits only after both sources have emitted, then again with the latest
        // pair whenever either emits. Errors from either are only logged, leaving the view
        // unchanged.
        autorelease(Observable.combineLatest(ApiHelper.searchVod(searchParameters, Integer.valueOf(10), START_OFFSET),
                ErCore.repos().compilations().getData(),
                (vodSearchResult, compilationList) -> new Pair<>(vodSearchResult.collection, compilationList))
                .subscribe(it -> {
                    if (hasUI()) {
                        getView().setItemsWithCompilations(it.first, it.second);
                    }
                }, t -> Logger.w("TileSearchModel", "search", t)));
    }

}
