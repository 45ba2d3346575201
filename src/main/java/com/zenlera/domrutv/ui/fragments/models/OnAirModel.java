/*
 * Polls the on-air schedules together with the channel list and pushes both to the attached
 * IOnAirView, along with a scroll position the view saved earlier. The timer emits at once and
 * then every five minutes, and switchMap drops the previous combined subscription on each tick, so
 * only the newest request feeds the view. Emissions that arrive while no view is attached are
 * dropped, not queued.
 */
package com.zenlera.domrutv.ui.fragments.models;

import android.support.v4.util.Pair;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.ScheduleItem;
import com.zenlera.domrutv.BaseViewModel;
import com.zenlera.domrutv.ui.fragments.interfaces.IOnAirView;
import com.zenlera.core.utils.platform.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class OnAirModel extends BaseViewModel<IOnAirView> {

    private static final int DEFAULT_SCROLL_POSITION = 0;
    private int mScrollPosition = DEFAULT_SCROLL_POSITION;

    @Override
    public void onStart() {
        super.onStart();

        autorelease(Observable.interval(0, 5, TimeUnit.MINUTES).switchMap(
                ignored -> Observable.combineLatest(ErCore.repos().channels().getOnAirSchedules(), ErCore.repos().channels().getData(), Pair::new)
        ).subscribe(pair -> {
            if (hasUI()) {
                getView().setSchedules(pair.first, pair.second, mScrollPosition);
            }
        }, t -> Logger.w("OnAirModel", "onStart", t)));
    }

    public void select(ScheduleItem scheduleItem) {
        if (hasUI()) {
            getView().showEpg(scheduleItem);
        }
    }

    public void openGuide() {
        if (hasUI()) {
            getView().openGuide();
        }
    }

    /**
     * Only stored here; the value reaches the view with the next schedule push.
     */
    public void savePosition(int position) {
        mScrollPosition = position;
    }
}
