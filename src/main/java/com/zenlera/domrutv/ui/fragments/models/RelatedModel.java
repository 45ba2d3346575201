/*
 * Loads movies related to one asset, treated as a VOD or as a schedule item depending on mByVOD,
 * pairs them with the compilations list, and hands both to IRelatedView. setSearchParameters only
 * stores values, so it has to run before onStart for the first load to use them. setAssetId
 * reloads at once, but only when the id differs.
 */
package com.zenlera.domrutv.ui.fragments.models;

import android.support.v4.util.Pair;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.Movie;
import com.zenlera.domrutv.BaseViewModel;
import com.zenlera.domrutv.ui.fragments.interfaces.IRelatedView;
import com.zenlera.core.utils.platform.Logger;

import java.util.List;

import rx.Observable;

public class RelatedModel extends BaseViewModel<IRelatedView> {

    private long mAssetId;
    private boolean mByVOD;

    @Override
    public void onStart() {
        super.onStart();
        getList();
    }

    public void setSearchParameters(long assetId, boolean byVOD) {
        mAssetId = assetId;
        mByVOD = byVOD;
    }

    public void setAssetId(long id) {
        // A repeated id does not start another load.
        if (id != mAssetId) {
            mAssetId = id;
            getList();
        }
    }

    public void select(Movie vodItem) {
        if (hasUI()) {
            getView().showVod(vodItem);
        }
    }

    public void selectMore() {
        if (hasUI()) {
            getView().showMore();
        }
    }

    private void getList() {
        Observable<List<Movie>> observable;

        if (mByVOD) {
            observable = ErCore.repos().assets().vodsRelatedToVod(mAssetId);
        } else {
            observable = ErCore.repos().assets().vodsRelatedToSchedule(mAssetId);
        }

        // combineLatest emits only after both sources have emitted once, then again whenever
        // either one emits, so setList can be called many times per load.
        autorelease(Observable.combineLatest(observable, ErCore.repos().compilations().getData(), Pair::new
        ).subscribe(pair -> {
            if (hasUI()) {
                getView().setList(pair.first, pair.second);
            }
        }, t -> Logger.w("RelatedModel", "getList", t)));
    }
}
