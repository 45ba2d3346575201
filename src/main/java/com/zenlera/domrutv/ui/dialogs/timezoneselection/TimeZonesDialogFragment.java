/*
 * Shows a dialog for picking a time zone and keeps the listed times current. onCreateView binds
 * the views, builds a TimeZonesAdapter from TimeZoneManager's list and zone, and creates the
 * Handler. onStart then schedules refreshTask for the next minute boundary, and the task re-posts
 * itself every minute until onStop clears it. A row tap reaches onTimezoneChanged, and a gradient
 * view shows while the list has more content below.
 */
package com.zenlera.domrutv.ui.dialogs.timezoneselection;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlera.core.TimeZoneManager;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.ui.dialogs.BaseDialogFragment;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.threeten.bp.ZoneId;

public class TimeZonesDialogFragment extends BaseDialogFragment implements Injectable, TimezoneChangeListener  {
    private static final long refreshInterval = TimeUnit.MINUTES.toMillis(1);
    /**
     * Created in setUp, which runs from onCreateView before onStart, so it is non-null when
     * onStart posts to it.
     */
    private Handler handler;

    @InjectView(R.id.list)
    RecyclerView recyclerView;
    @InjectView(R.id.gradient)
    View gradient;

    private TimeZonesAdapter adapter;
    private TimezoneChangeListener listener;

    public TimeZonesDialogFragment() {
    }

    public static TimeZonesDialogFragment newInstance() {
        return new TimeZonesDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_timezones_selector, container, false);
        ButterKnife.inject(this, view);
        setUp();
        return view;
    }

    private void setUp() {
        // The fragment itself is the adapter's listener, so row taps come back to
        // onTimezoneChanged.
        adapter = new TimeZonesAdapter(this, TimeZoneManager.getInstance().zoneList, TimeZoneManager.getInstance().getZone());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        handler = new Handler();

        setUpGradient();
    }

    @Override
    public void onStart() {
        super.onStart();
        // First refresh happens at the start of the next minute
        Calendar now = Calendar.getInstance();
        // For example, at 10:15:42 the seconds field is 42, so the delay is 60000 - 42000 = 18000
        // ms and the first refresh lands near 10:16:00.
        long timerDelay = refreshInterval - now.get(Calendar.SECOND) * 1000;
        handler.postDelayed(refreshTask, timerDelay);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes every pending refresh, so no chain is still running when the next onStart posts
        // a new one.
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick(R.id.btn_close)
    public void onClose() {
        analyticsTracker.trackCloseTap();
        dismiss();
    }

    // Redraws the shown times once a minute
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            adapter.notifyDataSetChanged();
            // Re-posting from inside run keeps exactly one refresh pending at a time.
            handler.postDelayed(refreshTask, refreshInterval);
        }
    };

    @Override
    public String getPageName() {
        return "TimeZonesDialogFragment";
    }

    @Override
    public void onTimezoneChanged(ZoneId zone) {
        // The new zone is stored before the outer listener hears of it, so that listener can
        // already read it from TimeZoneManager.
        TimeZoneManager.getInstance().setZone(zone);
        if (listener != null)
            listener.onTimezoneChanged(zone);
        dismiss();
    }

    public void setListener(TimezoneChangeListener listener) {
        this.listener = listener;
    }

    private void setUpGradient() {
        if (recyclerView == null || gradient == null) return;

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is true while more content lies below, so the gradient
                // shows only when the list is not scrolled to its end.
                if(recyclerView.canScrollVertically(1)) {
                    gradient.setVisibility(View.VISIBLE);
                } else {
                    gradient.setVisibility(View.GONE);
                }
            }
        });

        // Scroll events fire only once the user scrolls, so this one-shot layout check sets the
        // gradient for the first layout and then removes itself.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(recyclerView.canScrollVertically(1)) {
                    gradient.setVisibility(View.VISIBLE);
                } else {
                    gradient.setVisibility(View.GONE);
                }

                // API 16 added removeOnGlobalLayoutListener; older versions have only
                // removeGlobalOnLayoutListener.
                if(Build.VERSION.SDK_INT >= 16) {
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }
}
