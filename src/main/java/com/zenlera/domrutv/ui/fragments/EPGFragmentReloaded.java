/*
 * Shows a scrollable TV program grid: schedule items per channel along a time axis, a column of
 * channel icons, a timeline ruler and a current-time cursor. onStart combines channel,
 * channel-list and package data to fill an action-bar list of channel sets. Selecting a set clears
 * the grid and requests today's schedule. Panning near either edge of the loaded span requests the
 * neighbouring day, within 3 days back and 7 ahead. Each day's result has its gaps filled with
 * stub items and its first item cropped, is ordered by channel and is merged into mEpgList. A
 * posted runnable then restores the scroll position and draws the icons. mRequestInProgress gates
 * navigation during a load, a handler redraws the cursor every minute, and zoom steps a global
 * pixel factor while keeping the viewport centre fixed.
 */
package com.zenlera.domrutv.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.comcast.freeflow.core.AbsLayoutContainer;
import com.zenlera.core.ErCore;
import com.zenlera.core.TzManager;
import com.zenlera.core.api.ApiHelper;
import com.zenlera.core.api.dal.FireAndForgetSubscriber;
import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.api.entities.EPG;
import com.zenlera.core.api.entities.Resource;
import com.zenlera.core.api.entities.ScheduleItem;
import com.zenlera.core.api.entities.Status;
import com.zenlera.core.api.entities.Url;
import com.zenlera.core.api.events.PackageOpenEvent;
import com.zenlera.core.utils.DumbTriplet;
import com.zenlera.core.utils.TimeUtils;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.BaseViewModelActivity;
import com.zenlera.domrutv.ui.LoginActivity;
import com.zenlera.domrutv.ui.MainActivity;
import com.zenlera.domrutv.ui.commands.Command;
import com.zenlera.domrutv.ui.commands.CommandPlayStream;
import com.zenlera.domrutv.ui.components.EpgAdapter;
import com.zenlera.domrutv.ui.components.EpgFreeFlowContainer;
import com.zenlera.domrutv.ui.components.EpgLayout;
import com.zenlera.domrutv.ui.components.IScrollListener;
import com.zenlera.domrutv.ui.components.ObservableScrollView;
import com.zenlera.domrutv.ui.components.Timeline;
import com.zenlera.domrutv.ui.fragments.interfaces.IFragmentHost;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.utils.PixelUtils;
import com.zenlera.domrutv.utils.RetainedFragment;
import com.zenlera.domrutv.utils.Utils;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import hugo.weaving.DebugLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;

public class EPGFragmentReloaded extends BaseFragment
        implements CommandPlayStream.StreamExecutor, IScrollListener {

    /**
     * Preferences key for the id of the last chosen channel set.
     */
    private static final String SELECTED_CHANNELS_LIST_ID = "pref_selected_channel_list_id";

    /**
     * Marker emitted on actionbarEventsSubj in onCreate; a BehaviorSubject replays it to later
     * subscribers.
     */
    public static final Object EVENT = new Object();

    /**
     * Direction for scale: +1 moves to the next larger PixelFactor entry, -1 to the next smaller
     * one.
     */
    private static final int ZOOM_IN_SCALE_FACTOR = 1;
    private static final int ZOOM_OUT_SCALE_FACTOR = -1;

    /**
     * Side of a channel icon in dp, and also the width of the icon column that is subtracted from
     * the window width when centring on the grid.
     */
    private static final int ICONS_SIZE = 72;

    private static final String HOR_OFFSET = "horOffset";
    private static final String VERT_OFFSET = "vertOffset";
    private static final String CURRENT_SCALE = "currentScale";

    String LOG_TAG = getClass().getSimpleName();
    String RETAIN_TAG = EPGFragmentReloadedRetainFragment.class.getName();
    /**
     * Pending work that applies a finished load to the UI and nulls itself when done. onPause
     * drops it from the handler and onResume reposts it if it is still set.
     */
    Runnable onEpgReadyUiUpdater;
    @InjectView(R.id.egp_current_time)
    ImageButton mBtnCurrentTime;
    @InjectView(R.id.egp_btn_prev)
    ImageButton mBtnDatePrev;
    @InjectView(R.id.egp_btn_next)
    ImageButton mBtnDateNext;
    @InjectView(R.id.egp_current_date)
    TextView mCurrentDate;
    @InjectView(R.id.epgTimeline)
    Timeline mTimeline;
    @InjectView(R.id.egpIndicator)
    RelativeLayout mIndicator;
    @InjectView(R.id.epgNavContainer)
    RelativeLayout mNavContainer;
    @InjectView(R.id.channelContainer)
    ObservableScrollView mChannelScrollView;
    @InjectView(R.id.zoomInButton)
    ImageView mZoomInBtn;
    @InjectView(R.id.zoomOutButton)
    ImageView mZoomOutBtn;
    @InjectView(R.id.epgCoreContainer)
    EpgFreeFlowContainer mCoreEpgContainer;
    @InjectView(R.id.layoutChannel)
    LinearLayout mChannelContainer;
    private Subscription subInit;
    private Subscription mEpgSubscription;
    /**
     * These are day-of-month numbers: today, the day to fetch next, and the first and last days
     * merged into mEpgList.
     */
    private int mCurrentDay;
    private int mRequestedDay;
    private int mLoadedDayStart;
    private int mLoadedDayEnd;
    /**
     * First day of the time axis, 3 days before today. Horizontal offset 0 corresponds to
     * mTimeFrom.
     */
    private int mDayFrom;
    /**
     * Pixels for 24 hours at the current zoom: factor × 1440 minutes × density. For example,
     * factor 5 at density 2 gives 14400.
     */
    private int mDayWidthInScreenPixels;
    /**
     * Start and end of the loaded span, in seconds. They grow by one day per merged request.
     */
    private long mLoadedStart;
    private long mLoadedEnd;
    /**
     * Seconds bounds of the whole axis, from the start of today−3 to the end of today+7.
     */
    private Long mTimeFrom;
    private Long mTimeTo;
    /**
     * Channel ids of the selected set, or null for the "all channels" entry. Passed as-is to the
     * EPG repository.
     */
    private volatile ArrayList<Long> mArraySelectedChannelsIDs;
    private ArrayAdapter<Channel.SelectedChannelsList> mChannelsListAdapter;
    private IFragmentHost mIFragmentHost;
    private EpgAdapter mEpgAdapter;
    private EpgLayout mEpgLayout;
    private Handler mHandler;
    private long mLoadStartTime;
    private EPG.EPGList mEpgList;
    /**
     * Display density. mWindowWidth and mWindowHeight hold the window size in dp, not pixels.
     */
    private float mScale;
    private int mWindowWidth;
    private int mWindowHeight;
    /**
     * Last touch mode reported by the grid container. -1 turns program animations on, and 3
     * suppresses scrollToCurrentTime.
     */
    private int mTouchMode;
    /**
     * True from requestEPG until the result is applied or fails. While set, it blocks day buttons,
     * item clicks and further edge loads.
     */
    private boolean mRequestInProgress = false;
    /**
     * Refreshes program states and the cursor, then reposts itself every 60 s while attached.
     * precessPositionUpdates starts and stops this chain.
     */
    private Runnable mUpdateCurrentPositionRunnable = new Runnable() {
        @Override
        public void run() {
            if (isAdded()) {
                updateProgramStates();
                setupCursor();
                mHandler.postDelayed(mUpdateCurrentPositionRunnable, 60000);
            }
        }

    };
    /**
     * Posted to the container so pan handling reads the viewport after queued layout work has run.
     */
    private Runnable mEPGPanRunnable = () ->
    {
        if (isAdded()) {
            onEPGPan();
        }
    };
    /**
     * Viewport centre in content pixels, kept for state saving. A value ≤ 0 on both axes means "no
     * position", so the next applied load jumps to now.
     */
    private int mHorOffset = -1;
    private int mVertOffset = -1;
    /**
     * Pixel factor (dp per minute), saved in state. PixelUtils holds the live value globally.
     */
    private int mCurrentScale = PixelUtils.PixelFactor.Standard.getFactor();
    /**
     * Refilled on each data update. It is used to find the package to open when a paid channel's
     * icon is tapped.
     */
    com.zenlera.core.api.entities.Package.PackageList mPackages =
        new com.zenlera.core.api.entities.Package.PackageList();
    /**
     * Set once a load has been applied. It lets onResume restart minute updates.
     */
    private boolean mInitialized = false;

    private Subject<Object, Object> actionbarEventsSubj = BehaviorSubject.create();

    public EPGFragmentReloaded() {
    }

    public static EPGFragmentReloaded newInstance() {
        return new EPGFragmentReloaded();
    }

    /**
     * Restores saved centre and zoom. The factor is pushed into PixelUtils here, before
     * onCreateView derives widths from it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mHandler = new Handler();
        mEpgList = new EPG.EPGList();

        if (savedInstanceState != null) {
            mHorOffset = savedInstanceState.getInt(HOR_OFFSET);
            mVertOffset = savedInstanceState.getInt(VERT_OFFSET);
            mCurrentScale = savedInstanceState.getInt(CURRENT_SCALE);
        }
        PixelUtils.setPixelFactor(mCurrentScale);

        actionbarEventsSubj.onNext(EVENT);
    }

    /**
     * Reloads mRequestedDay for the current channel set.
     */
    @Override
    protected void restartFragment() {
        Logger.d(LOG_TAG, "restartFragment");
        requestEPG();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_epg_reloaded, container, false);
        ButterKnife.inject(this, rootView);

        // Sets today and resets the loaded span to today only, before the axis is derived from
        // mCurrentDay.
        resetLoadedFrameBounds();

        // The axis covers 11 days; on day 15 it runs from the start of day 12 to the end of day
        // 22.
        final int mDayTo = mCurrentDay + 7;
        mDayFrom = mCurrentDay - 3;
        mTimeFrom = TimeUtils.getTimeFrom(mDayFrom);
        mTimeTo = TimeUtils.getTimeTo(mDayTo);

        // mScale must be known before EpgLayout is built with it.
        getDisplayMetrics();

        mEpgAdapter = new EpgAdapter();
        mEpgAdapter.clearSource();
        mEpgLayout = new EpgLayout(getActivity(), mScale);
        mEpgLayout.setStartTime(TimeUtils.getTimeFrom(mDayFrom));
        mEpgLayout.setEndTime(TimeUtils.getTimeTo(mDayTo));

        mCoreEpgContainer.setLayout(mEpgLayout);
        mCoreEpgContainer.setAdapter(mEpgAdapter);
        mCoreEpgContainer.setOnItemClickListener(onItemClick());

        // Controls, listeners and timeline ranges are set up only when the host is not unwinding
        // its back stack fast. Day buttons start disabled until the first load completes.
        if (!mIFragmentHost.isFastBackStackUnwind()) {
            updateNavigationControls();
            setListeners();
            mTimeline.setRanges(mTimeFrom, mTimeTo);
            enableNavBnt(false);
        }

        // The adapter judges program states against the timestamp at the viewport's left edge.
        mEpgAdapter.setScreenParameters(offsetToTimestamp(mCoreEpgContainer.getViewportLeft()));

        setZoomButtonsState();

        // Vertical scrolling of the channel column drives the grid through onScrollChanged.
        mChannelScrollView.setScrollViewListener(this);

        return rootView;
    }

    /**
     * The host must implement IFragmentHost; any other activity fails attach with a
     * ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            mIFragmentHost = (IFragmentHost) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implements IAssetCardOperationsListener");
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        enableInteractions();

        // Commands held in the retained fragment outlive recreation. Rebinding them lets a pending
        // play command call back into this new instance.
        EPGFragmentReloadedRetainFragment retainedFragment =
                (EPGFragmentReloadedRetainFragment) getRetainedFragment(RETAIN_TAG);
        for (Command command : retainedFragment.commands) {
            command.resubscribeExecutor(this);
        }

        // Emits once all three repositories have produced data, then again on any update.
        // throttleLast keeps the latest triplet per 2-second window and delivers it on the main
        // thread.
        subInit = Observable.combineLatest(
            ErCore.repos().channels().getData(),
            ErCore.repos().metalists().getData(),
            ErCore.repos().packages().getData(),
            (channels, metalists, packages) -> new DumbTriplet<>(channels, metalists, packages))
            .throttleLast(2, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                sources -> {
                    Logger.d(LOG_TAG, "channels updated");

                    mPackages.clear();
                    mPackages.addAll(sources.third);

                    // initUI rebuilds the channel-set list. Through restoreSelectedChannelsList it
                    // also clears the grid and requests today again, so each data update causes a
                    // fresh load.
                    initUI(sources.second);
                    mChannelsListAdapter.notifyDataSetChanged();
                },
                throwable -> {
                    Logger.w("EPGFragmentReloaded", "onStart", throwable);
                }
            );
    }

    /**
     * Stops minute updates and drops every pending handler callback, including a posted
     * onEpgReadyUiUpdater.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((BaseViewModelActivity) getActivity()).setRefreshActionButtonState(false);

        precessPositionUpdates(false);
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        getDisplayMetrics();

        // Before the first applied load, the pending updater restarts minute updates instead.
        if (mInitialized) {
            precessPositionUpdates(true);
        }

        if (onEpgReadyUiUpdater != null) {
            mHandler.post(onEpgReadyUiUpdater);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the loaded schedule when the view is torn down.
        stripData();
    }

    @Override
    public void onStop() {
        // Undoes the list navigation mode set by initUI. Data updates stop here and onStart
        // resubscribes.
        ActionBar ab =
                ((AppCompatActivity)getActivity()).getSupportActionBar();
        if (ab != null) {
            ab.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
            ab.setDisplayShowTitleEnabled(true);
        }

        if (subInit != null && !subInit.isUnsubscribed()) {
            subInit.unsubscribe();
        }

        super.onStop();
    }

    private void enableNavBnt(boolean enableBtn) {
        mBtnCurrentTime.setEnabled(enableBtn);
        mBtnDatePrev.setEnabled(enableBtn);
        mBtnDateNext.setEnabled(enableBtn);
    }

    /**
     * Re-run on resume and after zoom. The day width depends on the current PixelUtils factor, so
     * it must be recomputed whenever that factor changes.
     */
    private void getDisplayMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        mScale = metrics.density;
        mWindowWidth = (int) (metrics.widthPixels / mScale);
        mWindowHeight = (int) (metrics.heightPixels / mScale);
        mDayWidthInScreenPixels = (int) (PixelUtils.getPixelFactor() * 24 * 60 * mScale);
    }

    private void setListeners() {
        // Jumping to now runs the whole scroll path itself.
        mBtnCurrentTime.setOnClickListener((v) -> scrollToCurrentTime());

        // Prev and next shift the viewport by one day width and run pan handling at once, so the
        // date label and edge loading follow.
        mBtnDatePrev.setOnClickListener((v) -> {
            Logger.d(LOG_TAG, "onDateChangeClicked");
            if (!mRequestInProgress) {
                mCoreEpgContainer.setScrollX(
                        mCoreEpgContainer.getViewportLeft() - mDayWidthInScreenPixels);
                onEPGPan();
            }
        });

        mBtnDateNext.setOnClickListener((v) -> {
            Logger.d(LOG_TAG, "onDateChangeClicked");
            if (!mRequestInProgress) {
                mCoreEpgContainer.setScrollX(
                        mCoreEpgContainer.getViewportLeft() + mDayWidthInScreenPixels);
                onEPGPan();
            }
        });

        mCoreEpgContainer.addScrollListener(container -> onEPGPan());

        // Mode -1 enables program animations and any other mode disables them. Each change
        // redraws.
        mCoreEpgContainer.setOnTouchModeChangedListener(touchMode -> {
            mTouchMode = touchMode;
            if (mTouchMode == -1) {
                setAnimation(true);
            } else {
                setAnimation(false);
            }
        });
    }

    private void setAnimation(boolean isAnimates) {
        mEpgAdapter.setAnimation(isAnimates);
        updateProgramStates();
    }

    /**
     * Runs on every scroll, in order: the date label, rulers and cursor follow the new viewport,
     * checkOverscroll may start a load, then the adapter gets the new left timestamp before the
     * redraw.
     */
    private void onEPGPan() {
        updateNavigationControls();
        scrollRulers();
        setupCursor();
        checkOverscroll();
        mEpgAdapter.setScreenParameters(offsetToTimestamp(mCoreEpgContainer.getViewportLeft()));
        updateProgramStates();
    }

    /**
     * Requests a neighbour day when the viewport start comes within 3600 s of the loaded start, or
     * its end within 3600 s of the loaded end, limited to today−3..today+7 and the axis bounds.
     * The left edge is checked first, so at most one request starts per call. Example: only day 15
     * is loaded and the viewport starts at 00:30 on day 15; that is 1800 s past the start, which
     * is below the 3600 s margin, so day 14 is requested.
     */
    private void checkOverscroll() {
        if (!mRequestInProgress) {
            long viewportStartTS = offsetToTimestamp(mCoreEpgContainer.getViewportLeft());
            //left scroll overscroll
            if ((mLoadedDayStart > (mCurrentDay - 3))
                    && (mLoadedStart > mTimeFrom)
                    && (viewportStartTS < mLoadedStart + 3600)) {
                Logger.d(LOG_TAG, "загрузка пред. дня");
                mRequestedDay = mLoadedDayStart - 1;
                requestEPG();
            } else {  // right scroll overscroll
                // The viewport end is the left timestamp plus the container width converted to
                // seconds.
                long viewportEndTS = viewportStartTS
                        + PixelUtils.pixelsToSeconds(mCoreEpgContainer.getWidth(), mScale);
                if ((mLoadedDayEnd < (mCurrentDay + 7))
                        && (mLoadedEnd < mTimeTo)
                        && (viewportEndTS > mLoadedEnd - 3600)) {
                    Logger.d(LOG_TAG, "загрузка след. дня");
                    mRequestedDay = mLoadedDayEnd + 1;
                    requestEPG();
                }
            }
        }
    }

    /**
     * Empties icons, adapter and layout. mEpgList itself is cleared by the caller.
     */
    private void clearLayouts() {
        mChannelContainer.removeAllViews();
        mEpgAdapter.clearSource();
        mEpgLayout.prepareLayout();
        mCoreEpgContainer.dataInvalidated(false);
        mInitialized = false;
    }

    @DebugLog
    private void stripData() {
        mEpgList.clear();
        mEpgLayout.prepareLayout();
        mCoreEpgContainer.dataInvalidated(false);

        mInitialized = false;

        resetLoadedFrameBounds();
        ErCore.repos().epg().stripExcept(TimeUtils.getTimeFrom(mCurrentDay));
    }

    private void requestEPG() {
        // Fetches one day, mRequestedDay. processDaySliceEpg merges the result and widens the span
        // on the side it extends.
        if (isAdded()) {
            Logger.d(LOG_TAG, "requestEPG");

            mLoadStartTime = System.nanoTime();

            mRequestInProgress = true;
            enableNavBnt(false);
            ((BaseViewModelActivity) getActivity()).setRefreshActionButtonState(true);
            // Minute updates pause during a load; onEpgReadyUiUpdater restarts them.
            precessPositionUpdates(false);

            long requestedStart = TimeUtils.getTimeFrom(mRequestedDay);
            long requestedEnd = TimeUtils.getTimeTo(mRequestedDay);

            // Загрузка dom.ru tv guide
            Observable<EPG.EPGList> domRuEpg = ErCore.repos().epg()
                .getEpg(requestedStart, requestedEnd, mArraySelectedChannelsIDs);

            Observable<Channel.ChannelsList> domRuChannelList = ErCore.repos().channels()
                .channelsSorted();

            Observable<Status> aAuthStatus = ErCore.repos().multiScreen().getData();

            // combineLatest waits for one value from each source and then re-emits on any later
            // emission, so a single request can reach processDaySliceEpg more than once.
            Observable<DumbTriplet<EPG.EPGList, Channel.ChannelsList, Status>>
                epgListChannelsTupleObservable = Observable.combineLatest(
                    domRuEpg, domRuChannelList, aAuthStatus,
                    (epgList, channelList, aStatus) -> {
                        return new DumbTriplet<>(epgList, channelList, aStatus);
                    }
                );

            // Keeps one request live, so an older, slower response cannot be merged after a newer
            // one.
            if (mEpgSubscription != null) {
                mEpgSubscription.unsubscribe();
            }
            mEpgSubscription =
                epgListChannelsTupleObservable
                    .subscribe(
                        netEpgList -> processDaySliceEpg(
                            netEpgList.first,
                            netEpgList.second,
                            netEpgList.third),
                        throwable -> {
                            // Clearing the flag on failure re-opens navigation so the user can
                            // retry. UI feedback is shown only while attached.
                            mRequestInProgress = false;
                            if (isAdded()) {
                                Toast.makeText(getActivity(),
                                    "Ошибка загрузки расписания", Toast.LENGTH_SHORT).show();
                                ((MainActivity) getActivity()).setRefreshActionButtonState(false);
                                enableNavBnt(true);
                            }
                            Logger.w("EPGFragmentReloaded", "requestEPG", throwable);
                        });
            autorelease(mEpgSubscription);

        }
    }

    /**
     * Mutates daySlice in place, then widens the span and merges. Example: with day 15 loaded and
     * day 14 requested, mLoadedStart moves to the start of day 14 and mLoadedDayStart to 14, and
     * the merge runs.
     */
    private void processDaySliceEpg(EPG.EPGList daySlice, Channel.ChannelsList channels, Status status) {
        if (isDetached()) {
            return;
        }

        for (EPG epg : daySlice) {
            if (epg.schedule.size() > 0) {
                cropBeginTime(epg);
                addSpace(epg.schedule);
            }
        }

        daySlice = sortEpgByChannels(channels, daySlice);

        // On the first load the slice is taken whole. Later, items are merged only if a span bound
        // moved, so a re-emission for a day already merged appends nothing.
        boolean initialLoad = mEpgList.isEmpty();
        boolean adapterDirty = false;

        long requestedStart = TimeUtils.getTimeFrom(mRequestedDay);
        long requestedEnd = TimeUtils.getTimeTo(mRequestedDay);

        if (mLoadedStart > requestedStart) {
            mLoadedStart = requestedStart;
            mLoadedDayStart--;
            adapterDirty = true;
        }

        if (mLoadedEnd < requestedEnd) {
            mLoadedEnd = requestedEnd;
            mLoadedDayEnd++;
            adapterDirty = true;
        }


            // If list is empty yet we have no need to match items
        if (initialLoad) {
            mEpgList.addAll(daySlice);
        } else if (adapterDirty) {
            // Each existing entry takes the new items of the first slice entry with the same EPG
            // channel id or the same EPG id.
            for (EPG epg : mEpgList) {
                for (EPG slicedEpg : daySlice) {
                    if (epg.epg_channel_id == slicedEpg.epg_channel_id
                        || epg.id == slicedEpg.id) {
                        epg.schedule.addAll(slicedEpg.schedule);
                        break;
                    }
                }
            }
        }

        // The full list is handed over each time, and the layout is rebuilt so positions include
        // the merged items.
        mEpgAdapter.setSource(mEpgList, channels);
        mEpgAdapter.setScreenParameters(
                offsetToTimestamp(mCoreEpgContainer.getViewportLeft()));

        mEpgLayout.prepareLayout();
        mCoreEpgContainer.dataInvalidated(false);

        // Replaces any earlier pending updater, so only the latest result finishes the UI work.
        mHandler.removeCallbacks(onEpgReadyUiUpdater);
        onEpgReadyUiUpdater = () -> {
            if (isAdded()) {
                // With no saved centre, jump to now; otherwise restore the saved centre.
                if (mHorOffset <= 0 && mVertOffset <= 0) {
                    scrollToCurrentTime();
                } else {
                    scrollToPosition(mHorOffset, mVertOffset);
                }

                setupChannelsIcons(channels, status);
                precessPositionUpdates(true);

                if (getActivity() != null) {
                    ((BaseViewModelActivity) getActivity()).setRefreshActionButtonState(false);
                }
                enableNavBnt(true);
                mRequestInProgress = false;
                mInitialized = true;
                onEpgReadyUiUpdater = null;

                long dur = System.nanoTime() - mLoadStartTime;
                Logger.d(LOG_TAG, "Время построения: " + dur / 1_000_000L + "ms");
            }
        };
        // mEPGPanRunnable then syncs rulers and the cursor, and may trigger the next neighbour-day
        // load.
        mHandler.post(onEpgReadyUiUpdater);
        mCoreEpgContainer.post(mEPGPanRunnable);
    }

    /**
     * Icons are rebuilt in mEpgList order, the same order the adapter receives.
     */
    private void setupChannelsIcons(Channel.ChannelsList channels, Status status) {
        mChannelContainer.removeAllViews();

        for (EPG epg : mEpgList)  {
            setupChannelIcon(channels, epg.epg_channel_id, status);
        }
    }

    /**
     * Walks adjacent item pairs. If the current item's end (start or fictionStart, plus duration
     * in whole minutes) differs in hour:minute from the next item's start, a "space stub" covering
     * the gap is inserted and skipped. Example: 10:00 plus 1500 s ends at 10:25 and the next item
     * starts at 10:40, so a stub starts at 10:25 with duration 900 s. The loop bound is re-read,
     * so inserted stubs extend it.
     */
    private void addSpace(List<ScheduleItem> epg) {
        for (int i = 0; i < epg.size() - 1; i++) {
            ScheduleItem schedule = epg.get(i);
            ScheduleItem scheduleNext = epg.get(i + 1);
            Calendar calendarStart = Calendar.getInstance(TzManager.getTimeZone());
            Calendar calendarStop = Calendar.getInstance(TzManager.getTimeZone());
            calendarStart.add(Calendar.MILLISECOND,TzManager.adjustment);
            calendarStop.add(Calendar.MILLISECOND,TzManager.adjustment);

            int hourStart;
            int hourStop;
            int minStart;
            int minStop;

            if (schedule.fictionStart == -1) {
                calendarStart.setTimeInMillis(schedule.start * 1000);
            } else {
                calendarStart.setTimeInMillis(schedule.fictionStart * 1000);
            }
            // Duration is truncated to whole minutes: 1530 s counts as 25 min.
            calendarStop.setTimeInMillis(calendarStart.getTimeInMillis());
            calendarStop.add(Calendar.MINUTE, (int) (schedule.duration / 60L));
            hourStop = calendarStop.get(Calendar.HOUR_OF_DAY);
            minStop = calendarStop.get(Calendar.MINUTE);

            if (scheduleNext.fictionStart == -1) {
                calendarStart.setTimeInMillis(scheduleNext.start * 1000);
            } else {
                calendarStart.setTimeInMillis(scheduleNext.fictionStart * 1000);
            }
            hourStart = calendarStart.get(Calendar.HOUR_OF_DAY);
            minStart = calendarStart.get(Calendar.MINUTE);

            if (hourStop != hourStart || minStop != minStart) {
                ScheduleItem scheduleNull = new ScheduleItem();
                scheduleNull.title = "space stub";
                scheduleNull.start = calendarStop.getTimeInMillis() / 1000;
                scheduleNull.duration = (int) ((calendarStart.getTimeInMillis() / 1000)
                        - scheduleNull.start);
                // The stub sits between the pair, and i++ moves past it so the next pass compares
                // the following real item.
                epg.add(i + 1, scheduleNull);
                i++;
            }
        }
    }

    /**
     * Acts only on lists of two or more items, comparing the first item's start plus
     * TzManager.adjustment with the axis start. An item that starts earlier is removed if the
     * second item starts at 00:00. Otherwise it is shown from mTimeFrom with a duration equal to
     * the second item's time of day; for example, 01:30 gives 5400 s.
     */
    private void cropBeginTime(EPG epg) {
        if (epg.schedule.size() > 1) {
            ScheduleItem schedule0 = epg.schedule.get(0);
            ScheduleItem schedule1 = epg.schedule.get(1);

            Calendar calendar = Calendar.getInstance(TzManager.getTimeZone());
            calendar.setTimeInMillis(schedule0.start * 1000 + TzManager.adjustment);
            int day0 = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.setTimeInMillis(schedule1.start * 1000);
            int hour1 = calendar.get(Calendar.HOUR_OF_DAY);
            int minute1 = calendar.get(Calendar.MINUTE);

            // Both sides are in milliseconds; mTimeFrom is in seconds and is scaled by 1000.
            if (schedule0.start * 1000 + TzManager.adjustment < mTimeFrom * 1000) {
                if (hour1 == 0 && minute1 == 0) {
                    // remove
                    epg.schedule.remove(0);
                } else {
                    // crop
                    int duration = minute1 * 60 + hour1 * 60 * 60;
                    schedule0.fictionStart = mTimeFrom;
                    schedule0.duration = duration;
                }
            }
        }
    }

    /**
     * Always cancels the pending minute update. With reset, it schedules the next one at the next
     * minute boundary: at 12:00:45 the delay is 60000 − 45000 = 15000 ms, then every 60 s.
     */
    private void precessPositionUpdates(final boolean reset) {
        mHandler.removeCallbacks(mUpdateCurrentPositionRunnable);
        if(reset){
            long delay = 60000 - Calendar.getInstance().get(Calendar.SECOND) * 1000;
            mHandler.postDelayed(mUpdateCurrentPositionRunnable, delay);
        }
    }

    /**
     * Labels the day under the viewport centre by comparing its day of month with mCurrentDay.
     * Prev is shown only while the centre is after now minus 3 days, next only while it is before
     * now plus 6 days.
     */
    private void updateNavigationControls() {
        if (!isVisible()) {
            return;
        }
        // Centre in milliseconds: left timestamp plus half the width in seconds, times 1000.
        long viewportCenterMillis = (offsetToTimestamp(mCoreEpgContainer.getViewportLeft()) +
                PixelUtils.pixelsToSeconds(mCoreEpgContainer.getWidth() / 2, mScale)) * 1000;

        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM", Locale.getDefault());
        sdf.setTimeZone(TzManager.getTimeZone());

        Calendar viewportCalendar = Calendar.getInstance(TzManager.getTimeZone());
        viewportCalendar.setTimeInMillis(viewportCenterMillis);
        int viewportDay = viewportCalendar.get(Calendar.DAY_OF_MONTH);
        if (viewportDay == mCurrentDay) {
            mCurrentDate.setText(getActivity()
                    .getString(R.string.epgToday, sdf.format(Calendar.getInstance(TzManager.getTimeZone()).getTime())));
        } else if (viewportDay == mCurrentDay - 1) {
            mCurrentDate.setText(getActivity()
                    .getString(R.string.epgYesterday, sdf.format(viewportCalendar.getTime())));
        } else if (viewportDay == mCurrentDay + 1) {
            mCurrentDate.setText(getActivity()
                    .getString(R.string.epgTomorrow, sdf.format(viewportCalendar.getTime())));
        } else {
            SimpleDateFormat sdf1 = new SimpleDateFormat("EEEE, dd MMMM", Locale.getDefault());
            mCurrentDate.setText(sdf1.format(viewportCalendar.getTime()));
        }

        Calendar firstViewableDay = Calendar.getInstance(TzManager.getTimeZone());
        firstViewableDay.add(Calendar.DAY_OF_YEAR, -3);
        Calendar lastViewableDay = Calendar.getInstance(TzManager.getTimeZone());
        lastViewableDay.add(Calendar.DAY_OF_YEAR, 6);

        mBtnDatePrev.setVisibility(viewportCalendar.after(firstViewableDay) ?
            View.VISIBLE : View.INVISIBLE);
        mBtnDateNext.setVisibility(viewportCalendar.before(lastViewableDay) ?
            View.VISIBLE : View.INVISIBLE);
    }

    private void scrollToCurrentTime() {
        // Skipped while the container reports touch mode 3.
        if (mTouchMode != 3) {
            int position = currentTimeToPostition();
            mCoreEpgContainer.setScrollX(position);
            setupCursor();
            scrollRulers();
            updateProgramStates();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(HOR_OFFSET, mHorOffset);
        outState.putInt(VERT_OFFSET, mVertOffset);
        outState.putInt(CURRENT_SCALE, mCurrentScale);
    }

    /**
     * Returns half of the epgContainer height.
     * If the container has no height yet, the height is estimated
     * from the window height minus the navigation panel and the timeline.
     *
     * @return epgContainer half height
     * @see #scrollToPosition(int, int)
     * @see #scrollRulers()
     */
    private int getEpgCoreContainerHalfHeight() {
        int epgContainerHalfHeight = mCoreEpgContainer.getHeight() / 2;
        if (epgContainerHalfHeight == 0) {
            epgContainerHalfHeight = (mWindowHeight
                    - mNavContainer.getHeight()
                    - mTimeline.getHeight()) / 2;
        }
        return epgContainerHalfHeight;
    }

    /**
     * Scrolls so the given content point sits mid-viewport. The vertical centre is clamped so the
     * viewport does not pass the content bottom. Example: content 1000, half height 300, saved
     * 900; since 900+300 > 1000 the centre becomes 700 and the top 400. The horizontal half-width
     * is the same dp value that scrollRulers adds.
     */
    private void scrollToPosition(int horOffsetInPixels, int vertOffsetInPixels) {
        int epgContainerHalfHeight = getEpgCoreContainerHalfHeight();

        int diffHeight = (vertOffsetInPixels + epgContainerHalfHeight
                > mEpgLayout.getContentHeight()) ?
                mEpgLayout.getContentHeight() - epgContainerHalfHeight : vertOffsetInPixels;

        mCoreEpgContainer.setScroll(
                horOffsetInPixels - (mWindowWidth - ICONS_SIZE) / 2,
                diffHeight - epgContainerHalfHeight);
        mCoreEpgContainer.post(mEPGPanRunnable);
    }

    /**
     * Syncs the channel column's vertical scroll and the timeline's horizontal scroll to the grid,
     * then records the viewport centre for onSaveInstanceState.
     */
    private void scrollRulers() {
        int epgContainerHalfHeight = getEpgCoreContainerHalfHeight();

        mChannelScrollView.scrollTo(mChannelScrollView.getScrollX(), mCoreEpgContainer.getViewportTop());
        mTimeline.setScrollX(mCoreEpgContainer.getViewportLeft());
        mHorOffset = mCoreEpgContainer.getViewportLeft() + (mWindowWidth - ICONS_SIZE) / 2;
        mVertOffset = mCoreEpgContainer.getViewportTop() + epgContainerHalfHeight;
    }

    /**
     * Offset that centres now: (minutes since midnight × factor − half grid width in dp) ×
     * density, plus whole days from the axis start. Example: 12:00, factor 5, density 2, 400 dp
     * grid, 3 days: (3600−200)×2 + 3×14400 = 50000.
     */
    private int currentTimeToPostition() {
        Calendar cal = Calendar.getInstance(TzManager.getTimeZone());
        cal.add(Calendar.MILLISECOND,TzManager.adjustment);
        int offset = mDayWidthInScreenPixels * (mCurrentDay - mDayFrom);
        return (int) (((cal.get(Calendar.HOUR_OF_DAY) * 60 +
                        cal.get(Calendar.MINUTE)) * PixelUtils.getPixelFactor() -
                (mWindowWidth - ICONS_SIZE) / 2) *
                mScale) + offset;
    }

    /**
     * Inverse of the horizontal layout: pixel offset to seconds since mTimeFrom, plus mTimeFrom.
     */
    private long offsetToTimestamp(int offset) {
        return PixelUtils.pixelsToSeconds(offset, mScale) + mTimeFrom;
    }

    /**
     * Cursor margin is now's x position minus the viewport left, moved 2 dp left. Example: now at
     * 50200 px, viewport left 50000, density 2 gives margin 196.
     */
    private void setupCursor() {
        Calendar cal = Calendar.getInstance(TzManager.getTimeZone());
        cal.add(Calendar.MILLISECOND,TzManager.adjustment);
        mIndicator.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) mIndicator.getLayoutParams();
        int offset = mDayWidthInScreenPixels * (mCurrentDay - mDayFrom);
        int position = (int) ((cal.get(Calendar.HOUR_OF_DAY) * 60 +
                    cal.get(Calendar.MINUTE)) * PixelUtils.getPixelFactor() * mScale -
                mCoreEpgContainer.getViewportLeft()) + offset;
        param.leftMargin = (int) (position - 2 * mScale);
        mIndicator.setLayoutParams(param);
    }

    private void updateProgramStates() {
        if (mCoreEpgContainer != null) {
            mCoreEpgContainer.notifyDataSetChanged();
        }
    }

    /**
     * Puts the action bar into list mode with the channel sets and a new ChannelNavigation, whose
     * first two callbacks are ignored. It then restores the saved set, which starts a load.
     * Without an action bar nothing happens.
     */
    private void initUI(final Channel.CustomListsResult metalists) {
        Logger.d(LOG_TAG, "initUI");
        ActionBar actionBar =
            ((AppCompatActivity)getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setDisplayShowCustomEnabled(false);

                Channel.CustomMetaList channelLists = getChannelLists(metalists);
                mChannelsListAdapter =
                    new ArrayAdapter<Channel.SelectedChannelsList>(
                        getActivity(),
                        R.layout.spinner_nav_item,
                        channelLists);
                mChannelsListAdapter.setDropDownViewResource(R.layout.spinner_nav);
                actionBar.setListNavigationCallbacks(mChannelsListAdapter, new ChannelNavigation());

                restoreSelectedChannelsList(channelLists);
            }
    }

    /**
     * A missing preference reads as 0, the id of the "all channels" entry, and an unknown id falls
     * back to index 0. The load starts here directly; the nav selection afterwards only shows it.
     */
    private void restoreSelectedChannelsList(Channel.CustomMetaList channelLists) {
        Logger.d(LOG_TAG, "restoreSelectedChannelsList");
        SharedPreferences preferences = getActivity().getPreferences(Context.MODE_PRIVATE);
        long savedListId = preferences.getLong(SELECTED_CHANNELS_LIST_ID, 0);
        int savedListIndex = channelLists.findById(savedListId);
        if (savedListIndex < 0) {
            savedListIndex = 0;
        }

        changeChannelsList(savedListIndex);

        if (getActivity()!= null && ((AppCompatActivity)getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity)getActivity()).getSupportActionBar().setSelectedNavigationItem(savedListIndex);
        }
    }

    /**
     * apply stores the id without blocking the UI thread.
     */
    private void saveSelectedChannelsList(long selectedId) {
        SharedPreferences preferences = getActivity().getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(SELECTED_CHANNELS_LIST_ID, selectedId);
        editor.apply();
    }


    /**
     * Mirrors the channel column's vertical scroll onto the grid.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        mCoreEpgContainer.setScrollY(y);
    }

    /**
     * Resets the span to today, clears data and layouts, takes the chosen set's channel ids (null
     * for all channels) and requests today.
     */
    private void changeChannelsList(final int itemPosition) {
        resetLoadedFrameBounds();

        mEpgList.clear();
        clearLayouts();

        mArraySelectedChannelsIDs = mChannelsListAdapter.getItem(itemPosition).channels;
        requestEPG();
    }

    private void resetLoadedFrameBounds() {
        mCurrentDay = Calendar.getInstance(TzManager.getTimeZone()).get(Calendar.DAY_OF_MONTH);
        mRequestedDay = mCurrentDay;
        mLoadedDayStart = mCurrentDay;
        mLoadedDayEnd = mCurrentDay;
        mLoadedStart = TimeUtils.getTimeFrom(mLoadedDayStart);
        mLoadedEnd = TimeUtils.getTimeTo(mLoadedDayEnd);
    }

    /**
     * Entries are channel lists, then package lists, with "all channels" (id 0, null channel ids)
     * inserted at index 0.
     */
    private Channel.CustomMetaList getChannelLists(Channel.CustomListsResult metalists) {
        Channel.CustomMetaList chLists = new Channel.CustomMetaList();
        if (metalists.channel_lists != null) {
            chLists.addAll(metalists.channel_lists);
        }
        if (metalists.package_lists != null) {
            chLists.addAll(metalists.package_lists);
        }
        Channel.SelectedChannelsList defaultList =
                new Channel.SelectedChannelsList();
        defaultList.id = 0;
        defaultList.name =
                getResources().getString(R.string.epgAllChannelsLabel);
        defaultList.channels = null;
        chLists.add(0, defaultList);
        return chLists;
    }

    private AbsLayoutContainer.OnItemClickListener onItemClick() {
        // Clicks are ignored during a load. Items with id 0 open nothing.
        return (parent, proxy) -> {
            ScheduleItem schedule = (ScheduleItem) proxy.data;
            if (!mRequestInProgress) {
                Logger.d(LOG_TAG,schedule.id + " "+schedule.start + " "+schedule.fictionStart +" " + schedule.title);
                if (schedule.id != 0) {
                    showEpgAsset(schedule.id, schedule.channel_id);
                }
            }
        };
    }

    /**
     * Adds one icon cell and one separator for the channel with this EPG channel id; an unknown id
     * is logged and adds no row. A non-freemium channel is locked when the user is not logged in
     * or the status is not enabled, and otherwise needs purchase when its state is 0. Freemium
     * channels are neither.
     */
    private void setupChannelIcon(Channel.ChannelsList channels, Long channelId, Status status) {
        final Channel channel = channels.getChannelByEpgChannelId(channelId);
        if( channel == null) {
            Logger.w(LOG_TAG, "can't find channel " + channelId + " in list");
            return;
        }
        final boolean locked;
        final boolean needBuy;
        if (!channel.isFreemeum()) {
            if (!ErCore.auth().isLogged() || !status.enabled()) {
                locked = true;
                needBuy = false;
            } else {
                locked = false;
                needBuy = channel.state == 0;
            }
        } else {
            locked = false;
            needBuy = false;
        }

        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
        GenericDraweeHierarchy hierarchy = builder
                .setFadeDuration(300)
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
                .build();

        FrameLayout frameLayout = new FrameLayout(getActivity());
        LinearLayout.LayoutParams frameParams =
            new LinearLayout.LayoutParams((int) (ICONS_SIZE * mScale), (int) (ICONS_SIZE * mScale));
        frameLayout.setLayoutParams(frameParams);

        SimpleDraweeView imageButton = new SimpleDraweeView(getActivity());
        imageButton.setHierarchy(hierarchy);
        // -1 is MATCH_PARENT on both sides, and gravity 1 centres horizontally.
        FrameLayout.LayoutParams params =
            new FrameLayout.LayoutParams(-1, -1, 1);
        // With COMPLEX_UNIT_PX the value passes through unchanged, so the padding is 3 px.
        int p = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                3,
                getResources().getDisplayMetrics());
        imageButton.setPadding(p, p, p, p);
        imageButton.setLayoutParams(params);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                // Only a purchasable, unlocked channel opens its package card. Locked channels
                // take the play path below, which asks for login or access first.
                if (!locked && needBuy) {
                    com.zenlera.core.api.entities.Package packag =
                        mPackages.getPackageByChannelId(channel.id);
                    if (packag != null) {
                        Utils.GA.gaSendHit(
                            getString(R.string.tv_guide_screen),
                            "Package card click",
                            null,
                            packag.id);
                        App.eventManager().register(new PackageOpenEvent(packag.id));
                        showPackageCard(packag);

                    } else {
                        Logger.w(LOG_TAG, "opening TV Channel w/o package");
                    }
                } else {
                    // Disables interactions, then decides: not logged in starts login and emits
                    // false; a logged-in paid channel waits for the multiscreen access check;
                    // freemium emits true. True requests the stream URL. enableInteractions runs
                    // on the main thread after the chain emits.
                    Subscription s = Observable.just(new Object())
                        .doOnNext( (o) -> disableInteractions())
                        .flatMap(o -> {
                            if (!channel.isFreemeum()) {
                                if (!ErCore.auth().isLogged()) {
                                    startActivity(new Intent(getActivity(), LoginActivity.class));
                                    return Observable.just(false);
                                } else {
                                    return App.whenHasMultiscreenAccess(getActivity());
                                }
                            } else {
                                return Observable.just(true);
                            }
                        })
                        .flatMap(o -> {
                            if ((boolean) o) {
                                return ApiHelper.requestHlsURL(channel)
                                    .doOnNext(urlPair -> {
                                        if ( isAdded() ) {
                                            CommandPlayStream command = new CommandPlayStream(
                                                EPGFragmentReloaded.this,
                                                channel,
                                                ((Url) urlPair.second).url
                                            );
                                            // Stored so onStart can rebind it after recreation.
                                            // playStream removes it again.
                                            RetainedFragment retainedFragment =
                                                (RetainedFragment) getRetainedFragment(RETAIN_TAG);
                                            retainedFragment.commands.add(command);
                                            command.execute();
                                        }
                                    })
                                    .doOnError(throwable -> {
                                        if (isAdded()) {
                                            Utils.showErrorToast(getActivity(),
                                                R.string.errorNoSignal);
                                        }
                                    });
                            } else {
                                return Observable.just(new Object());
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext((o) -> enableInteractions())
                        .subscribe(new FireAndForgetSubscriber());
                    autorelease(s);
                }
            }
        });

        Resource resource = channel.getTilePictureResource();
        // The URL is sized to the icon in pixels. Without a URL the image stays empty.
        String url = Utils.Image.getImageURL(
            resource,
            (int) (ICONS_SIZE * mScale),
            (int) (ICONS_SIZE * mScale),
            Resource.Scale.CONTAIN);
        if (url != null) {
            imageButton.setImageURI(Uri.parse(url));
        }
        frameLayout.addView(imageButton);
        // The lock is centred over a locked icon, and the ruble sits bottom-end on one that needs
        // purchase.
        if (locked) {
            ImageView lockView = new ImageView(getActivity());
            FrameLayout.LayoutParams lockParams =
                    new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            Gravity.CENTER);
            lockView.setLayoutParams(lockParams);
            lockView.setImageResource(R.drawable.tv_guide_lock);
            frameLayout.addView(lockView);
        } else if (needBuy) {
            ImageView rubleView = new ImageView(getActivity());
            FrameLayout.LayoutParams lockParams =
                    new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            Gravity.END | Gravity.BOTTOM);
            rubleView.setLayoutParams(lockParams);
            rubleView.setImageResource(R.drawable.ruble);
            frameLayout.addView(rubleView);
        }
        mChannelContainer.addView(frameLayout);

        // Divider the width of the icon between channel rows.
        View separator = new View(getActivity());
        separator.setLayoutParams(
            new LinearLayout.LayoutParams(
                (int) (ICONS_SIZE * mScale),
                (int) getActivity().getResources()
                    .getDimension(R.dimen.default_divider_width)
            )
        );
        separator.setBackgroundColor(Color.BLACK);

        mChannelContainer.addView(separator);
    }

    @OnClick(R.id.zoomInButton)
    void onZoomInClick() {
        scale(ZOOM_IN_SCALE_FACTOR);
    }

    @OnClick(R.id.zoomOutButton)
    void onZoomOutClick() {
        scale(ZOOM_OUT_SCALE_FACTOR);
    }

    /**
     * Steps the PixelFactor enum by index, and does nothing at Max when zooming in or at Min when
     * zooming out. The time at the viewport centre stays put: new left = (left + half) × new/old −
     * half, with half in px. Example: left 10000, half 400, factor 5→10: 10400×2−400 = 20400.
     */
    private void scale(int scaleFactor) {
        if ((scaleFactor == ZOOM_IN_SCALE_FACTOR && PixelUtils.getPixelFactor() != PixelUtils.PixelFactor.Max.getFactor()) ||
                (scaleFactor == ZOOM_OUT_SCALE_FACTOR && PixelUtils.getPixelFactor() != PixelUtils.PixelFactor.Min.getFactor())) {
            // Keeps the old factor until the ratio is computed.
            float refinedScaleFactor = PixelUtils.getPixelFactor();

            int factorIndex = PixelUtils.PixelFactor.getIndexByValue(PixelUtils.getPixelFactor());

            if (scaleFactor == ZOOM_IN_SCALE_FACTOR) {
                factorIndex++;
            } else {
                factorIndex--;
            }

            PixelUtils.setPixelFactor(PixelUtils.PixelFactor.values()[factorIndex].getFactor());
            mCurrentScale = PixelUtils.getPixelFactor();

            setZoomButtonsState();

            int timelineStep;
            // The timeline step becomes coarser below the standard factor and finer above it.
            if (PixelUtils.getPixelFactor() < PixelUtils.PixelFactor.Standard.getFactor()) {
                timelineStep = 15;
            } else if (PixelUtils.getPixelFactor() > PixelUtils.PixelFactor.Standard.getFactor()) {
                timelineStep = 1;
            } else {
                timelineStep = 5;
            }

            refinedScaleFactor = PixelUtils.getPixelFactor() / refinedScaleFactor;
            float diffX = (mWindowWidth - ICONS_SIZE) / 2 * mScale;

            // Recomputes the day width for the new factor before the layout is rebuilt.
            getDisplayMetrics();

            mEpgLayout.setPixelsPerSecond();
            mEpgLayout.prepareLayout();
            mCoreEpgContainer.dataInvalidated(false);

            mTimeline.setTimeline(getActivity(), timelineStep);
            mTimeline.setRanges(mTimeFrom, mTimeTo);
            mTimeline.notifyDataSetChanged();

            mCoreEpgContainer.setScrollX((int) ((mCoreEpgContainer.getViewportLeft() + diffX) * refinedScaleFactor - diffX));
            mCoreEpgContainer.post(mEPGPanRunnable);
        }
    }

    private void setZoomButtonsState() {
        // Only these two factor values disable a button; any other value re-enables both.
        switch (mCurrentScale) {
            case 5:
                mZoomOutBtn.setAlpha(0.5f);
                mZoomOutBtn.setEnabled(false);
                break;
            case 70:
                mZoomInBtn.setAlpha(0.5f);
                mZoomInBtn.setEnabled(false);
                break;
            default:
                mZoomInBtn.setAlpha(1f);
                mZoomOutBtn.setAlpha(1f);
                mZoomInBtn.setEnabled(true);
                mZoomOutBtn.setEnabled(true);
                break;
        }
    }

    @Override
    public void playStream(Intent aIntent) {
        // Drops pending play commands before launching the player, so onStart does not rebind a
        // finished one.
        Utils.removeCommandsOfClass(((RetainedFragment)getRetainedFragment(RETAIN_TAG)).commands,
                CommandPlayStream.class);

        startActivityForResult(aIntent, 1);
    }

    @Override
    public void dialogCanceled() {
    }

    @Override
    public FragmentManager fragmentManager() {
        return getFragmentManager();
    }

    /**
     * Orders entries by the channel list, taking the first entry per channel. Entries whose
     * channel is not in the list are dropped.
     */
    private EPG.EPGList sortEpgByChannels(Channel.ChannelsList channels, EPG.EPGList epgList) {
        EPG.EPGList sortedList = new EPG.EPGList();
        for (Channel channel: channels) {
            for (EPG epg: epgList) {
                if (channel.getEpgChannelId() == epg.epg_channel_id) {
                    sortedList.add(epg);
                    break;
                }
            }
        }

        return sortedList;
    }

    @Override
    public RetainedFragment getRetainedInstance() {
        return new EPGFragmentReloadedRetainFragment();
    }

    /**
     * Its class name is RETAIN_TAG, under which the commands list is kept.
     */
    public static class EPGFragmentReloadedRetainFragment extends RetainedFragment {
    }

    /**
     * Class for Actionbar's navigation mode
     */
    private class ChannelNavigation implements ActionBar.OnNavigationListener {
        /**
         * Each new instance ignores its first two selection callbacks; every later one switches
         * the channel set.
         */
        private int syntheticCalls = 2;
        @Override
        /**
         * Callback for ActionBar NAVIGATION_MODE_LIST Callback mode
         * Triggers when some item in list is chosen
         * The first two calls are synthetic and are ignored
         */
        public boolean onNavigationItemSelected(int itemPosition, long itemId) {
            if (syntheticCalls != 0) {
                syntheticCalls--;
                return true;
            }
            Logger.v(LOG_TAG, "initUI item");
            // A zero vertical centre makes the next applied load keep the horizontal position but
            // scroll back to the first rows.
            mVertOffset = 0;
            long selectedId = mChannelsListAdapter.getItem(itemPosition).getId();
            changeChannelsList(itemPosition);
            saveSelectedChannelsList(selectedId);
            return true;
        }
    }
}
