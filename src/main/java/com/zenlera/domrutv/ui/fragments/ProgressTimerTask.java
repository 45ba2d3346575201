/*
 * A timer task that, on each run, refreshes the fragment's state on the UI thread from the current
 * time and its mScheduleItem.
 */
package com.zenlera.domrutv.ui.fragments;

import android.app.Activity;

import com.zenlera.core.utils.TimeUtils;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {

    final EpgCardFragment fragment;


    ProgressTimerTask(EpgCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        final Activity activity = fragment.getActivity();
        // getActivity returns null once the fragment is detached, so this tick is skipped instead
        // of failing.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            // Checked on the UI thread, at the moment the update actually runs.
            if (fragment.mScheduleItem != null) {
                fragment.initState(TimeUtils.getCurrentTime(), fragment.mScheduleItem);
            }
        });
    }


}
