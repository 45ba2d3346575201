/*
 * Drives a two-mode related-content panel for one schedule item. In on-air mode it loads related
 * schedule items with the channel list; otherwise it loads related movies with compilations, then
 * pushes the pair to IRelatedTwoView. Each mode keeps its own cached lists, so setIsOnAir can
 * switch the view back without a new request. onStart reports the current mode through setIsLive
 * and then loads, and select maps a clicked position to a card or to the "more" entry placed just
 * after the last item.
 */
package com.zenlera.domrutv.ui.fragments.models;

import android.support.v4.util.Pair;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.api.entities.Compilation;
import com.zenlera.core.api.entities.Movie;
import com.zenlera.core.api.entities.ScheduleItem;
import com.zenlera.domrutv.BaseViewModel;
import com.zenlera.domrutv.ui.fragments.interfaces.IRelatedTwoView;
import com.zenlera.core.utils.platform.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class RelatedTwoModel extends BaseViewModel<IRelatedTwoView> {
    private long mScheduleItemId;
    /**
     * Cached results of the latest load for each mode; setIsOnAir replays them on a mode switch
     * instead of refetching.
     */
    private List<Movie> mMovies;
    private List<ScheduleItem> mScheduleItems;
    private boolean mIsOnAir;
    private Compilation.CompilationList mCompilations;
    private Channel.ChannelsList mChannels;

    public RelatedTwoModel() {
        // Starts true, so the first load fetches related schedule items.
        mIsOnAir = true;
        mMovies = new ArrayList<>();
        mScheduleItems = new ArrayList<>();
        mCompilations = new Compilation.CompilationList();
        mChannels = new Channel.ChannelsList();
    }

    @Override
    public void onStart() {
        super.onStart();
        setIsLive();
        getList();
    }

    /**
     * Stores the id without loading; the load happens at the next onStart, unlike
     * changeScheduleItemId.
     */
    public void setScheduleItemId(long id) {
        if (id != mScheduleItemId) {
            mScheduleItemId = id;
        }
    }

    public void changeScheduleItemId(long id) {
        if (id != mScheduleItemId) {
            mScheduleItemId = id;
            getList();
        }
    }

    /**
     * A new mode shows its cached data when there is any. An empty cache, for example no movies
     * yet after first leaving on-air mode, triggers a fetch. Without a view, nothing is fetched,
     * and the next onStart loads for the current mode.
     */
    public void setIsOnAir(boolean isOnAir) {
        if (isOnAir != mIsOnAir) {
            mIsOnAir = isOnAir;
            setIsLive();
            if (hasUI()) {
                if (mIsOnAir && !mScheduleItems.isEmpty()) {
                    getView().setEPGList(mScheduleItems, mChannels);
                } else if (!mIsOnAir && !mMovies.isEmpty()) {
                    getView().setVodList(mMovies, mCompilations);
                } else {
                    getList();
                }
            }
        }
    }

    /**
     * A position equal to the list size is the "more" entry: with 5 schedule items, position 5
     * opens showMoreOnAir. The item is cast by the current mode, so it must come from the list
     * that mode shows.
     */
    public void select(Object item, int position) {
        if (hasUI()) {
            if (mIsOnAir) {
                if (position == mScheduleItems.size()) {
                    getView().showMoreOnAir();
                } else if (item != null) {
                    getView().showEPGCard((ScheduleItem) item);
                }
            } else {
                if (position == mMovies.size()) {
                    getView().showMoreVideos();
                } else if (item != null) {
                    getView().showVodCard((Movie) item);
                }
            }
        }
    }

    private void setIsLive() {
        if (hasUI()) {
            getView().setIsLive(mIsOnAir);
        }
    }

    private void getList() {
        if (mIsOnAir) {
            // Cleared before the request, so the cache check in setIsOnAir sees empty lists until
            // fresh data arrives.
            mScheduleItems.clear();
            mChannels.clear();
            autorelease(Observable.combineLatest(ErCore.repos().assets().schedulesRelatedToSchedule(mScheduleItemId), ErCore.repos().channels().getData(), Pair::new)
                    .subscribe(pair -> {
                        // Cleared again on each emission because combineLatest re-emits whenever
                        // either source updates; without this, every emission would append
                        // duplicates.
                        mScheduleItems.clear();
                        mChannels.clear();
                        mScheduleItems.addAll(pair.first);
                        mChannels.addAll(pair.second);

                        if (hasUI()) {
                            getView().setEPGList(mScheduleItems, mChannels);
                        }
                    }, t -> Logger.w("RelatedTwoModel", "getList", t)));
        } else {
            // Same pattern as the on-air branch: the movie and compilation caches are emptied
            // before the request and refilled whole on each combined emission.
            mMovies.clear();
            mCompilations.clear();
            autorelease(Observable.combineLatest(ErCore.repos().assets().vodsRelatedToSchedule(mScheduleItemId), ErCore.repos().compilations().getData(), Pair::new)
                    .subscribe(pair -> {
                        mMovies.clear();
                        mCompilations.clear();
                        mMovies.addAll(pair.first);
                        mCompilations.addAll(pair.second);

                        if (hasUI()) {
                            getView().setVodList(mMovies, mCompilations);
                        }
                    }, t -> Logger.w("RelatedTwoModel", "getList", t)));
        }
    }
}
