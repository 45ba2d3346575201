/*
 * Drives a program-guide grid: it builds a timeline spanning days around today, loads the channel
 * list and one day of guide data at a time, and gives the view merged schedules with per-channel
 * flags. Channel updates, channel selection and multiscreen status changes all end in requestEpg,
 * which combines guide, channel menu, multiscreen and parental-control streams into one Quad for
 * onEpgLoaded. The view reports zoom and scrolling back through updateScale, onScrolled and
 * updateScrollOffsets. onScrolled either extends the loaded window by a day or jumps to a pending
 * day. Until updateScale runs, pixelsPerDay is 0, so every pixel position comes out at the
 * timeline start.
 */
package com.zenlera.domrutv.ui.fragments.epg;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcelable;
import android.support.v4.util.Pair;

import com.zenlera.core.TimeZoneManager;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.catalog.Content;
import com.zenlera.core.api.model.NavigationLink;
import com.zenlera.core.api.entities.Epg;
import com.zenlera.core.api.entities.MultiscreenStatus;
import com.zenlera.core.api.entities.Package.PackageList;
import com.zenlera.core.api.entities.ParentControl;
import com.zenlera.core.api.entities.ScheduleItem;
import com.zenlera.core.api.entities.Status;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.api.models.ScreenId;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.showcase.model.ShowcaseGroup;
import com.zenlera.core.check.CheckContent;
import com.zenlera.core.check.CheckException;
import com.zenlera.core.check.CheckState;
import com.zenlera.core.utils.CollectionUtils;
import com.zenlera.core.utils.DateUtils2;
import com.zenlera.core.utils.OptionalUtils;
import com.zenlera.core.utils.Quad;
import com.zenlera.core.utils.StringUtils;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.business.gateway.ProgramGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.ui.base.RxPresenter;
import com.zenlera.domrutv.ui.base.BasePresenter.SubscriptionScope;
import com.zenlera.domrutv.utils.AppPrefs;
import com.zenlera.domrutv.utils.ResourceProvider;
import com.zenlera.domrutv.utils.TimelineScale;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class EpgFragmentReloadedPresenter extends RxPresenter<EpgView> {
    /**
     * All seven Calendar day-of-week constants are present, so getStartOffsetDays and
     * getEndOffsetDays never get null. On a Tuesday, for example, the timeline runs from today − 7
     * to today + 5; from Thursday to Sunday it runs to today + 7.
     */
    private static final Map<Integer, Pair<Integer, Integer>> DAY_OFFSETS = new HashMap<>();

    static {
        // key = день недели, value = начало и конец timeline относительно текущего дня

        // пн
        DAY_OFFSETS.put(Calendar.MONDAY,    Pair.create(-7, 6));
        // вт
        DAY_OFFSETS.put(Calendar.TUESDAY,   Pair.create(-7, 5));
        // ср
        DAY_OFFSETS.put(Calendar.WEDNESDAY, Pair.create(-7, 4));
        // чт
        DAY_OFFSETS.put(Calendar.THURSDAY,  Pair.create(-7, 7));
        // пт
        DAY_OFFSETS.put(Calendar.FRIDAY,    Pair.create(-7, 7));
        // сб
        DAY_OFFSETS.put(Calendar.SATURDAY,  Pair.create(-7, 7));
        // вск
        DAY_OFFSETS.put(Calendar.SUNDAY,    Pair.create(-7, 7));
    }

    /**
     * Holds the video player router. The ScreenRouter passed to the constructor goes to the
     * superclass and is reached through getRouter.
     */
    private final VideoPlayerRouter router;
    private final Context context;
    private final ProgramGateway programGateway;
    private final ContentGateway contentGateway;
    /**
     * Used for access checks: loadItems before opening the player, and checkBuyItem before opening
     * a programme card.
     */
    private final ContentAccessChecker epgDataSource;
    private final AnalyticsTracker statsTracker;
    private ResourceProvider resourceProvider;
    /**
     * initTimeline pushes this factor into TimelineScale, and all later pixel math reads
     * TimelineScale.getFactor().
     */
    private int timeFactor = TimelineScale.Zoom.Standard.getFactor();
    /**
     * epgList is what the view is shown. It is rebuilt from copies of cachedEpgList, the base
     * day(s). nextDayEpgs and previousDayEpgs hold the last day loaded in each direction for
     * mergeEpgs.
     */
    private Epg.EpgList epgList = new Epg.EpgList();
    private Epg.EpgList cachedEpgList = new Epg.EpgList();
    private Epg.EpgList nextDayEpgs =  new Epg.EpgList();
    private Epg.EpgList previousDayEpgs = new Epg.EpgList();
    private PackageList packages = new PackageList();
    /**
     * applyChannel sets this to null, which makes onEpgLoaded also match guide entries to channels
     * by epg_channel_id.
     */
    private ArrayList<Long> channelIds = new ArrayList<>();
    private String selectedChannelName;
    /**
     * Recorded by applyEpgData and compared in onMultiscreenStateChanged to decide whether to
     * reload.
     */
    private Status.State multiscreenState = Status.State.INVALID;
    private io.reactivex.disposables.Disposable epgSubscription;
    private io.reactivex.disposables.Disposable channelSubscription;
    private int currentDay;
    private int selectedDay;
    private float zoom;
    private int channelOffset;
    private int reloadIndicatorWidth;
    /**
     * loadingNextDay records the direction of the last automatic load. loadingPreviousDay is set
     * by markPendingDay and makes the next onScrolled load pendingDay, after which applyEpgData
     * replaces all cached data. skipNextLoad makes onScrolled ignore exactly one call.
     */
    private boolean loadingNextDay;
    private boolean loadingPreviousDay;
    private boolean skipNextLoad;
    private boolean hasLoadedEpg = false;
    private boolean epgComplete = false;
    /**
     * Set by requestEpg and reset only by clearLoading. While it is set, onScrolled, onDateChanged
     * and onScheduleItemClick return at once.
     */
    private boolean isLoading = false;

    private int pixelsPerDay;                           // ширина сетки программ на 1 день в пикселях

    /**
     * minLoadedDay..maxLoadedDay is the day-of-year range currently loaded, which applyEpgData
     * trims to at most two days. loadedStartMillis and loadedEndMillis hold that range's bounds
     * from DateUtils2 and are compared with the timeline's seconds values.
     */
    private int minLoadedDay;
    private long loadedStartMillis;
    private long loadedEndMillis;

    /**
     * System.nanoTime at the start of the latest request, passed on to showEpg.
     */
    private long requestStartNanos;

    /**
     * Day of year in the TimeZoneManager zone, set by resetToToday. Day numbers such as currentDay
     * and pendingDay use the same scale.
     */
    private int today;
    private int channelColumnWidth;
    private int scrollX = -1;
    private int scrollY = -1;
    private int viewportHeight;
    private List<NavigationLink> channels;
    private int savedScrollX;
    private int savedScrollY;

    private int maxLoadedDay;
    private int timelineStartDay;
    private int timelineEndDay;
    private long timelineStartSeconds;
    private long timelineEndSeconds;
    /**
     * Stored by saveScrollState and handed to the view once by restoreScrollState.
     */
    private Parcelable scrollState;

    public EpgFragmentReloadedPresenter(
        Context context,
        ScreenRouter router,
        VideoPlayerRouter videoPlayerRouter,
        ProgramGateway programGateway,
        ContentGateway contentGateway,
        ResourceProvider resourceProvider,
        ContentAccessChecker epgDataSource,
        AnalyticsTracker statsTracker
    ) {
        super(router);
        this.router = videoPlayerRouter;
        this.resourceProvider = resourceProvider;
        this.epgDataSource = epgDataSource;
        this.programGateway = programGateway;
        this.contentGateway = contentGateway;
        this.context = context;
        this.statsTracker = statsTracker;

        // On tablet UI the logo width is added a second time, so the channel column is twice as
        // wide.
        channelColumnWidth = this.resourceProvider.getResources().getDimensionPixelOffset(com.zenlera.domrutv.R.dimen.epg_channels_logo_width);
        if (this.resourceProvider.getResources().getBoolean(com.zenlera.domrutv.R.bool.tablet_ui)) {
            channelColumnWidth += this.resourceProvider.getResources().getDimensionPixelOffset(com.zenlera.domrutv.R.dimen.epg_channels_logo_width);
        }

        // Subtracted in scrollToNow so the now position sits past the reload indicator.
        reloadIndicatorWidth = this.resourceProvider.getResources()
            .getDimensionPixelOffset(com.zenlera.domrutv.R.dimen.epg_fragment_reloaded_indicator_width);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Runs once per presenter, so the timeline range is fixed at first attach and is not
        // recomputed on later attaches.
        initTimeline();
    }

    @Override
    public void attachView(EpgView view) {
        super.attachView(view);
        // Each attach opens a PER_VIEW channel subscription.
        subscribeToChannels();
        restoreChannelName();
        observeMultiscreenStatus();
    }

    private void observeMultiscreenStatus() {
        // The call site is captured before subscribing, so later errors are logged against the
        // caller.
        CallSite callSite = CallSite.captureSkipping(1);
        EpgFragmentReloadedPresenter presenter = this;
        // Only present statuses whose actual() is true reach onMultiscreenStateChanged.
        addDisposable(applyFlowableSchedulers(programGateway.loadMultiscreenStatus()
            .filter(EpgFragmentReloadedPresenter::isActualStatus)
            .map(com.annimon.stream.Optional::get))
            .subscribe(presenter::onMultiscreenStateChanged, ex -> presenter.onMultiscreenError(callSite, ex)));
    }

    private static boolean isActualStatus(com.annimon.stream.Optional st) throws Exception {
        return st.isPresent() && ((MultiscreenStatus) st.get()).actual();
    }

    private void onMultiscreenStateChanged(MultiscreenStatus status) throws Exception {
        // A reload happens only after at least one guide load has been applied and the state
        // differs from the one it recorded. clearEpgState also resets the window to today.
        if (hasLoadedEpg && status.state() != multiscreenState) {
            clearEpgState();
            requestEpg();
        }
    }

    private void onMultiscreenError(CallSite callSite, Throwable e) throws Exception {
        Logger.tag(tag).errorWithThrowable(callSite, e, "MaybeUpdateUiOnMsStateChange");
    }

    private void initTimeline() {
        resetToToday();

        // For example, if today is day 100 and a Monday, the timeline covers days 93 to 106. Its
        // seconds run from the start of day 93 to the end of day 106.
        timelineStartDay = today + getStartOffsetDays();
        timelineEndDay = today + getEndOffsetDays();

        timelineStartSeconds = DateUtils2.startOfDaySeconds(timelineStartDay);
        timelineEndSeconds = DateUtils2.endOfDaySeconds(timelineEndDay);

        TimelineScale.setFactor(timeFactor);

        getViewState().getDisplayMetrics();
        getViewState().setLayout(channelOffset, zoom, timelineStartSeconds, timelineEndSeconds, timelineStartDay, timelineEndDay);
    }

    private void subscribeToChannels() {
        getViewState().scrollToX(channelOffset);

        CallSite callSite = CallSite.captureSkipping(1);
        // Re-reads the stored list id so getChannelState is asked for the saved selection.
        loadChannelName();
        EpgFragmentReloadedPresenter presenter = this;
        // combineLatest emits a pair once both sources have emitted, and again on each later
        // update. throttleFirst passes one pair and drops any that arrive within the next 2
        // seconds.
        addDisposableWithScope(
            applyFlowableSchedulers(Observable.combineLatest(
                contentGateway.getChannelState(selectedChannelName),
                programGateway.loadPackages(),
                Pair::new
            )
                .throttleFirst(2L, TimeUnit.SECONDS))
                .subscribe(presenter::onChannelsUpdated, ex -> presenter.onChannelsError(callSite, ex)),
            SubscriptionScope.PER_VIEW);
    }

    //Обновление данных о каналах
    private void onChannelsUpdated(Pair pair) throws Exception {
        Logger.tag(tag).debug("channels updated");
        // pair.second is an Optional of packages; an empty one is passed to updatePackages as
        // null.
        updatePackages((PackageList) OptionalUtils.orNull((com.annimon.stream.Optional) pair.second));
        ShowcaseGroup group = (ShowcaseGroup) pair.first;
        String title = group.title;
        // The stored id wins. Otherwise the first link's urn is used, or null for an empty group.
        // Saving and then re-reading keeps the field and the preferences in step.
        String channelName = AppPrefs.getSelectedChannelListId(context);
        if (StringUtils.isEmpty(channelName)) {
            if (group.links.size() > 0) {
                channelName = group.links.get(0).urn;
            } else {
                channelName = null;
            }
        }
        selectedChannelName = channelName;
        saveChannelName(selectedChannelName);
        loadChannelName();
        this.channels = group.links;
        // Both branches end in applyChannel and so in requestEpg. With multiscreen enabled, the
        // matching link is also shown and saved.
        if (programGateway.isMultiscreenEnabled()) {
            updateChannelList(this.channels, title);
        } else {
            applyChannel(null, false);
        }
    }

    private void onChannelsError(CallSite callSite, Throwable error) throws Exception {
        Logger.tag(tag).errorWithThrowable(callSite, error, "onStart");
    }

    private void saveChannelName(String channelName) {
        AppPrefs.setSelectedChannelListId(context, channelName);
    }

    private void loadChannelName() {
        selectedChannelName = AppPrefs.getSelectedChannelListId(context);
    }

    private void loadChannelItem(Content item) {
        CallSite callSite = CallSite.capture();
        // Disposing the pending request keeps only the latest click's result.
        if (channelSubscription != null && !channelSubscription.isDisposed()) {
            channelSubscription.dispose();
        }
        EpgFragmentReloadedPresenter presenter = this;
        channelSubscription = applyMaybeSchedulers(epgDataSource.loadItems(
            ContentType.CHANNEL, item.id))
            .compose(getMaybeTransformer())
            .subscribe(presenter::openPlayer, ex -> presenter.onPlayError(callSite, ex));
        addDisposableWithScope(channelSubscription, SubscriptionScope.PER_PRESENTER);
    }

    private void openPlayer(CheckContent content) throws Exception {
        router.openVideoPlayer(content.getContent(), content.getTitle(), contentGateway.toChannelArrayList(content.getItems()));
    }

    private void onPlayError(CallSite callSite, Throwable error) throws Exception {
        Logger.tag(tag).errorThrowable(callSite, error);
        // A CheckException is only logged; any other error also shows the play-stream message.
        if (!(error instanceof CheckException)) {
            getViewState().showResource(com.zenlera.domrutv.R.string.error_play_stream);
        }
    }

    public float getZoom() {
        return zoom;
    }

    public int getToday() {
        return today;
    }

    public int getTodayOffsetPixels() {
        // For example, with pixelsPerDay 4320, today 100 and timelineStartDay 93, the result is
        // 4320 × 7 = 30240.
        return pixelsPerDay * (today - timelineStartDay);
    }

    private void updatePackages(PackageList list) {
        packages.clear();
        packages.addAll(list);
    }

    public void updateScale(float zoom, int displayWidth, int displayHeight) {
        this.zoom = zoom;
        // For example, a 1080-pixel display with a 120-pixel logo at zoom 2 gives channelOffset
        // (1080 − 120) / 2 = 480.
        channelOffset = (int) ((displayWidth - resourceProvider.getResources().getDimensionPixelSize(com.zenlera.domrutv.R.dimen.epg_channel_logo_width)) / this.zoom);
        this.viewportHeight = (int) (displayHeight / this.zoom);
        // Factor × 1440 minutes × zoom; a factor of 2 at zoom 1.5 gives 4320 pixels per day.
        pixelsPerDay = (int) (TimelineScale.getFactor() * 1440 * this.zoom);
    }

    public void onScrolled(int scrollX, int timelineWidth) {
        // The checks run in this order: loading blocks everything, then one skipped call is
        // consumed, then a pending day jump takes priority over edge loading.
        if (isLoading) {
            return;
        }
        if (skipNextLoad) {
            skipNextLoad = false;
            return;
        }

        if (loadingPreviousDay) {
            Logger.tag(tag).debug("Загрузка конкретного дня");
            // The jump loads pendingDay alone. applyEpgData then clears loadingPreviousDay and all
            // caches.
            setCurrentDay(pendingDay);
            requestEpg();
            return;
        }

        // offset is the timeline time at the left edge; end adds the duration covered by the
        // visible width.
        long offset = timeOffsetMillis(scrollX);
        long end = TimelineScale.calculateDuration(timelineWidth, zoom) + offset;

        //Автоматическая загрузка
        if (minLoadedDay > this.timelineStartDay
                && loadedStartMillis > this.timelineStartSeconds
                && offset < loadedStartMillis + 3600L) {
            Logger.tag(tag).debug("загрузка пред. дня");
            setCurrentDay(minLoadedDay - 1);
            loadingNextDay = false;
            requestEpg();
        } else if (maxLoadedDay < timelineEndDay + 1
                && loadedEndMillis < this.timelineEndSeconds
                && end > loadedEndMillis - 3600L) {
            Logger.tag(tag).debug("загрузка след. дня");
            setCurrentDay(maxLoadedDay + 1);
            loadingNextDay = true;
            requestEpg();
        }
    }

    public void navigateDay(boolean goNext, int oneDayWidthPixels) {
        if (goNext) {
            statsTracker.trackNextDay();
        } else {
            statsTracker.trackPreviousDay();
        }
        int offset = goNext ? 1 : -1;
        // Moves one day from selectedDay; onDateChanged then scrolls, and the scroll triggers the
        // load.
        onDateChanged(selectedDay + offset, oneDayWidthPixels);
    }

    public void onDateChanged(int targetDay, int oneDayWidthPixels) {
        Logger.tag(tag).debug("changeDate");
        if (isLoading) {
            return;
        }
        // Marks the day as pending so the scroll below makes onScrolled load it.
        markPendingDay(targetDay);
        // For example, with oneDayWidthPixels 500, selectedDay 100, targetDay 101 and pixelsPerDay
        // 4320, the view scrolls to 4820.
        int yOffset = oneDayWidthPixels + (targetDay - selectedDay) * pixelsPerDay;
        getViewState().scrollToY(yOffset);
    }

    //Загрузка всех данных заново
    void requestEpg() {
        Logger.tag(tag).debug("requestEPG");
        requestStartNanos = System.nanoTime();
        // isLoading stays set until the view calls clearLoading; that is not done here or in the
        // result handlers.
        isLoading = true;
        getViewState().showEmpty();

        // The channel menu below is requested for the list id currently stored in preferences.
        loadChannelName();

        // Disposing the previous request drops its result, so only the latest request reaches
        // onEpgLoaded.
        if (epgSubscription != null && !epgSubscription.isDisposed()) {
            epgSubscription.dispose();
        }
        CallSite callSite = CallSite.captureSkipping(1);
        EpgFragmentReloadedPresenter presenter = this;
        // Loads currentDay only. combineLatest waits until all four sources have emitted, and any
        // later emission runs onEpgLoaded again with the latest values.
        epgSubscription = applyFlowableSchedulers(Observable.combineLatest(programGateway.loadEpg(
            DateUtils2.startOfDaySeconds(currentDay),
            DateUtils2.endOfDaySeconds(currentDay),
            channelIds
        ), contentGateway.getChannelsMenu(selectedChannelName).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).flatMap(showcase -> presenter.loadShowcaseContent(showcase)),
            programGateway.loadMultiscreenStatus(),
            programGateway.loadParentControl(),
            Quad::new))
            .subscribe(presenter::onEpgLoaded, ex -> presenter.onEpgError(callSite, ex));
        addDisposable(epgSubscription);
    }

    private ObservableSource<Content.ContentList> loadShowcaseContent(Showcase2 showcase) throws Exception {
        // Builds categories from the showcase items and emits them as a single ContentList.
        return Observable.just(new Content.ContentList(contentGateway.toCategories(showcase.items)));
    }

    private void onEpgLoaded(Quad quad) throws Exception {
        // Empty Optionals become null. A null channelIds makes matchEpgToChannels also match by
        // epg_channel_id.
        applyEpgData(
            matchEpgToChannels((Epg.EpgList) OptionalUtils.orNull((com.annimon.stream.Optional) quad.first), (Content.ContentList) quad.second, channelIds == null),
            (Content.ContentList) quad.second,
            (MultiscreenStatus) OptionalUtils.orNull((com.annimon.stream.Optional) quad.third),
            (ParentControl) OptionalUtils.orNull((com.annimon.stream.Optional) quad.fourth));
    }

    private void onEpgError(CallSite callSite, Throwable error) throws Exception {
        // Only the error is shown and logged; isLoading is left set.
        getViewState().showError();
        Logger.tag(tag).errorWithThrowable(callSite, error, "RequestEPG");
    }

    private void applyEpgData(Epg.EpgList resList, Content.ContentList categories, MultiscreenStatus status, ParentControl parentControl) {
        boolean relayout = false;

        hasLoadedEpg = true;
        // A missing status is recorded as INVALID.
        multiscreenState = status != null ? status.state() : Status.State.INVALID;

        getViewState().showChannels(channels, selectedChannelName);
        restoreChannelName();

        for (Epg epg : resList) {
            // adjustFirstSchedule reads item 1, so only schedules with at least two items are
            // adjusted.
            if (epg.schedule.size() > 1) {
                adjustFirstSchedule(epg);
            }
        }

        // There are three cases: a first load becomes the cache, a pending day jump replaces
        // everything, and otherwise the day extends the loaded window.
        if (epgList.isEmpty()) {
            cacheEpgs(resList);
        } else if (loadingPreviousDay) {
            loadingPreviousDay = false;
            clearAll();
            cacheEpgs(resList);
            markEpgComplete();

        } else {
            long dayStart = DateUtils2.startOfDaySeconds(currentDay);
            long dayEnd = DateUtils2.endOfDaySeconds(currentDay);
            boolean useNext = loadingNextDay;
            // The day lies before the window, so the start moves back and the end is trimmed to
            // keep at most two days. For example, window 100–101 plus day 99 becomes 99–100.
            if (loadedStartMillis > dayStart) {
                loadedStartMillis = dayStart;
                minLoadedDay--;
                if (maxLoadedDay > minLoadedDay + 1) {
                    maxLoadedDay = minLoadedDay + 1;
                    loadedEndMillis = DateUtils2.endOfDaySeconds(maxLoadedDay);
                }
                relayout = true;
            } else if (loadedEndMillis < dayEnd) {
                loadedEndMillis = dayEnd;

                maxLoadedDay++;
                if (minLoadedDay < maxLoadedDay - 1) {
                    minLoadedDay =  maxLoadedDay - 1;
                    loadedStartMillis = DateUtils2.startOfDaySeconds(minLoadedDay);
                }
                relayout = true;
            }
            if (relayout) {
                // The lists are chosen by direction; mergeEpgs receives newEpgs as oldList and
                // oldEpgs as forSwapping.
                Epg.EpgList newEpgs = useNext ? nextDayEpgs : previousDayEpgs;
                Epg.EpgList oldEpgs = useNext ? previousDayEpgs : nextDayEpgs;
                mergeEpgs(resList, newEpgs, oldEpgs);
            }
        }

        // This also removes from epgList any entry whose channel is missing from categories.
        List<Content> channels = buildContentList(
            epgList,
            categories,
            packages,
            parentControl);
        getViewState().setTimeline(zoom, timelineStartSeconds, timelineEndSeconds);
        // The view gets a new list built from epgList's entries, so later changes to epgList's
        // membership don't reach it.
        getViewState().showEpg(new Epg.EpgList(epgList), channels, requestStartNanos, scrollX, scrollY, channelOffset);
    }

    private void restoreChannelName() {
        if (!StringUtils.isEmpty(selectedChannelName)) {
            // The title is shown only when the stored id matches a link in the current channel
            // list.
            NavigationLink link = findChannel(channels, selectedChannelName);
            if (link != null) {
                getViewState().showChannelName(link.title);
            }
        }
    }

    private List<Content> buildContentList(
        Epg.EpgList resList,
        Content.ContentList channelList,
        PackageList packages,
        ParentControl parentControl
    ) {
        // Walks resList and removes entries with no matching channel. The result and the pruned
        // list then have the same order and length.
        List<Content> result = new ArrayList<>();
        Iterator<Epg> iterator = resList.iterator();
        while (iterator.hasNext()) {
            Epg epg = iterator.next();
            Content channel = channelList.findById(epg.id);
            if (channel == null) {
                iterator.remove();
                continue;
            }
            // isInPackage sets the recorded flag. Blocking by age or by channel id in parental
            // control sets the watched flag.
            boolean isRecorded = channel.isInPackage(packages);
            boolean isWatched = parentControl.isContentBlocked(channel.getAge()) || parentControl.isChannelBlocked(channel.id);
            channel.setWatched(isWatched);
            channel.setRecorded(isRecorded);
            result.add(channel);
        }
        return result;
    }

    // Добавляет загруженную программу в кэш и копирует кэш в отображаемый список
    private void cacheEpgs(Epg.EpgList epgResList) {
        // The cache is appended to and then copied into epgList without clearing it first, so
        // callers use this only when epgList is empty.
        cachedEpgList.addAll(epgResList);
        for (Epg epg : cachedEpgList) {
            epgList.add(Epg.copy(epg));
        }
    }

    private void mergeEpgs(Epg.EpgList resList, Epg.EpgList oldList, Epg.EpgList forSwapping) {
        // oldList is emptied if it holds data. Otherwise a non-empty forSwapping becomes the new
        // base cache. forSwapping then takes the new day, and epgList is rebuilt from the base
        // with each new schedule appended.
        epgList.clear();

        if (!oldList.isEmpty()) {
            oldList.clear();

        } else if (!forSwapping.isEmpty()) {
            cachedEpgList.clear();
            cachedEpgList.addAll(forSwapping);
        }

        // swap old list with newly loaded
        forSwapping.clear();
        forSwapping.addAll(resList);

        for (final Epg epg : cachedEpgList) {
            epgList.add(Epg.copy(epg));
        }

        for (final Epg epg : epgList) {
            for (final Epg item : forSwapping) {
                // An item matches on either epg_channel_id or id. Only the first matching item's
                // schedule is appended.
                if (epg.epg_channel_id != item.epg_channel_id && epg.id != item.id) {
                    continue;
                }
                epg.schedule.addAll(item.schedule);
                break;
            }
        }
    }

    /**
     * Сопоставление загруженного списка программ телепередач с каналами
     *
     * @param epgList       Программа телепередач загруженная
     * @param channelList   Все каналы
     * @param updateList    Сопоставлять также по epg_channel_id
     * @return Новый список программы телепередач
     */
    private Epg.EpgList matchEpgToChannels(Epg.EpgList epgList, Content.ContentList channelList, boolean updateList) {
        // Output follows channelList order. A channel with no match is left out, and each channel
        // takes at most the first matching Epg.
        Epg.EpgList epgListIds = new Epg.EpgList();
        for (ContentBase b : channelList) {
            Content channel = (Content) b;
            for (Epg epg : epgList) {
                if (channel.id == epg.id) {
                    epgListIds.add(epg);
                    break;

                } else if (updateList && channel.id == epg.epg_channel_id) {
                    // A match made only by epg_channel_id is stored as a new Epg built from the
                    // entry and the channel.
                    epgListIds.add(new Epg(epg, channel));
                    break;
                }
            }
        }
        return epgListIds;
    }

    private void adjustFirstSchedule(Epg epg) {
        ScheduleItem firstSch = epg.schedule.get(0);
        ScheduleItem nextSch = epg.schedule.get(1);
        // start is in seconds, so it is scaled to milliseconds to read the hour and minute in the
        // app time zone.
        Calendar nextCal = Calendar.getInstance(TimeZoneManager.getTimeZone());

        nextCal.setTimeInMillis(nextSch.start * 1000L);
        int nextHour = nextCal.get(Calendar.HOUR_OF_DAY);
        int nextMin = nextCal.get(Calendar.MINUTE);

        // Only the first programme is touched, and only when it starts before the timeline's
        // first day (today − 7).
        if (firstSch.start < timelineStartSeconds) {
            // If the next programme starts exactly at midnight, the first one lies wholly before
            // the timeline and is dropped. Otherwise it is drawn from timelineStartSeconds up to
            // the next start; for example, a 06:30 next start gives a duration of 23400 seconds.
            if (nextHour == 0 && nextMin == 0) {
                epg.schedule.remove(0);
            } else {
                int seconds = nextMin * 60 + nextHour * 60 * 60;
                firstSch.fictionStart = timelineStartSeconds;
                firstSch.duration = seconds;
            }
        }
    }

    /**
     * Загрузка всех данных при выборе канала
     *
     * @param channel       Выбранный канал
     * @param invalidate    Нужно ли сбросить прокрутку
     */
    private void applyChannel(NavigationLink channel, boolean invalidate) {
        if (invalidate) {
            // invalidate scrolls the grid back to channelOffset before loading.
            getViewState().scrollToX(channelOffset);
        }
        // A null channel keeps the current selectedChannelName.
        if (channel != null) {
            saveChannelName(channel.urn);
            selectedChannelName = channel.urn;
        }
        // Null channelIds also makes onEpgLoaded match entries by epg_channel_id.
        channelIds = null;
        requestEpg();
    }

    public void selectChannel(NavigationLink channel, boolean invalidate) {
        // Caches and the view are cleared and the window reset to today before the new channel's
        // guide loads.
        clearEpgState();
        applyChannel(channel, invalidate);
    }

    private void clearEpgState() {
        // Unlike clearAll, this resets the window to today and drops the kept scroll position.
        clearCaches();
        getViewState().clearData();
    }

    private void clearCaches() {
        epgList.clear();
        previousDayEpgs.clear();
        cachedEpgList.clear();
        nextDayEpgs.clear();
        epgComplete = false;
        resetToToday();
    }

    /**
     * Полная очистка конкретного дня
     */
    private void clearAll() {
        epgList.clear();
        previousDayEpgs.clear();
        cachedEpgList.clear();
        nextDayEpgs.clear();
        epgComplete = false;
        // Unlike clearCaches, this resets the window to pendingDay and keeps scrollX and scrollY.
        resetToDay(pendingDay);
    }

    private void resetToToday() {
        Calendar calendar = Calendar.getInstance(TimeZoneManager.getTimeZone());
        // today and the window bounds come from two Calendar instances in the same zone.
        today = calendar.get(Calendar.DAY_OF_YEAR);
        minLoadedDay = today;
        maxLoadedDay = today;
        calendar = Calendar.getInstance(TimeZoneManager.getTimeZone());
        long[] range = DateUtils2.dayBounds(calendar.getTimeInMillis() / 1000L);
        loadedStartMillis = range[0];
        loadedEndMillis = range[1];
        setCurrentDay(today);
        // No place is kept, so showEpg draws the guide at the current time.
        scrollX = -1;
        scrollY = -1;
    }

    private void resetToDay(int day) {
        minLoadedDay = day;
        maxLoadedDay = day;
        Calendar cal = Calendar.getInstance(TimeZoneManager.getTimeZone());
        // Shifts the current date by the day difference; for example, pendingDay 98 with today 100
        // moves it back two days.
        cal.add(Calendar.DATE, day - today);
        long[] range = DateUtils2.dayBounds(cal.getTimeInMillis() / 1000L);
        loadedStartMillis = range[0];
        loadedEndMillis = range[1];
        setCurrentDay(day);
    }

    public boolean isEpgComplete() {
        return epgComplete;
    }

    public void onReload() {
        statsTracker.trackLogin();
        // When today is already selected, the next onScrolled is ignored and the one after loads
        // today.
        if (selectedDay == today) {
            skipNextLoad = true;
        }
        markPendingDay(today);
    }

    private int pendingDay;

    private void markPendingDay(int day) {
        pendingDay = day;
        // This flag makes the next onScrolled load the pending day instead of extending the
        // window.
        loadingPreviousDay = true;
    }

    public void markEpgComplete() {
        // Set by applyEpgData after a pending day jump, and cleared by clearCaches and clearAll.
        epgComplete = true;
    }

    public void clearLoading() {
        isLoading = false;
    }

    private void setCurrentDay(int day) {
        currentDay = day;
    }

    void setSelectedDay(int day) {
        selectedDay = day;
    }

    public void updateScrollOffsets(int scrollX, int scrollY, int oneDayWidth, int tabletUi, int epgMinTimePx) {
        // For example, scrollX 500 with channelOffset 480 stores 740. With oneDayWidth 600 the
        // vertical centre is 300; with 0 it falls back to half the height left in the viewport.
        this.scrollX = scrollX + channelOffset / 2;
        int viewportHalfHeight = oneDayWidth / 2;
        int centerY = viewportHalfHeight == 0
            ? (viewportHeight - tabletUi - epgMinTimePx) / 2
            : viewportHalfHeight;
        this.scrollY = scrollY + centerY;
    }

    public void onScheduleItemClick(ScheduleItem item, Content channel) {
        if (isLoading || channel == null) {
            return;
        }
        Logger.tag(tag).debug(item.id + " " + item.start + " " + item.fictionStart + " " + item.title);
        // Items with id 0 show the no-content message instead of a request.
        if (item.id == 0L) {
            getViewState().showResource(com.zenlera.domrutv.R.string.showcase_details_no_content);
            return;
        }
        if (channelSubscription != null && !channelSubscription.isDisposed()) {
            channelSubscription.dispose();
        }
        CallSite callSite = CallSite.captureSkipping(1);
        EpgFragmentReloadedPresenter presenter = this;
        // Takes the first recording result, runs the buy check on it, and opens the item card on
        // success. A pending request from an earlier click is disposed first.
        channelSubscription = applyMaybeSchedulers(programGateway.scheduleRecording(item, channel).firstElement()
            .flatMap((Function<ContentBase, io.reactivex.MaybeSource<CheckState>>) epgDataSource::checkBuyItem))
            .compose(getMaybeTransformer())
            .subscribe(presenter::onShowcaseDetails, ex -> presenter.onStartError(callSite, ex));
        addDisposableWithScope(channelSubscription, SubscriptionScope.PER_PRESENTER);
    }

    private void onShowcaseDetails(CheckState checkedContent) throws Exception {
        App.getShowcaseProgress().setSubtitle(ScreenId.EPG_GRID_CARD.getName());
        getRouter().showLoadedItemCard(checkedContent.getBundle().getShowcase());
    }

    private void onStartError(CallSite callSite, Throwable error) throws Exception {
        Logger.tag(tag).warnWithThrowable(callSite, error, "Get schedule details error");
        getViewState().showResource(com.zenlera.domrutv.R.string.showcase_details_no_content);
    }

    public void onChannelClick(Content item) {
        loadChannelItem(item);
    }

    public void onChannelCardClick(Content item, int position) {
        statsTracker.trackWatchItem(com.zenlera.domrutv.utils.analytics.ContentItemFactory.fromDomainItem(item));
        App.getShowcaseProgress().setProgress(position);
        App.getShowcaseProgress().setSubtitle(ScreenId.EPG_GRID_CARD.getName());
        loadChannelItem(item);
    }

    public int getNowPosition() {
        Calendar calendar = Calendar.getInstance(TimeZoneManager.getTimeZone());
        // For example, at 14:30 with factor 2, channelOffset 480 and zoom 1.5, the value is (870 ×
        // 2 − 240) × 1.5 = 2250, plus the day offset.
        int nowOffsetDays = pixelsPerDay * (today - timelineStartDay);
        int nowOffsetHours = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        return (int) ((nowOffsetHours * TimelineScale.getFactor() - channelOffset / 2) * zoom)
            + nowOffsetDays;
    }

    public long timeOffsetMillis(int xPosition) {
        // Converts a horizontal pixel position into timeline time by adding the duration it spans
        // at the current zoom to the timeline start.
        return TimelineScale.calculateDuration(xPosition, zoom) + timelineStartSeconds;
    }

    public Pair<Integer,Integer> computeScrollTarget(int scrollX0, int scrollY0, int maxY, int overlayHeight, int heightForCentering, int timeNewsViewHeight) {
        int centerY = computeCenterY(overlayHeight, heightForCentering, timeNewsViewHeight);
        // Clamps the target so the centre line doesn't pass maxY. For example, scrollY0 1000,
        // centerY 300 and maxY 1200 give top 900 and y 600.
        int top = scrollY0 + centerY > maxY
            ? maxY - centerY
            : scrollY0;
        return new Pair<>(scrollX0 - channelOffset / 2, top - centerY);
    }

    private int computeCenterY(int overlayHeight, int heightForCentering, int timeNewsViewHeight) {
        int centerY = overlayHeight / 2;
        // Half of overlayHeight, or, when that is 0, half of the viewport height left after the
        // two given heights.
        return centerY == 0
            ? (viewportHeight - heightForCentering - timeNewsViewHeight) / 2
            : centerY;
    }

    private void updateChannelList(List<NavigationLink> channels, String title) {
        NavigationLink channel = findChannel(channels, selectedChannelName);
        // When no link matches, null is passed as the selection and applyChannel keeps the current
        // name.
        getViewState().showChannels(channels, channel == null ? null : channel.urn);
        getViewState().showChannelName(title);
        applyChannel(channel, false);
    }

    private NavigationLink findChannel(List<NavigationLink> list, String channelId) {
        // A null or empty list gives null; otherwise the first link whose urn equals channelId is
        // returned.
        if (CollectionUtils.isNullOrEmpty(list)) {
            return null;
        }
        for (NavigationLink channel : list) {
            if (channel.urn.equals(channelId)) {
                return channel;
            }
        }
        return null;
    }

    public void scrollToNow(Resources resources, int scrollYOffset) {
        Calendar calendar = Calendar.getInstance(TimeZoneManager.getTimeZone());
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        // hours × 60 + minutes, which is minutes since midnight.
        float timeInSeconds = hours * TimeUnit.MINUTES.toSeconds(1L) + minutes;
        float screenMins = timeInSeconds * TimelineScale.getFactor();
        int nowOffset = getTodayOffsetPixels();
        // Scales the minutes to pixels, adds today's day offset and the channel column, and
        // subtracts the given offset and the indicator width; the result is sent through
        // setScrollY.
        int scrollX = (int) (screenMins * zoom - scrollYOffset) + nowOffset - reloadIndicatorWidth + channelColumnWidth;

        getViewState().setDayPosition(channelColumnWidth);
        getViewState().setScrollY(scrollX);

    }

    private int getStartOffsetDays() {
        // Reads the weekday at call time in the app time zone.
        int day = Calendar.getInstance(TimeZoneManager.getTimeZone()).get(Calendar.DAY_OF_WEEK);
        return DAY_OFFSETS.get(day).first;
    }

    private int getEndOffsetDays() {
        int day = Calendar.getInstance(TimeZoneManager.getTimeZone()).get(Calendar.DAY_OF_WEEK);
        return DAY_OFFSETS.get(day).second;
    }

    public void onDayShown() {
        statsTracker.trackSearch();
        getViewState().showDay(selectedDay);
    }

    public void saveScrollState(Parcelable scrollState, int scrollX, int scrollY) {
        this.scrollState = scrollState;
        this.savedScrollX = scrollX;
        this.savedScrollY = scrollY;
    }

    public void restoreScrollState() {
        // A saved state is applied only once and then dropped.
        if (scrollState != null) {
            getViewState().restoreScroll(scrollState, savedScrollX, savedScrollY);
            scrollState = null;
        }
    }

    public void trackProfileAndShowChannels() {
        statsTracker.trackShowChannelListTap();
        // The list is shown with the current selection and whether multiscreen is enabled.
        getViewState().showChannelsAndSelect(channels, selectedChannelName, programGateway.isMultiscreenEnabled());
    }

    @Override
    protected String getScreenName() {
        return "EpgFragmentReloadedPresenter";
    }
}
