/*
 * Shows a TV programme grid: a vertical channel list beside a FreeFlow container of schedule
 * frames that scrolls both ways, with a timeline, a date header and previous/next day controls.
 * Nearly every decision goes to the presenter taken from getBasePresenter, which calls back
 * through the EpgView methods such as setLayout, showEpg, scrollToX, setDayPosition and
 * restoreScroll. setLayout builds the date format, the layout and the channel adapter that later
 * calls read. Deferred work is posted to epgContainer as Runnables (updateTask, loadTask,
 * refreshTask, plus one-off lambdas), and onPause removes the named ones. setLayout disables
 * navigation, and it is enabled again by onEpgRendered, clearData or showError.
 */
package com.zenlera.domrutv.ui.fragments.epg;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.comcast.freeflow.core.AbsLayoutContainer;
import com.comcast.freeflow.core.FreeFlowContainer;
import com.comcast.freeflow.core.FreeFlowItem;
import com.zenlera.core.TimeZoneManager;
import com.zenlera.core.api.catalog.Content;
import com.zenlera.core.api.model.NavigationLink;
import com.zenlera.core.api.entities.Epg;
import com.zenlera.core.api.entities.ScheduleItem;
import com.zenlera.core.api.events.ScreenLoadingTimeMonitoringEvent;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.adapter.PlaceholderChannelAdapter;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.features.selectchannel.ChannelListDialogFragment;
import com.zenlera.domrutv.monitoring2.PerformanceMonitor;
import com.zenlera.domrutv.monitoring.AnalyticsTracker;
import com.zenlera.domrutv.ui.MessageHelper;
import com.zenlera.domrutv.ui.base.RxPresenter;
import com.zenlera.domrutv.ui.adapter.RecyclerAdapter;
import com.zenlera.domrutv.ui.components.EpgAdapter;
import com.zenlera.domrutv.ui.components.EpgFreeFlowContainer;
import com.zenlera.domrutv.ui.components.EpgLayout;
import com.zenlera.domrutv.ui.components.MockEpgAdapter;
import com.zenlera.domrutv.ui.components.Timeline;
import com.zenlera.domrutv.ui.fragments.BasePresenterFragment;
import com.zenlera.domrutv.ui.fragments.ReloadableFragment;
import com.zenlera.domrutv.ui.fragments.tvchannels.TvChannelsFragment;
import com.zenlera.domrutv.ui.navigationbar.listeners.NavigationBarPresenter;
import com.zenlera.domrutv.ui.view.DrawableDividerDecoration;
import com.zenlera.domrutv.utils.PageSections;
import com.zenlera.domrutv.utils.TimelineScale;
import com.zenlera.domrutv.utils.analytics.ScreenName;
import com.zenlera.domrutv.utils.screen.ThrottleProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EpgFragmentReloaded extends BasePresenterFragment implements Injectable, ReloadableFragment,
        ChannelRenderer.ChannelListener, EpgView, NavigationBarPresenter {

    public static EpgFragmentReloaded newInstance() {
        return new EpgFragmentReloaded();
    }

    AnalyticsTracker tracker;
    /**
     * createPresenter hands this field out through getPresenter. The rest of the class reaches the
     * presenter by casting getBasePresenter instead.
     */
    EpgFragmentReloadedPresenter presenter;

    @InjectView(R.id.prev_container) View prevContainer;
    @InjectView(R.id.prev) ImageButton prev;
    @InjectView(R.id.prev_date) TextView prevDate;
    @InjectView(R.id.next_container) View nextContainer;
    @InjectView(R.id.next) ImageButton next;
    @InjectView(R.id.next_date) TextView nextDate;
    @InjectView(R.id.date_prefix) TextView datePrefix;
    @InjectView(R.id.date) TextView currentDate;
    @InjectView(R.id.timeline) Timeline timeline;
    @InjectView(R.id.indicator) View indicator;
    @InjectView(R.id.nav_container) View navContainer;
    @InjectView(R.id.channels) RecyclerView channels;
    @InjectView(R.id.arrow_down) ImageView arrowDown;
    @InjectView(R.id.egp_container) EpgFreeFlowContainer epgContainer;

    /**
     * startDate and endDate bound the loaded range. updateNavVisibility measures the viewport
     * against them to decide whether the day arrows show.
     */
    private Date startDate;
    private Date endDate;
    private EpgLayout freeFlowLayout;
    /**
     * currentDay and selectedIndex keep the values passed to setLayout and are handed to the date
     * picker in showDay.
     */
    private int currentDay;
    private int selectedIndex;
    private LinearLayoutManager channelLayoutManager;
    private RecyclerAdapter<Content> channelAdapter;
    private SimpleDateFormat dateFormat;
    private boolean tabletUi;
    /**
     * Last touch mode reported by the grid. A value of -1 enables frame animation, and a value of
     * 3 makes scheduleScrollToStart do nothing.
     */
    private int scrollState;

    /**
     * Set anew by each showEpg call. The pending copy is removed before reposting and again in
     * onPause, so only the latest load completes.
     */
    private Runnable loadTask;

    private EpgAdapter epgAdapter;

    /**
     * Refreshes frames and timeline, then reposts itself. setRefreshTimer times the first run onto
     * a minute boundary.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (!isAdded() && epgContainer == null) {
                return;
            }
            refreshFrames();
            updateTimeline();
            // The repeat interval is 60 * 1000 = 60000 ms. The chain ends only when
            // setRefreshTimer or onPause removes the callback.
            epgContainer.postDelayed(this, 60 * 1000);
        }
    };

    public EpgFragmentReloaded() {

    }

    /**
     * Posted after data or a scroll target is applied, so the header, timeline and viewport are
     * recomputed once the grid has laid out. It does nothing when the fragment is detached.
     */
    private Runnable updateTask = () -> refreshEpgIfAdded();

    @Override
    protected RxPresenter createPresenter() {
        return getPresenter();
    }

    private void refreshEpgIfAdded() {
        if (!isAdded()) {
            return;
        }
        refreshEpg();
    }

    protected EpgFragmentReloadedPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Asks the presenter to restore the scroll state it was given by saveScrollState in onPause.
     */
    @Override
    public void onReady() {
        Logger.tag("EpgFragmentReloaded").debug(" restartFragment");
        ((EpgFragmentReloadedPresenter) getBasePresenter()).restoreScrollState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_epg_reloaded, container, false);
        // Must run before addDivider and the later setup calls, because those read the injected
        // fields such as channels.
        ButterKnife.inject(this, view);
        setHasOptionsMenu(true);
        addDivider();

        loadContent(getString(R.string.tv_gid), ScreenName.TvGuide);

        // Read once per view. It decides whether adjacent dates are written and whether the
        // floating now button is managed here.
        tabletUi = getResources().getBoolean(R.bool.tablet_ui);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The trace is ended by stopTrace in onEpgRendered, or dropped by cancelTrace in
        // onDestroyView if the grid never finished.
        PerformanceMonitor.startTrace("screen.epg.metric");
    }

    /**
     * Builds the grid for the range fromSeconds..toSeconds at the given scaling and wires the
     * views. Most later EpgView calls depend on the objects made here.
     */
    @Override
    public void setLayout(int width, float scaling, long fromSeconds, long toSeconds, int startDate, int selectedIndex) {
        // Produces text such as an abbreviated weekday, a two-digit day and an abbreviated month,
        // in the app's time zone rather than the device default.
        this.dateFormat = new SimpleDateFormat("EEE, dd MMM", Locale.getDefault());
        this.dateFormat.setTimeZone(TimeZoneManager.getTimeZone());

        timeline.rescale(getContext(), scaling);
        timeline.setScrollX(channels.getWidth());

        // The bounds arrive in seconds and Date needs milliseconds, so 3600 s becomes 3,600,000
        // ms.
        endDate = new Date(toSeconds * 1000);
        this.startDate = new Date(fromSeconds * 1000);
        this.freeFlowLayout = new EpgLayout(getContext(), scaling);
        // The int parameter startDate shadows the Date field. This line stores the parameter as
        // currentDay, while the field was set through this two lines earlier.
        this.currentDay = startDate;
        this.selectedIndex = selectedIndex;

        freeFlowLayout.setStartTime(fromSeconds);
        freeFlowLayout.setEndTime(toSeconds);
        epgContainer.setLayout(freeFlowLayout);
        // epgAdapter may still be null or the placeholder from scrollToX here. showEpg swaps in
        // the real adapter through ensureAdapters.
        epgContainer.setAdapter(epgAdapter);
        epgContainer.setOnItemClickListener(createItemClickListener());

        updateDateHeader();
        setupClickListeners();

        timeline.setTimeRange(fromSeconds, toSeconds);
        // Day controls and grid touch stay off until data is rendered.
        setNavigationEnabled(false);
        setupChannelList();
    }

    /**
     * Fills the screen with placeholder content: a MockEpgAdapter built with the offset, and a
     * placeholder channel column.
     */
    @Override
    public void scrollToX(int offset) {
        createEpgAdapter(offset);
    }

    private void createEpgAdapter(int offset) {
        epgAdapter = new MockEpgAdapter(getContext(), offset);
        Epg.EpgList epg = PageSections.createEpg();

        epgContainer.setAdapter(epgAdapter);
        // The reference time comes from the presenter's time offset at the grid's current left
        // edge, the same value refreshEpg later recomputes.
        epgAdapter.setData(epg, null);
        epgAdapter.setReferenceTime(((EpgFragmentReloadedPresenter) getBasePresenter())
                .timeOffsetMillis(epgContainer.getViewportLeft()));

        // The placeholder column has one row per placeholder EPG row, so the two sides line up.
        // Its layout manager refuses vertical scrolling, and ensureAdapters restores
        // channelAdapter and channelLayoutManager when the real data arrives.
        channels.setAdapter(new PlaceholderChannelAdapter(getContext(), epg.size()));
        channels.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }


    private void setupChannelList() {
        channelAdapter = new RecyclerAdapter.AdapterBuilder<Content>()
                .addRenderer(new ChannelRenderer(this))
                .build();
        // Stable ids let RecyclerView keep channel rows matched to items when showEpg replaces the
        // list.
        channelAdapter.setHasStableIds(true);
        channelLayoutManager = new LinearLayoutManager(getActivity());
        channels.setLayoutManager(channelLayoutManager);
        channels.setAdapter(channelAdapter);
        channels.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // setDayPosition moves this list with scrollToPositionWithOffset while it is idle.
                // Skipping idle scrolls keeps that sync from feeding back into the grid, so only
                // drags and flings move the grid.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                if (epgContainer != null) {
                    // Adds the list's vertical delta to the grid's top, so a top of 400 with dy 25
                    // becomes 425.
                    epgContainer.setScrollY(epgContainer.getViewportTop() + dy);
                }
            }
        });
    }

    private void onPrevClicked(View view) {
        setWatchEverywhereEnabled(false);
    }

    private void setupClickListeners() {
        // The previous and next containers move one day back or forward through
        // setWatchEverywhereEnabled. The date text, the prefix and the arrow all open the day
        // picker through onDayShown.
        prevContainer.setOnClickListener(view -> onPrevClicked(view));
        nextContainer.setOnClickListener(view -> onNextClicked(view));
        epgContainer.addScrollListener(container -> onEpgScrolled(container));
        currentDate.setOnClickListener(view -> onDateClicked(view));
        datePrefix.setOnClickListener(view -> onDatePrefixClicked(view));
        arrowDown.setOnClickListener(view -> onArrowDownClicked(view));
        epgContainer.setOnTouchModeChangedListener(i -> onTouchModeChanged(i));
    }

    private void onNextClicked(View view) {
        setWatchEverywhereEnabled(true);
    }

    private void onEpgScrolled(FreeFlowContainer container) {
        refreshEpg();
    }

    private void onDateClicked(View view) {
        ((EpgFragmentReloadedPresenter) getBasePresenter()).onDayShown();
    }

    private void onDatePrefixClicked(View view) {
        ((EpgFragmentReloadedPresenter) getBasePresenter()).onDayShown();
    }

    private void onArrowDownClicked(View view) {
        ((EpgFragmentReloadedPresenter) getBasePresenter()).onDayShown();
    }

    /**
     * Any mode other than -1 turns frame animation off, and each change also posts a redraw.
     */
    private void onTouchModeChanged(int scrollState) {
        this.scrollState = scrollState;
        setAnimationEnabled(this.scrollState == -1);
    }

    /**
     * Stops any fling first, so the viewport left sent with the day change is stable. A value of
     * true means the next day and false the previous day.
     */
    private void setWatchEverywhereEnabled(boolean next) {
        epgContainer.stopScrolling();
        ((EpgFragmentReloadedPresenter) getBasePresenter()).navigateDay(next, epgContainer.getViewportLeft());
    }

    /**
     * Called with the day returned by the date picker (request 100).
     */
    private void navigateToDate(int selectedDay) {
        ((EpgFragmentReloadedPresenter) getBasePresenter()).onDateChanged(selectedDay, epgContainer.getViewportLeft());
    }

    @Override
    public void scrollToY(int offset) {
        // Posted so the scroll applies after the current layout pass. The value is applied as the
        // grid's horizontal scroll.
        epgContainer.post(() -> applyScrollX(offset));
    }

    private void applyScrollX(int offset) {
        if (!isAdded()) return;

        epgContainer.setScrollX(offset);
        updateTimeline();
        refreshFrames();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Shows the floating now button on phones only; onStop hides it again.
        setNowButtonVisible(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        navigator.getNavigationBar().setTvState(this, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateDisplayMetrics();

        // onPause removed the minute timer, so it restarts here, but only after a load has
        // finished and onEpgRendered called markEpgComplete.
        if (((EpgFragmentReloadedPresenter) getBasePresenter()).isEpgComplete()) {
            setRefreshTimer(true);
        }
    }

    @Override
    public void updateDisplayMetrics() {

        DisplayMetrics dm = new DisplayMetrics();
        // Measures the real display, then passes density, width and height in pixels to the
        // presenter's updateScale.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        ((EpgFragmentReloadedPresenter) getBasePresenter()).updateScale(dm.density, dm.widthPixels, dm.heightPixels);
    }

    @Override
    public void onPause() {
        ((EpgFragmentReloadedPresenter) getBasePresenter()).saveScrollState(channelLayoutManager.onSaveInstanceState(),
                epgContainer.getViewportLeft(), epgContainer.getViewportTop());
        super.onPause();
        // Drops every pending named task, so none run against a paused fragment.
        epgContainer.removeCallbacks(updateTask);
        epgContainer.removeCallbacks(loadTask);
        epgContainer.removeCallbacks(refreshTask);
    }

    @Override
    public void onStop() {
        super.onStop();
        setNowButtonVisible(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        PerformanceMonitor.cancelTrace("screen.epg.metric");
    }

    /**
     * Enables or disables every day control and the grid's touch handling together.
     */
    private void setNavigationEnabled(boolean enabled) {
        prev.setEnabled(enabled);
        prevContainer.setEnabled(enabled);
        next.setEnabled(enabled);
        nextContainer.setEnabled(enabled);
        arrowDown.setEnabled(enabled);
        currentDate.setEnabled(enabled);
        datePrefix.setEnabled(enabled);
        epgContainer.setHandleTouchEvents(enabled);
        // Only inside TvChannelsFragment: the parent's throbber shows while disabled, and the
        // click throttle's loading flag is set to the same enabled value.
        if (getParentFragment() instanceof TvChannelsFragment) {
            ((TvChannelsFragment) getParentFragment()).setTrobberVisible(!enabled);
            setSideMenuVisible(enabled);
        }
        if (enabled) {
            // The floating button returns to now only while enabled. Disabling also stops any
            // fling in progress.
            navigator.getFloatingActionButton().setOnClickListener(view -> onTodayClicked(view));
        } else {
            navigator.getFloatingActionButton().setOnClickListener(null);
            epgContainer.stopScrolling();
        }
    }

    private void onTodayClicked(View view) {
        returnToNow();
    }

    private void setAnimationEnabled(boolean enabled) {
        if (epgAdapter != null) {
            epgAdapter.setAnimationEnabled(enabled);
        }
        refreshFrames();
    }

    /**
     * Runs in this order: header, timeline, the presenter's scroll notice, the adapter reference
     * time, then a posted redraw, so frames are drawn with the new reference time.
     */
    private void refreshEpg() {
        updateDateHeader();
        updateTimeline();
        updateViewport();

        epgAdapter.setReferenceTime(((EpgFragmentReloadedPresenter) getBasePresenter())
                .timeOffsetMillis(epgContainer.getViewportLeft()));
        refreshFrames();
    }

    private void updateViewport() {
        ((EpgFragmentReloadedPresenter) getBasePresenter()).onScrolled(epgContainer.getViewportLeft(), epgContainer.getWidth());
    }

    /**
     * Clears adapter data at once but resets the container's frames on the next post. It is a
     * no-op before any adapter exists.
     */
    @Override
    public void clearEpg() {
        if (epgAdapter == null) return;

        epgAdapter.clear();
        if (epgContainer == null) return;

        epgContainer.post(() -> resetEpgFrames());
    }

    /**
     * Stops scrolling before invalidating and clearing frames, so no fling runs over an empty
     * grid. It is skipped if the view is already gone.
     */
    private void resetEpgFrames() {
        if (!isAdded() || epgContainer == null) {
            return;
        }
        epgContainer.stopScrolling();
        epgContainer.dataInvalidated(false);
        epgContainer.clearFrames();
    }

    @Override
    public void getDisplayMetrics() {
        updateDisplayMetrics();
    }

    @Override
    public void clearData() {
        setNavigationEnabled(true);
    }

    /**
     * True when the list given to showEpg was empty, since showEpg sets the channel items just
     * before this is checked.
     */
    private boolean isVisibleChannelsEmpty() {
        return channelAdapter.getItemCount() == 0;
    }

    /**
     * Leaves the controls disabled and stops the minute refresh, because there is nothing to
     * update.
     */
    @Override
    public void showEmpty() {
        setNavigationEnabled(false);
        setRefreshTimer(false);
    }

    @Override
    public void showError() {
        if (isAdded()) {
            // Shows a short snackbar and re-enables the controls so the user can navigate again.
            // It does nothing when detached, because getView would be unavailable.
            MessageHelper.showSnackbar(getView(), R.string.errorEpgListLoad, MessageHelper.Duration.SHORT);
            setNavigationEnabled(true);
        }
    }

    private void setRefreshTimer(boolean isActive) {
        // Always removes the callback first, so repeated calls never start two chains.
        epgContainer.removeCallbacks(refreshTask);
        if (isActive) {
            // Aligns the first refresh to the next minute: at second 45 the delay is (60 - 45) *
            // 1000 = 15000 ms, and at second 0 it is a full 60000 ms.
            long delayed = (60 - Calendar.getInstance().get(Calendar.SECOND)) * 1000;
            epgContainer.postDelayed(refreshTask, delayed);
        }
    }

    /**
     * Skipped while the fragment is not visible. It derives the day at the viewport centre and
     * updates the presenter, the labels, the tablet-only adjacent dates and the arrow visibility.
     */
    private void updateDateHeader() {
        if (!isVisible()) {
            return;
        }
        Calendar currentTime = computeViewportCalendar();
        int dayOfYear = currentTime.get(Calendar.DAY_OF_YEAR);
        // The labels and the presenter get the year-adjusted day, while updateAdjacentDates gets
        // the plain day of year.
        int timelineDay = timelineDay(currentTime);
        ((EpgFragmentReloadedPresenter) getBasePresenter()).setSelectedDay(timelineDay);
        updateDateLabels(timelineDay, dateFormat, currentTime);
        updateAdjacentDates(currentTime.getTimeInMillis(), dayOfYear, dateFormat);
        updateNavVisibility(currentTime);
    }

    /**
     * Adds the presenter's offset at the left edge to the duration covered by half the grid width
     * at the current zoom, and treats the sum as seconds. For example, 36000 + 5400 = 41400 s
     * becomes 41,400,000 ms.
     */
    private Calendar computeViewportCalendar() {
        long viewportOffset = (((EpgFragmentReloadedPresenter) getBasePresenter())
                .timeOffsetMillis(epgContainer.getViewportLeft())
                + TimelineScale
                .calculateDuration(epgContainer.getWidth() / 2,
                        ((EpgFragmentReloadedPresenter) getBasePresenter()).getZoom()))
                * 1000L;

        Calendar calendar = Calendar.getInstance(TimeZoneManager.getTimeZone());
        calendar.setTimeInMillis(viewportOffset);
        return calendar;
    }

    /**
     * Labels are picked by comparing the day of year with getToday() and its
     * neighbours ±1. For the "today" label the date shown is the current clock date, not the
     * viewport time.
     */
    private void updateDateLabels(int dayOfYear, SimpleDateFormat dateFormat, Calendar viewportTime) {
        if (dayOfYear == ((EpgFragmentReloadedPresenter) getBasePresenter()).getToday()) {
            datePrefix.setText(getContext().getString(R.string.epg_today));
            viewportTime = Calendar.getInstance(TimeZoneManager.getTimeZone());
            currentDate.setText(dateFormat.format(viewportTime.getTime()));
        } else if (dayOfYear == ((EpgFragmentReloadedPresenter) getBasePresenter()).getToday() - 1) {
            datePrefix.setText(getContext().getString(R.string.epg_yesterday));
            currentDate.setText(dateFormat.format(viewportTime.getTime()));
        } else if (dayOfYear == ((EpgFragmentReloadedPresenter) getBasePresenter()).getToday() + 1) {
            datePrefix.setText(getContext().getString(R.string.epg_tomorrow));
            currentDate.setText(dateFormat.format(viewportTime.getTime()));
        } else {
            // Days further than one from today get no prefix, only the formatted date; with today
            // at 100, day 98 shows just the date.
            datePrefix.setText("");
            currentDate.setText(dateFormat.format(viewportTime.getTime()));
        }
    }

    /**
     * Prev shows only when the centre is after start plus one day, at the same clock time. Next
     * shows only when the centre is before midnight of the day before the end. With a start at
     * 00:00 on day 1, a centre at 12:00 on day 1 hides prev. With an end at 00:00 on day 8, a
     * centre at 18:00 on day 7 hides next.
     */
    private void updateNavVisibility(Calendar currentDate) {
        Calendar startTimeCalendar = Calendar.getInstance(TimeZoneManager.getTimeZone());
        startTimeCalendar.setTime(startDate);
        startTimeCalendar.add(Calendar.DAY_OF_MONTH, 1);

        Calendar endTimeCalendar = Calendar.getInstance(TimeZoneManager.getTimeZone());
        endTimeCalendar.setTime(endDate);
        endTimeCalendar.add(Calendar.DAY_OF_MONTH, -1);
        truncateToDay(endTimeCalendar);

        this.prev.setVisibility(currentDate.after(startTimeCalendar) ? View.VISIBLE : View.GONE);
        this.prevContainer.setVisibility(currentDate.after(startTimeCalendar) ? View.VISIBLE : View.GONE);
        this.next.setVisibility(currentDate.before(endTimeCalendar) ? View.VISIBLE : View.GONE);
        this.nextContainer.setVisibility(currentDate.before(endTimeCalendar) ? View.VISIBLE : View.GONE);
    }

    /**
     * The day of year counted from the current year, as the presenter counts its days: 31
     * December of last year is day 0, and 1 January of next year follows this year's last day.
     */
    private int timelineDay(Calendar time) {
        Calendar now = Calendar.getInstance(TimeZoneManager.getTimeZone());
        int dayOfYear = time.get(Calendar.DAY_OF_YEAR);
        if (time.get(Calendar.YEAR) < now.get(Calendar.YEAR)) {
            // For example, 30 December of a 365-day last year gives 364 - 365 = -1.
            return dayOfYear - time.getActualMaximum(Calendar.DAY_OF_YEAR);
        } else if (time.get(Calendar.YEAR) > now.get(Calendar.YEAR)) {
            // For example, 2 January of next year gives 2 + 365, or 2 + 366 when the current year
            // is a leap year.
            return dayOfYear + now.getActualMaximum(Calendar.DAY_OF_YEAR);
        }
        return dayOfYear;
    }

    private void truncateToDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Only tablets show neighbouring dates. A lenient Calendar rolls day 0 back into the previous
     * year and a day past the year's end forward into the next.
     */
    private void updateAdjacentDates(long timeInMillis, int dayOfYear, SimpleDateFormat dateFormat) {
        if (tabletUi) {
            Calendar calendar;
            calendar = Calendar.getInstance(TimeZoneManager.getTimeZone());
            calendar.setTimeInMillis(timeInMillis);
            calendar.set(Calendar.DAY_OF_YEAR, dayOfYear - 1);
            prevDate.setText(dateFormat.format(calendar.getTime()));

            calendar = Calendar.getInstance(TimeZoneManager.getTimeZone());
            calendar.setTimeInMillis(timeInMillis);
            calendar.set(Calendar.DAY_OF_YEAR, dayOfYear + 1);
            nextDate.setText(dateFormat.format(calendar.getTime()));
        }
    }

    private void scheduleScrollToStart() {
        if (!isAdded()) {
            return;
        }
        // A touch mode of 3 suppresses the jump, so the user's current gesture is not overridden.
        if (scrollState == 3) return;

        epgContainer.post(() -> scrollToStart());
    }

    private void scrollToStart() {
        if (!isAdded()) {
            return;
        }

        // The horizontal position of the current time comes from the presenter.
        epgContainer.setScrollX(((EpgFragmentReloadedPresenter) getBasePresenter()).getNowPosition());
        updateTimeline();
        refreshFrames();
    }

    /**
     * The presenter turns the day offset and the view heights into an x and y target. updateTask
     * is posted before the scroll, so it runs first in the queue.
     */
    private void scheduleFrameScroll(int offset, int daysToNow) {
        Pair position = ((EpgFragmentReloadedPresenter) getBasePresenter()).computeScrollTarget(offset, daysToNow,
                freeFlowLayout.getContentHeight(), epgContainer.getHeight(), navContainer.getHeight(),
                timeline.getHeight());
        epgContainer.post(updateTask);
        epgContainer.post(() -> applyScrollPair(position));
    }

    private void applyScrollPair(Pair position) {
        if (epgContainer != null) {
            // The pair is raw, so both halves are cast: first is the left edge and second is the
            // top.
            epgContainer.setViewport((Integer) position.first, (Integer) position.second);
        }
    }

    @Override
    public void setDayPosition(int offset) {
        if (!isAdded() || epgContainer == null) {
            return;
        }
        // Mirrors the grid's top into the channel list. A top of 250 with row height 100 gives row
        // 2 at offset -50.
        int rowOffset = epgContainer.getViewportTop() / freeFlowLayout.getRowHeight();
        int pixelOffset = epgContainer.getViewportTop() % freeFlowLayout.getRowHeight() * -1;
        channelLayoutManager.scrollToPositionWithOffset(rowOffset, pixelOffset);
        // The timeline scrolls with the grid, shifted by the offset passed in.
        timeline.setScrollX(epgContainer.getViewportLeft() - offset);

        ((EpgFragmentReloadedPresenter) getBasePresenter()).updateScrollOffsets(epgContainer.getViewportLeft(),
                epgContainer.getViewportTop(),
                epgContainer.getHeight(),
                navContainer.getHeight(),
                timeline.getHeight());
    }

    private void updateTimeline() {
        if (!isAdded()) {
            return;
        }
        ((EpgFragmentReloadedPresenter) getBasePresenter()).scrollToNow(getResources(), epgContainer.getViewportLeft());
    }

    @Override
    public void setScrollY(int offset) {
        // Places the indicator by its left margin, so an offset of 120 gives a leftMargin of 120
        // px.
        indicator.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) indicator.getLayoutParams();
        params.leftMargin = offset;
        indicator.setLayoutParams(params);
    }

    private void refreshFrames() {
        if (epgContainer == null) return;

        // Posted so the redraw happens after pending layout and scroll changes, and skipped once
        // the view is gone.
        epgContainer.post(() -> notifyEpgChanged());
    }

    private void notifyEpgChanged() {
        if (epgContainer != null) {
            epgContainer.notifyDataSetChanged();
        }
    }

    /**
     * Both lists stay invisible until a scroll position is chosen. The trackProfileAndShowChannels branch
     * leaves them hidden, so applyRestoredState is what makes them visible again.
     */
    @Override
    public void showEpg(Epg.EpgList epg, List<Content> channels, long loadStart, int offset, int daysToNow, int frameWidth) {
        this.channels.setVisibility(View.INVISIBLE);
        epgContainer.setVisibility(View.INVISIBLE);
        // Replaces any placeholder adapters before data is set, so the real adapters receive it.
        ensureAdapters(frameWidth);
        channelAdapter.setItems(channels);
        epgAdapter.setData(new Epg.EpgList(epg), channels);
        epgAdapter.setReferenceTime(((EpgFragmentReloadedPresenter) getBasePresenter())
                .timeOffsetMillis(epgContainer.getViewportLeft()));

        // Cancels the previous load's completion, so a new load restarts the one-second wait.
        epgContainer.removeCallbacks(loadTask);

        if (isVisibleChannelsEmpty()) {
            ((EpgFragmentReloadedPresenter) getBasePresenter()).trackProfileAndShowChannels();
        } else if (offset > 0 || daysToNow > 0) {
            this.channels.setVisibility(View.VISIBLE);
            epgContainer.setVisibility(View.VISIBLE);
            scheduleFrameScroll(offset, daysToNow);
        } else {
            scheduleScrollToStart();
            this.channels.setVisibility(View.VISIBLE);
            epgContainer.setVisibility(View.VISIBLE);
        }

        epgContainer.dataInvalidated(false);

        // loadStart is a System.nanoTime value. After one second, onEpgRendered logs the elapsed
        // time, so 2,500,000,000 ns is logged as 2500 ms.
        loadTask = () -> onEpgRendered(loadStart);
        epgContainer.postDelayed(loadTask, 1000);

        epgContainer.post(updateTask);
    }

    /**
     * Marks the load complete: it starts the minute timer, enables navigation, tells the presenter
     * that loading has ended (which onResume checks) and ends the performance trace.
     */
    private void onEpgRendered(long time) {
        if (!isAdded()) {
            return;
        }
        setRefreshTimer(true);
        setNavigationEnabled(true);
        ((EpgFragmentReloadedPresenter) getBasePresenter()).clearLoading();
        ((EpgFragmentReloadedPresenter) getBasePresenter()).markEpgComplete();
        Logger.tag("EpgFragmentReloaded").debug(" время построения: " + (System.nanoTime() - time) / (1000 * 1000) + "ms");

        PerformanceMonitor.stopTrace("screen.epg.metric",
                new ScreenLoadingTimeMonitoringEvent("screen.epg.metric", getActivity()));
    }

    /**
     * Rebuilds the layout at a new scale for the given range. The startDate and endDate fields
     * keep the values set by setLayout.
     */
    @Override
    public void setTimeline(float scale, long fromSeconds, long toSeconds) {
        freeFlowLayout = new EpgLayout(getContext(), scale);
        freeFlowLayout.setStartTime(fromSeconds);
        freeFlowLayout.setEndTime(toSeconds);
        epgContainer.setLayout(freeFlowLayout);
    }

    private void ensureAdapters(int frameWidth) {
        // A real EpgAdapter is made only once, replacing the mock or null adapter. Later loads
        // keep it and only replace its data.
        if (epgAdapter instanceof MockEpgAdapter || epgAdapter == null) {
            epgAdapter = new EpgAdapter(getContext(), frameWidth);
            epgContainer.setAdapter(epgAdapter);
        }
        if (channels.getAdapter() instanceof PlaceholderChannelAdapter || channels.getAdapter() == null) {
            channels.setAdapter(channelAdapter);
            channels.setLayoutManager(channelLayoutManager);
        }
    }

    /**
     * Called with the link chosen in the channel dialog (request 101). It selects that channel
     * through the presenter and shows its title in the navigation bar.
     */
    public void initStartState(NavigationLink navigationLink) {
        Logger.tag("EpgFragmentReloaded").info("initStartState item");

        applyStartItem(navigationLink);
        showChannelName(navigationLink.title);
    }

    /**
     * Stops any fling, has the presenter reload, then posts the jump to the current time.
     */
    public void returnToNow() {
        epgContainer.stopScrolling();
        ((EpgFragmentReloadedPresenter) getBasePresenter()).onReload();
        scheduleScrollToStart();
    }

    private void applyStartItem(NavigationLink navigationLink) {

        ((EpgFragmentReloadedPresenter) getBasePresenter()).selectChannel(navigationLink, true);
    }

    private AbsLayoutContainer.OnItemClickListener createItemClickListener() {
        return (container, item) -> onProgramClicked(container, item);
    }

    private void onProgramClicked(AbsLayoutContainer container, FreeFlowItem item) {
        ((EpgFragmentReloadedPresenter) getBasePresenter()).onScheduleItemClick((ScheduleItem) item.data, epgAdapter
                .getChannel(item.itemSection));
        App.getShowcaseProgress().setProgress(item.itemSection);
    }


    private void setNowButtonVisible(boolean enable) {
        // On tablets the floating button is not managed by this fragment.
        if (tabletUi) {
            return;
        }
        if (enable) {
            navigator.getFloatingActionButton().setVisibility(View.VISIBLE);
            navigator.getFloatingActionButton().setOnClickListener(view -> onNowClicked(view));
        } else {
            navigator.getFloatingActionButton().setVisibility(View.GONE);
            navigator.getFloatingActionButton().setOnClickListener(null);
        }
    }

    private void onNowClicked(View view) {
        returnToNow();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 100 comes from the date picker opened in showDay, and request 101 from the
            // channel dialog opened in showChannelsAndSelect.
            case 100:
                navigateToDate(data
                        .getExtras().getInt("date"));
                break;
            case 101:
                initStartState((NavigationLink) data.getSerializableExtra("BUNDLE_PAGE"));
                break;
            default:
                break;
        }
    }

    @Override
    public void showDay(int currentDay) {
        if (!isAdded()) {
            return;
        }
        epgContainer.stopScrolling();

        // Passes the stored this.currentDay and selectedIndex along with the day received as a
        // parameter.
        EpgDatePickerDialogFragment dialogFragment = EpgDatePickerDialogFragment.newInstance(this
                .currentDay, this.selectedIndex, currentDay);
        dialogFragment.setTargetFragment(this, 100);
        dialogFragment.show(getFragmentManager(), "EPG_DATE_PICKER");
    }

    @Override
    public void showChannels(List<NavigationLink> list, String channelCid) {
        // Updates the channel dialog only if one is already shown under the class-name tag that
        // showChannelsAndSelect uses.
        Fragment fragment = getFragmentManager().findFragmentByTag(ChannelListDialogFragment.class.getName());
        if (fragment != null) {
            ChannelListDialogFragment channelListDialogFragment = (ChannelListDialogFragment) fragment;
            channelListDialogFragment.setChannels(list);
            channelListDialogFragment.setSelectedChannel(channelCid);
        }
    }

    @Override
    public void showChannelsAndSelect(List<NavigationLink> list, String selectedChannelCid, boolean needSelectNotViewedItem) {
        ChannelListDialogFragment channelListDialogFragment = ChannelListDialogFragment
                .newInstance((ArrayList) list, needSelectNotViewedItem);
        channelListDialogFragment.setTargetFragment(this, 101);
        channelListDialogFragment.setSelectedChannel(selectedChannelCid);
        channelListDialogFragment.show(getFragmentManager(), ChannelListDialogFragment.class.getName());
    }

    @Override
    public void restoreScroll(Parcelable list, int offsetX, int offsetY) {
        // Posted so the viewport is set after layout. applyRestoredState then makes both lists
        // visible.
        epgContainer.post(() -> applyRestoredState(offsetX, offsetY, list));
    }

    private void applyRestoredState(int offsetX, int offsetY, Parcelable list) {
        if (epgContainer != null) {
            epgContainer.setViewport(offsetX, offsetY);
            // The channel list is restored from its own saved state rather than recomputed from
            // the viewport top.
            channelLayoutManager.onRestoreInstanceState(list);
            channels.setVisibility(View.VISIBLE);
            epgContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showChannelName(String name) {
        navigator.getNavigationBar().setTvChannelName(name);
    }

    private void addDivider() {
        Drawable drawable = AppCompatResources.getDrawable(getContext(), R.drawable.shape_egp_divider);
        DrawableDividerDecoration dividerDecoration = new DrawableDividerDecoration(drawable);
        // Needs the injected channels view, so it can only run after ButterKnife.inject.
        channels.addItemDecoration(dividerDecoration);
    }

    @Override
    public void onRetryRequested() {
        ((EpgFragmentReloadedPresenter) getBasePresenter()).requestEpg();
    }

    @Override
    public void onChannelClick(Content channel) {
        ((EpgFragmentReloadedPresenter) getBasePresenter()).onChannelClick(channel);
    }

    @Override
    public void onTabSelected() {
        // Tab events are forwarded only when the parent fragment also implements
        // NavigationBarPresenter.
        if (getParentFragment() instanceof NavigationBarPresenter) {
            ((NavigationBarPresenter) getParentFragment()).onTabSelected();
        }
    }

    @Override
    public void onTabUnselected() {
        if (getParentFragment() instanceof NavigationBarPresenter) {
            ((NavigationBarPresenter) getParentFragment()).onTabUnselected();
        }
    }

    @Override
    public void onTabReselected() {
        if (getParentFragment() instanceof NavigationBarPresenter) {
            ((NavigationBarPresenter) getParentFragment()).onTabReselected();
        }
    }

    @Override
    public void onNowRequested() {
        returnToNow();
    }

    @Override
    public void onPageHidden() {
        ((EpgFragmentReloadedPresenter) getBasePresenter()).trackProfileAndShowChannels();
    }

    @Override
    public void onScreenShown() {
        returnToNow();
    }

    @Override
    public void onBuyChannelClick(Content f, int offair) {
        ((EpgFragmentReloadedPresenter) getBasePresenter()).onChannelCardClick(f, offair);
    }

    @Override
    public void onParentalControlClick(Content f) {
        ((EpgFragmentReloadedPresenter) getBasePresenter()).onChannelClick(f);
    }

    @Override
    public void onAdultChannelClick(Content f) {
        ((EpgFragmentReloadedPresenter) getBasePresenter()).onChannelClick(f);
    }

    private void setSideMenuVisible(boolean isVisible) {
        // Sets the click throttle's loading flag to the same value that setNavigationEnabled
        // passes in.
        ThrottleProvider.getClickThrottle().setLoading(isVisible);
    }

    @Override
    public void refresh() {
        // Refreshing only scrolls the channel list back to the first row. The grid is left where
        // it is.
        channels.smoothScrollToPosition(0);
    }

    @Override
    protected boolean isTrackingEnabled() {
        return false;
    }

    @Override
    public String getPageName() {
        return "EpgFragmentReloaded";
    }
}
