/*
 * Drives a video player screen: it turns player and user events into gateway requests for
 * channels, programmes, episodes, stream URLs, catch-up, thumbnails and favourites, and passes the
 * results to the view and to a PlayerListener. The PlayerListener owns the playback state
 * (content, TV channel, kind, links, stream URL, positions), and most methods read from it or
 * write to it before they touch the view. Playback kind changes go through a BehaviorSubject that
 * is subscribed in onFirstViewAttach; that subscription logs the player open and rebuilds the
 * controls. Each kind of request keeps its own Disposable field, so a new request of that kind
 * cancels the one still running. Playback state, pause, stop, volume and progress events are also
 * sent to app-wide reporters.
 */
package com.zenlera.domrutv.player.playerfragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;
import android.view.View;

import com.zenlera.core.api.VideoDataProvider;
import com.zenlera.core.api.catalog.results.CatalogItemList;
import com.zenlera.core.api.catalog.Broadcast;
import com.zenlera.core.api.catalog.CatchupAction;
import com.zenlera.core.api.catalog.Content;
import com.zenlera.core.api.catalog.Episode;
import com.zenlera.core.api.catalog.Series;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.content.MediaItem;
import com.zenlera.core.api.entities.AssetOffset;
import com.zenlera.core.api.entities.PreviewObject;
import com.zenlera.core.api.entities.Url;
import com.zenlera.core.api.events.PlayerErrorEvent;
import com.zenlera.core.api.events.PlayerState;
import com.zenlera.core.api.events.PlayerTimeMonitoringEvent;
import com.zenlera.core.api.events.reload.ViewStatusEvent;
import com.zenlera.core.api.events.rs.ChangeVolumeRsEvent;
import com.zenlera.core.api.events.rs.PauseAnyContentRsEvent;
import com.zenlera.core.api.events.rs.PlayAvailableContentRsEvent;
import com.zenlera.core.api.events.rs.PlayedAnyRsEvent;
import com.zenlera.core.api.events.rs.SetChannelConfigurationRsEvent;
import com.zenlera.core.api.events.rs.StopAnyContentRsEvent;
import com.zenlera.core.api.events.rs.type.VolumeChangeType;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.check.CheckContent;
import com.zenlera.core.check.CheckState;
import com.zenlera.core.check.CheckSuccessListener;
import com.zenlera.core.drm.Track;
import com.zenlera.core.reload.ReloadEventBus;
import com.zenlera.core.utils.CollectionUtils;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.core.utils.PlaybackKind;
import com.zenlera.core.utils.PlayerRxTransformers;
import com.zenlera.core.utils.TimeUtils;
import com.zenlera.core.utils.TrackableContent;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.business.gateway.ClientGateway;
import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.business.gateway.PlaybackGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.features.showcase.ShowcaseProgress;
import com.zenlera.domrutv.features.thumbnails.PreviewInfo;
import com.zenlera.domrutv.features.thumbnails.ThumbnailParser;
import com.zenlera.domrutv.features.thumbnails.Thumbnails;
import com.zenlera.domrutv.monitoring2.PerformanceMonitor;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.player.DomruPlayer;
import com.zenlera.domrutv.player.StreamInfo;
import com.zenlera.domrutv.player.playerfragment.listener.PlayerContract;
import com.zenlera.domrutv.player.playerfragment.listener.PlayerListener;
import com.zenlera.domrutv.ui.base.RxPresenter;
import com.zenlera.domrutv.ui.base.BasePresenter.SubscriptionScope;
import com.zenlera.domrutv.utils.AppUtils;
import com.zenlera.domrutv.utils.GatedEventSender;
import com.zenlera.domrutv.utils.ResourceProvider;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;
import com.zenlera.domrutv.utils.analytics.ContentItemFactory;
import com.zenlera.domrutv.utils.analytics.PlayerTitleFormatter;
import com.zenlera.domrutv.utils.analytics.ScreenName;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

/**
 * Presenter that implements PlayerContract. It keeps only request handles, two loading flags and a
 * pending action pair. Everything about the item that is playing lives in playerListener, which is
 * created with this presenter and shared by all handlers.
 */
public class VideoPlayerPresenter extends RxPresenter<PlayerView> implements PlayerContract {

    private final PlaybackGateway playbackGateway;
    private final ClientGateway clientGateway;
    private final ContentGateway contentGateway;
    private final ResourceProvider resources;
    private final ContentAccessChecker accessChecker;
    private final ReloadEventBus reloadEventBus;
    private final AnalyticsTracker analytics;
    /**
     * Used only by showPlaybackStop, so setMonitor must run before that call or the call fails on
     * a null field.
     */
    private com.zenlera.domrutv.monitoring.AnalyticsTracker monitor;
    /**
     * Guard for loadChannelStream. It is set when a bookmark load starts and cleared only through
     * onBackgroundCheck, which hideLoadingState and onPlaybackReady call. Until then, further
     * loadChannelStream calls are ignored.
     */
    private boolean loading;
    /**
     * Set while a channel URL request from loadCurrentChannel is in flight and cleared when that
     * request terminates. It stops a second request from starting during the first.
     */
    private boolean catchupLoading;
    private Disposable channelDisposable;
    /**
     * One handle is shared by setPendingActions, showCheckedItem and showCardContent. Starting any
     * of these checks cancels whichever of the others is still running.
     */
    private Disposable checkDisposable;
    /**
     * Handle of the one-second progress ticker, and next to it the one-shot timer that fires when
     * the current programme's remaining time ends. Both are restarted by showProgressState and
     * cancelled by stopOffsetTimer.
     */
    private Disposable positionDisposable;
    private Disposable offsetDisposable;
    private Disposable favoriteDisposable;
    private Disposable favoriteToggleDisposable;
    private Disposable detailsDisposable;
    private Disposable catchupDisposable;
    /**
     * The action to run once loadItem delivers its content, and the fallback to run if the result
     * flow is cancelled. runPendingAction and onPendingFallback always clear both fields together,
     * so at most one of the pair ever runs.
     */
    private com.zenlera.domrutv.player.playerfragment.listener.PlayerView pendingActionView;
    private com.zenlera.domrutv.player.playerfragment.listener.PlayerView pendingActionFallback;
    /**
     * Holds the latest playback kind and replays it to a new subscriber. It is empty until
     * setPlaybackKind is first called.
     */
    private final BehaviorSubject<PlaybackKind> kindSubject = BehaviorSubject.create();
    private final PlayerListener playerListener = new PlayerListener(this);

    public VideoPlayerPresenter(final ScreenRouter router,
                                final PlaybackGateway playbackGateway,
                                final ClientGateway clientGateway,
                                final ContentGateway contentGateway,
                                final ResourceProvider resources,
                                final ContentAccessChecker accessChecker,
                                final ReloadEventBus reloadEventBus,
                                final AnalyticsTracker analytics) {
        // Only stores collaborators. No subscription starts until the first view attaches.
        super(router);
        this.playbackGateway = playbackGateway;
        this.clientGateway = clientGateway;
        this.contentGateway = contentGateway;
        this.resources = resources;
        this.accessChecker = accessChecker;
        this.reloadEventBus = reloadEventBus;
        this.analytics = analytics;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Skips one frame, so log entries point at the caller's site rather than this lambda
        // setup.
        final CallSite callSite = CallSite.captureSkipping(1);
        // The subscription lives for the whole presenter. For each kind, the doOnNext step logs
        // the player open before the subscriber rebuilds the controls. This order means the log
        // entry always comes before initControls for the same kind.
        addDisposableWithScope(
                applyFlowableSchedulers(kindSubject)
                        .doOnNext(kind -> onKindChanged(kind))
                        .subscribe(kind -> onKindEmitted(kind), e -> onKindError(callSite, e)), SubscriptionScope.PER_PRESENTER);

    }

    private void onKindChanged(final PlaybackKind kind) throws Exception {
        // The open event is logged only when the current content is a TrackableContent. For other
        // content, only initControls runs for the new kind.
        if (playerListener.getContent() instanceof TrackableContent) {
            getViewState().logPlayerOpen(PlayerTitleFormatter.formatTitle(playerListener.getContent(), kind),
                    ScreenName.getPlayerType(kind));
        }
    }

    private void onKindEmitted(final PlaybackKind kind) throws Exception {
        // The controls depend on the kind and also on whether a recording, a next item and a
        // previous item exist, all read from playerListener when the kind arrives.
        getViewState().initControls(kind, playerListener.hasRecording(), playerListener.hasNextContent(),
                playerListener.hasPreviousContent());
    }

    private void onKindError(final CallSite callSite, final Throwable e) throws Exception {
        Logger.forCaller(tag).errorWithThrowable(callSite, e, e.getMessage());
    }

    @Override
    public void loadItem(final ContentType contentType, final long id) {
        final CallSite callSite = CallSite.capture();
        // Disposing the earlier load first means a slow old response can never overwrite content
        // from a newer loadItem call.
        if (channelDisposable != null && !channelDisposable.isDisposed()) {
            channelDisposable.dispose();
        }
        // Loads the showcases for the type and id, then builds a summary Content from them. The
        // result becomes the TV content, and that in turn triggers any pending action.
        channelDisposable = applyFlowableSchedulers(contentGateway.getContentShowcases(contentType, id))
                .map(contentGateway::buildSummary)
                .subscribe(this::onItemLoaded,
                        e -> onLoadDetailsError(callSite, e));

        // This load is tied to the view, unlike the access checks, which are tied to the
        // presenter.
        addDisposableWithScope(channelDisposable, SubscriptionScope.PER_VIEW);
    }

    private void onItemLoaded(final Content item) throws Exception {
        // The TV content is set before runPendingAction, so the pending action already sees the
        // new item.
        playerListener.setTvContent(item);
        runPendingAction();
    }

    private void onLoadDetailsError(final CallSite callSite, final Throwable e) throws Exception {
        Logger.forCaller(tag).warnWithThrowable(callSite, e, "load details error");
    }

    @Override
    public void attachView(PlayerView view) {
        super.attachView(view);
        // Each attach starts the 60-second timer that reports stream info. See startPositionTimer.
        startPositionTimer();
    }

    @Override
    protected void onResultData(final Intent intent) {
        // Runs after a screen returns a successful result. The view shows the purchase message,
        // and playerListener is told to re-evaluate the playback type.
        getViewState().showResource(R.string.message_successful_purchase);
        playerListener.notifyTypeChanged();
    }

    @Override
    protected void onCancelled() {
        // A cancelled result runs the stored fallback action and drops the pending action.
        onPendingFallback();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onPlaybackProgress(final StreamInfo streamInfo) {
        final CallSite callSite = CallSite.captureSkipping(1);
        // Snaps a position near the end to the end. For example, duration 3600 and position 3592
        // differ by 8, which is at most 10, so the position becomes 3600 and the item is stored as
        // fully watched. A difference of 11 leaves the position unchanged.
        if (streamInfo.getDuration() - streamInfo.getPosition() <= 10) {
            streamInfo.setPosition(streamInfo.getDuration());
        }

        // Reports the position to the playback gateway. Only after that report completes is a view
        // status event posted, so other screens reload against the stored position. The returned
        // Disposable is not kept, so this request is never cancelled by the presenter.
        playbackGateway.startPlayback(streamInfo.getId(), streamInfo.getType(),
                streamInfo.getPosition(), streamInfo.getDuration())
                .subscribe(() -> sendViewStatus(streamInfo),
                        e -> logStreamError(callSite, e));
    }

    private void sendViewStatus(final StreamInfo streamInfo) throws Exception {
        final long id;
        final ContentType contentType;
        // A parentId of -1 means the stream has no parent. Otherwise the view status goes to the
        // parent: for a stream with parentId 42, the event carries 42 and the parent's type
        // instead of the stream's own id.
        if (streamInfo.getParentId() != -1L) {
            id = streamInfo.getParentId();
            contentType = streamInfo.getParentType();
        } else {
            id = streamInfo.getId();
            contentType = streamInfo.getType();
        }
        reloadEventBus.post(new ViewStatusEvent(id, contentType));
    }

    private static void logStreamError(final CallSite callSite, final Throwable e) throws Exception {
        Logger.errorThrowable(callSite, e);
    }

    @Override
    public void loadChannelStream(final long id, final boolean forced, final long timestamp) {
        // Drops the call while an earlier channel load has not yet been cleared by
        // onBackgroundCheck. This holds even when forced is true.
        if (loading) {
            return;
        }
        loading = true;
        final CallSite callSite = CallSite.captureSkipping(1);
        // Shows the spinner as soon as the bookmark request is subscribed. A successful result
        // hands the broadcast and the forced flag to playerListener.
        addDisposable(applyFlowableSchedulers(playbackGateway.loadBookmarkOptions(timestamp, id, forced))
                .doOnSubscribe(d -> showLoadingChannel(d))
                .subscribe(item -> onChannelLoaded(forced, item),
                        e -> onChannelLoadError(callSite, e)));
    }

    private void showLoadingChannel(final Disposable disposable) throws Exception {
        getViewState().showTrobber();
    }

    /**
     * Does not reset the loading flag. It stays set until hideLoadingState or onPlaybackReady
     * runs.
     */
    private void onChannelLoaded(final boolean forced, final Broadcast item) throws Exception {
        playerListener.applyBroadcastPlayback(item, forced);
    }

    private void onChannelLoadError(final CallSite callSite, final Throwable e) throws Exception {
        // On failure, the flag is cleared here so a later loadChannelStream call can retry.
        hideLoadingState();
        Logger.forCaller(tag).errorWithThrowable(callSite, e, "getOtherItem");
    }

    @Override
    public void playEpisode(final Series series, final Episode current, final boolean next) {
        // With no series or no current episode, nothing happens and the spinner is not shown.
        if (series == null || current == null) {
            return;
        }

        // Refuses to move past the ends of the series. Asking for next on the last episode, or for
        // previous on the first, returns before any request is made.
        final boolean noNext = next && !series.hasNextEpisode(current.id);
        final boolean noPrevious = !next && !series.hasPreviousEpisode(current.id);
        if (noNext || noPrevious) {
            return;
        }

        final CallSite callSite = CallSite.capture();
        if (detailsDisposable != null && !detailsDisposable.isDisposed()) {
            detailsDisposable.dispose();
        }

        // The same pipeline serves both directions. Only the gateway lookup differs.
        final Observable<Episode> blockObservable = next
                ? contentGateway.findNextEpisode(series, current)
                : contentGateway.findPreviousEpisode(series, current);

        // doOnError hides the spinner before the error subscriber logs. A found episode goes on to
        // loadEpisodeBlock.
        detailsDisposable = applyFlowableSchedulers(blockObservable)
                .doOnSubscribe(disposable -> showEpisodeLoading(disposable))
                .doOnError(throwable -> onEpisodeError(throwable))
                .subscribe(episode -> loadEpisodeBlock(series, episode),
                        throwable -> logEpisodeError(callSite, throwable));

        addDisposable(detailsDisposable);
    }

    private void showEpisodeLoading(final Disposable disposable) throws Exception {
        getViewState().showTrobber();
    }

    private void onEpisodeError(final Throwable throwable) throws Exception {
        getViewState().hideTrobber();
    }

    private void loadEpisodeBlock(final Series series, final Episode next) throws Exception {
        // Passes the showcase block that holds the episode, and a null view because no card view
        // started this action. onPlayerPrepared then sends the Episode to showCardContent.
        onPlayerPrepared(series.findEpisodeBlock(next.id), next, null);
    }

    private static void logEpisodeError(final CallSite callSite, final Throwable throwable) throws Exception {
        Logger.errorThrowable(callSite, throwable);
    }

    @Override
    public void syncAndPlay(final long id, final ContentType contentType, final boolean toggle) {
        // Only one sync request runs at a time. A new toggle cancels the previous one.
        if (favoriteToggleDisposable != null && !favoriteToggleDisposable.isDisposed()) {
            favoriteToggleDisposable.dispose();
        }
        final CallSite callSite = CallSite.captureSkipping(1);
        // The gateway receives the inverse of toggle. After completion, onSyncComplete uses the
        // original toggle to decide whether to send analytics.
        favoriteToggleDisposable = applyCompletableSchedulers(clientGateway.syncDevice(id, contentType, !toggle))
                .subscribe(() -> onSyncComplete(toggle),
                        e -> onSyncError(callSite, e)
                );
        addDisposable(favoriteToggleDisposable);
    }

    private void onSyncComplete(final boolean toggle) throws Exception {
        // Only a sync with toggle false counts as adding a favourite. It is reported with the
        // current content, or with the TV channel when no content is set.
        if (!toggle) {
            analytics.trackFavoriteAdded(ContentItemFactory.fromContent(
                    playerListener.getContent() == null ? playerListener.getTvContent() : playerListener.getContent(),
                    "\u041f\u043b\u0435\u0435\u0440", 0));
        }
    }

    private void onSyncError(final CallSite callSite, final Throwable e) throws Exception {
        Logger.forCaller(tag).errorWithThrowable(callSite, e, "cannot add to favorite item");
    }

    @Override
    public void toggleFavorite(final boolean favorite, final long itemId, final ContentType itemType) {
        if (favoriteDisposable != null && !favoriteDisposable.isDisposed()) {
            favoriteDisposable.dispose();
        }
        final CallSite callSite = CallSite.captureSkipping(1);
        // startWith makes the caller's favourite value arrive first, so the view updates at once.
        // Later values come from the gateway's availability stream.
        favoriteDisposable = applyFlowableSchedulers(clientGateway.isAvailable(itemId, itemType).startWith(favorite))
                .subscribe(
                        state -> onFavoriteState(itemId, itemType, state),
                        e -> onFavoriteError(callSite, e));

        addDisposableWithScope(favoriteDisposable, SubscriptionScope.PER_PRESENTER);
    }

    private void onFavoriteState(final long itemId, final ContentType itemType, final Boolean state) throws Exception {
        // A synchronous value from the gateway takes precedence over the streamed one. For
        // example, a streamed true with isAvailableNow returning false shows false; a null from
        // isAvailableNow falls back to the streamed value.
        final Boolean availability = clientGateway.isAvailableNow(itemId, itemType);
        final boolean available = availability == null ? state : availability;
        playerListener.setFavorite(available);
        getViewState().setFavoriteState(available);
    }

    private void onFavoriteError(final CallSite callSite, final Throwable e) throws Exception {
        Logger.forCaller(tag).errorWithThrowable(callSite, e, e.getMessage());
    }

    @Override
    public void setPlaybackKind(final PlaybackKind kind) {
        playerListener.setKind(kind);
        // playerListener is updated before the subject emits, so the kind subscribers in
        // onFirstViewAttach read the new kind from playerListener.
        kindSubject.onNext(kind);
    }

    @Override
    public void onScheduleLoaded(final Broadcast broadcast,
                                 final List<Showcase2> showcases,
                                 final String url) {
        // Loads the broadcast into playerListener and clears the loading state. It then restarts
        // the progress timers, which read the programme just loaded.
        playerListener.load(broadcast, showcases, url);
        getViewState().setScheduleInfo(broadcast);
        hideLoadingState();
        showProgressState();
    }

    @Override
    public void startOver() {
        // Stops the timers and the view before the new URL is requested, so progress does not
        // advance while start-over loads.
        showPauseState();
        final CallSite callSite = CallSite.captureSkipping(1);
        // Requests the stream URL for the active content and clears the loading state when the
        // request terminates either way. The URL transformer is given the same active content id.
        addDisposable(applyFlowableSchedulers(playbackGateway.loadStreamUrl(playerListener.getActiveContentId())
                .doOnSubscribe(d -> showStartOverLoading(d)))
                .doOnTerminate(() -> hideLoadingState())
                .compose(PlayerRxTransformers.urlLoadTransformer(playerListener.getActiveContentId()))
                .subscribe(url -> onStartOverUrl(url),
                        e -> onStartOverError(callSite, e)));
    }

    private void showStartOverLoading(final Disposable disposable) throws Exception {
        getViewState().showTrobber();
    }

    /**
     * Switches the kind to STARTOVER before playing, so controls and logging match the new mode
     * when playContent runs. Content and links are kept from playerListener.
     */
    private void onStartOverUrl(final Url url) throws Exception {
        setPlaybackKind(PlaybackKind.STARTOVER);
        playContent(playerListener.getContent(), playerListener.getLinks(), url.url);
    }

    private void onStartOverError(final CallSite callSite, final Throwable e) throws Exception {
        Logger.forCaller(tag).errorWithThrowable(callSite, e, "loadStartover");
    }

    @Override
    public void replayCurrent() {
        showPauseState();
        // Plays the current content again from its stored stream URL without a network request.
        // The position comes from getStartOffsetMillis inside playContent.
        playContent(playerListener.getContent(), playerListener.getLinks(), playerListener.getStreamUrl());
    }

    @Override
    public void loadCatchup(final Broadcast broadcast, final List<Showcase2> showcases) {
        final CallSite callSite = CallSite.captureSkipping(1);
        // doOnNext switches the kind to CATCHUP before the subscriber plays the broadcast. The
        // controls are therefore in catch-up mode by the time playback starts.
        addDisposable(applyFlowableSchedulers(playbackGateway.loadPreviewUrl(broadcast.id))
                .doOnNext(url -> onCatchupUrl(url))
                .doOnTerminate(() -> hideLoadingState())
                .subscribe(url -> startCatchup(broadcast, showcases, url),
                        e -> onCatchupError(callSite, e)));
    }

    private void onCatchupUrl(final Url url) throws Exception {
        setPlaybackKind(PlaybackKind.CATCHUP);
    }

    private void startCatchup(final Broadcast broadcast,
                              final List showcases,
                              final Url streamUrl) throws Exception {
        playContent(broadcast, showcases, streamUrl.url);
    }

    private void onCatchupError(final CallSite callSite, final Throwable e) throws Exception {
        Logger.forCaller(tag).errorWithThrowable(callSite, e, "loadCatchup");
    }

    @Override
    public void setOffset(final int seconds) {
        getViewState().setOffset(seconds);
    }

    @Override
    public void onResumed() {
        // Reports PLAYING for TV content, ends any start-over state, and resumes the view at the
        // position playerListener stored for the current item.
        onPlaybackResumed();
        playerListener.onStartoverStopped();
        getViewState().play(playerListener.getContent(), playerListener.getStreamUrl(), playerListener.getPosition());
    }

    @Override
    public void onPausedByUser() {
        // Reports STOPPED for TV content, marks playerListener paused, and then stops the timers
        // and view and sends the pause event.
        onPlaybackStopped();
        playerListener.onPlayerPaused();
        showPauseState();
    }

    @Override
    public void loadCurrentChannel() {
        // Without a TV channel, nothing is requested and an error message is shown instead.
        final Content channel = playerListener.getTvContent();
        if (channel != null) {
            // A second call while a channel URL request is running is ignored. The flag is managed
            // in onChannelUrlStart and onChannelUrlEnd.
            if (catchupLoading) {
                return;
            }
            final CallSite callSite = CallSite.captureSkipping(1);
            // The loading flag and spinner are set on subscribe and cleared on terminate. A
            // successful URL switches to live TV.
            addDisposable(applyFlowableSchedulers(contentGateway.getChannelUrl(channel.id))
                    .doOnSubscribe(disposable -> onChannelUrlStart(disposable))
                    .doOnTerminate(() -> onChannelUrlEnd())
                    .subscribe(url -> playLiveTv(channel, url),
                            e -> onChannelUrlError(callSite, e)));
        } else {
            getViewState().showResource(R.string.error);
        }
    }

    private void onChannelUrlStart(final Disposable disposable) throws Exception {
        catchupLoading = true;
        getViewState().showTrobber();
    }

    private void onChannelUrlEnd() throws Exception {
        catchupLoading = false;
        getViewState().hideTrobber();
    }

    private void playLiveTv(final Content channel, final String url) throws Exception {
        // The kind is set to LIVE_TV before the stream starts, so initControls runs for live mode
        // first.
        setPlaybackKind(PlaybackKind.LIVE_TV);
        playLiveStream(channel, url);
    }

    private void onChannelUrlError(final CallSite callSite, final Throwable e) throws Exception {
        Logger.forCaller(tag).warnWithThrowable(callSite, e, "Error loading channel url");
    }

    @Override
    public void onStartoverEnded() {
        // Start-over has finished, so the view can show its next button.
        getViewState().setHasNextButton();
    }

    @Override
    public void refreshTvEpg() {
        // Refreshes the time labels and progress bar, then restarts both progress timers for the
        // new programme.
        updateProgramTime();
        showProgressState();
    }

    @Override
    public void showPlayerContent(final ContentBase content, final List<Showcase2> showcases) {
        getViewState().loadShowcases(content, showcases);
    }

    @Override
    public void setPendingActions(final com.zenlera.domrutv.player.playerfragment.listener.PlayerView actionView, final com.zenlera.domrutv.player.playerfragment.listener.PlayerView fallbackView) {
        // Stores the action and fallback before the check starts. A later loadItem or onCancelled
        // can then run one of them even if this check is still in progress.
        pendingActionView = actionView;
        pendingActionFallback = fallbackView;

        final CallSite callSite = CallSite.capture();
        // Disposing here also cancels a check started by showCheckedItem or showCardContent,
        // because all three share this handle.
        if (checkDisposable != null && !checkDisposable.isDisposed()) {
            checkDisposable.dispose();
        }
        // Checks the device and entitlement, then loads the bookmark for the active content. Each
        // bookmark result becomes playerListener's content before onCheckedItem decides what to do
        // with it.
        checkDisposable = applyFlowableSchedulers(accessChecker.checkDeviceAndEntitlement()
                .flatMapObservable(state -> checkPlayable(state)))
                .doOnNext(item -> playerListener.setContent((ContentBase) item))
                .compose(getFlowableTransformer())
                .subscribe(item -> onCheckedItem((ContentBase) item),
                        e -> onCheckError(callSite, e));

        addDisposableWithScope(checkDisposable, SubscriptionScope.PER_PRESENTER);
    }

    private ObservableSource<Broadcast> checkPlayable(final CheckState state) throws Exception {
        // the programme on screen, by the time (in seconds) it began
        return playbackGateway.loadBookmark(playerListener.getActiveContentId(), playerListener.getStartTime() / 1000);
    }

    /**
     * For a live recording, a buy dialog with a catch-up action is opened. Otherwise
     * playerListener is asked to refresh the playback type.
     */
    private void onCheckedItem(final ContentBase item) throws Exception {
        if (playerListener.isLiveRecording()) {
            final CatchupAction action = new CatchupAction(resources.getResources().getString(R.string.catchup));
            getViewState().openBuyDialog(action);
        } else {
            playerListener.notifyTypeChanged();
        }
    }

    private void onCheckError(final CallSite callSite, final Throwable e) throws Exception {
        // A failed check is logged and reported to the user as a player error.
        Logger.forCaller(tag).errorThrowable(callSite, e);
        getViewState().showResource(R.string.showcase_error_player);
    }

    @Override
    public void loadAssetOffsets(final long activeItemId) {
        final CallSite callSite = CallSite.captureSkipping(1);
        addDisposable(applyFlowableSchedulers(playbackGateway.loadAssetOffsets(Collections.singletonList(activeItemId)))
                .subscribe(list -> seekToResume(list),
                        e -> onAssetOffsetsError(callSite, e)));
    }

    private void seekToResume(final List<AssetOffset> list) throws Exception {
        // Acts only when exactly one offset comes back, the one for the requested id. An empty
        // list or several entries leave the position unchanged.
        if (list.size() == 1) {
            // Starts a little before the stored point. An offset of 65 gives 60, which is passed
            // as 60000. An offset of 5 or less gives 0 or below, and no seek happens.
            final int offset = list.get(0).offset - 5;
            if (offset > 0) {
                setOffset(offset * 1000);
            }
        }
    }

    private void onAssetOffsetsError(final CallSite callSite, final Throwable e) throws Exception {
        Logger.forCaller(tag).errorWithThrowable(callSite, e, "" + e.getMessage());
    }

    @Override
    public void seekLiveEdge() {
        // Cancels the timers, refreshes the progress display once, and marks playerListener paused
        // at the live edge.
        stopOffsetTimer();
        updateProgress();
        playerListener.onPlayerPaused();
    }

    @Override
    public void loadThumbnails(final String url) {
        final CallSite callSite = CallSite.capture();
        // The URL must contain the marker text. The base is everything before it, so a URL such as
        // a/b/thumbnails.vtt gives a/b/. Without the marker, indexOf returns -1 and substring
        // throws before any request is made.
        final String baseUrl = url.substring(0, url.indexOf("thumbnails.vtt"));
        // Downloads the file, parses it against the base path, prefetches each ready preview
        // image, and only then hands the thumbnails to the view.
        addDisposable(applyFlowableSchedulers(playbackGateway.downloadResponse(url))
                .map(response -> parseThumbnails(baseUrl, response))
                .flatMap(thumbnails -> prefetchThumbnails(thumbnails))
                .subscribe(thumbnails -> onThumbnails(thumbnails),
                        e -> onThumbnailError(callSite, e)));
    }

    private static Thumbnails parseThumbnails(final String baseUrl, final ResponseBody response) throws Exception {
        // Reads the whole response body into memory and parses the full byte range.
        final byte[] bytes = response.bytes();
        return new ThumbnailParser(baseUrl).parse(bytes, 0, bytes.length);
    }

    private ObservableSource<Thumbnails> prefetchThumbnails(final Thumbnails thumbnails) throws Exception {
        // toList waits for every prefetch to finish, and the result is then replaced with the
        // original thumbnails object. With no ready previews, an empty list still completes and
        // the thumbnails are delivered.
        return Observable.fromIterable(thumbnails.getPreviews())
                .filter(previewInfo -> isPreviewReady(previewInfo))
                .flatMap(preview -> prefetchPreview(preview))
                .toList()
                .toObservable()
                .map(result -> thumbnails);
    }

    private static boolean isPreviewReady(final PreviewInfo previewInfo) throws Exception {
        // Only previews in state 0 are prefetched. The others stay in the thumbnails object
        // without being cached.
        return previewInfo.getState() == 0;
    }

    private ObservableSource prefetchPreview(final PreviewInfo preview) throws Exception {
        return Observable.create(emitter -> prefetchImage(preview, emitter));
    }

    // Emits the preview once its image is in the disk cache, or when loading failed
    private void prefetchImage(final PreviewInfo preview, final ObservableEmitter emitter) throws Exception {
        // Uses the image pipeline's small cache for previews.
        final ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(preview.getUrl()))
                .setCacheChoice(ImageRequest.CacheChoice.SMALL)
                .build();
        // Prefetching writes to the disk cache only and does not decode. The subscriber just waits
        // for it to finish.
        final DataSource dataSource = Fresco.getImagePipeline().prefetchToDiskCache(request, null);
        // Callbacks run on the thread that delivers them. A failure still emits the preview, so
        // one broken image does not fail the whole list, while a cancellation completes without
        // emitting.
        dataSource.subscribe(new DataSubscriber<Void>() {
            @Override
            public void onNewResult(final DataSource<Void> dataSource) {
                if (!emitter.isDisposed()) {
                    emitter.onNext(preview);
                    emitter.onComplete();
                }
            }

            @Override
            public void onFailure(final DataSource<Void> dataSource) {
                if (!emitter.isDisposed()) {
                    emitter.onNext(preview);
                    emitter.onComplete();
                }
            }

            @Override
            public void onCancellation(final DataSource<Void> dataSource) {
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }

            @Override
            public void onProgressUpdate(final DataSource<Void> dataSource) {

            }
        }, CallerThreadExecutor.getInstance());
        // Disposing the Rx stream closes the data source, which lets the pipeline drop the
        // request.
        emitter.setCancellable(() -> dataSource.close());

    }

    private void onThumbnails(final Thumbnails thumbnails) throws Exception {
        getViewState().onPreviewsLoaded(thumbnails);
    }

    private static void onThumbnailError(final CallSite callSite, final Throwable e) throws Exception {
        Logger.errorWithThrowable(callSite, e, "Error while parsing");
    }

    @Override
    public void onMediaItem(final ContentBase item) {
        getRouter().showLoadedItemCard(item);
    }

    void onStopCommand() {
        // Delegates to playerListener, which resumes only when playback was not paused by the
        // user.
        playerListener.resumeIfNotPaused();
    }

    public void onPlayerCloseRequest() {
        // Reports the stream position before start-over state is cleared, so the report still
        // reflects start-over.
        playerListener.reportStreamInfo();
        playerListener.onStartoverStopped();
    }

    public void onPlayerCloseOutside() {
        playerListener.openCurrentItem();
    }

    public void onPlayerBack() {
        playerListener.reportStreamInfo();
    }

    public void onPlayerEngine(final DomruPlayer engine) {
        playerListener.setPlayer(engine);
    }

    public void setMonitor(final com.zenlera.domrutv.monitoring.AnalyticsTracker monitor) {
        this.monitor = monitor;
    }

    public void onPlaybackError(final int code) {
        // A stopped state is reported for TV content first. Then the spinner is hidden, and the
        // two timing metrics started in onPlayerSeekStart are cancelled so they do not record a
        // failed start.
        sendStoppedEvent(code);
        getViewState().hideTrobber();
        PerformanceMonitor.cancel("player.metric.prepared");
        PerformanceMonitor.cancel("player.metric");
        // The error event carries the content id, kind, error code, stream URL, and 1 or 0
        // depending on whether a network is available.
        App.getPlaybackReporter().sendEvent(new PlayerErrorEvent(
                "player.error",
                Long.valueOf(playerListener.getContentId()),
                playerListener.getKind(),
                String.valueOf(code),
                playerListener.getStreamUrl(),
                Integer.valueOf(AppUtils.isNetworkAvailable(resources.getContext()) ? 1 : 0))
        );
    }

    void onBackgroundCheck() {
        // Clears the channel load guard so loadChannelStream can run again.
        loading = false;
    }

    void onPlayerResetDelay() {
        playerListener.reportStreamInfo();
    }

    void onTrackDetached() {
        playerListener.notifyFavoriteState();
    }

    /**
     * Episode is tested first, then Content. Both go through showCardContent. Any other item is
     * access-checked and then opened as a card from the given view.
     */
    void onPlayerPrepared(final Showcase2 showcase, final ContentBase itemClickInfo, final View target) {
        if (itemClickInfo instanceof Episode) {
            handleEpisodeCard((Episode) itemClickInfo);
        } else if (itemClickInfo instanceof Content) {
            handleContentCard((Content) itemClickInfo);
        } else {
            // Only a weak reference to the view is kept, so a pending check does not hold a
            // detached view.
            final WeakReference<View> targetReference = new WeakReference<>(target);
            showCheckedItem(itemClickInfo, () -> showCardWithReference(itemClickInfo, targetReference));
        }
        // The click is tracked for every item type, against the current content or, when none is
        // set, the TV channel.
        analytics.trackItemClick(ContentItemFactory.fromShowcase(
                playerListener.getContent() == null ? playerListener.getTvContent() : playerListener.getContent(),
                showcase));
    }

    private void showCardWithReference(final ContentBase itemClickInfo, final WeakReference<View> targetReference) {
        getRouter().showLoadedItemCardFromView(itemClickInfo, targetReference);
    }

    void onReconnect() {
        // Start time and duration are captured now. The event sent four minutes later carries
        // these values, while the content id, type and LCN are read when the timer fires.
        final long activeTime = playerListener.getStartTime();
        final long offset = playerListener.getDuration();
        // A single four-minute timer on the io scheduler.
        addDisposable(applyFlowableSchedulers(Observable.timer(4L, TimeUnit.MINUTES, Schedulers.io()))
                .subscribe(duration -> sendAvailableEvent(activeTime, offset, duration)));
    }

    private void sendAvailableEvent(final long activeTime, final long offset, final Long duration) throws Exception {
        final ShowcaseProgress component = App.getShowcaseProgress();
        final PlayAvailableContentRsEvent event = new PlayAvailableContentRsEvent(playerListener.getContentId(),
                App.getShowcaseProgress().getSubtitle(), String.valueOf(playerListener.getContentType()), component.getProgress(),
                activeTime, offset);
        // The channel number is added only when a TV channel is set.
        if (playerListener.getTvContent() != null) {
            event.setLcn(playerListener.getTvContent().channelNumber);
        }
        App.getEventSender().sendEvent(event);
    }

    /**
     * Playback starts at once. For an Episode, the matching series is then loaded into
     * playerListener so next and previous navigation work.
     */
    void startPlayback(final ContentBase item, final List<Showcase2> showcaseList, final String url) {
        playContent(item, showcaseList, url);
        final CallSite callSite = CallSite.capture();
        // A series load from an earlier episode is cancelled, so a late result cannot attach the
        // wrong series.
        if (catchupDisposable != null && !catchupDisposable.isDisposed()) {
            catchupDisposable.dispose();
        }
        if (item instanceof Episode) {
            final Episode episode = (Episode) item;
            catchupDisposable = contentGateway.getSeriesForEpisode(episode)
                    .doOnSubscribe(d -> showEpisodeStart(d))
                    .doOnTerminate(() -> hideEpisodeStart())
                    .subscribe(playerListener::setSeries,
                            e -> logCatchupError(callSite, e));
            addDisposableWithScope(catchupDisposable, SubscriptionScope.PER_PRESENTER);
        }
    }

    private void showEpisodeStart(final Disposable disposable) throws Exception {
        getViewState().showTrobber();
    }

    private void hideEpisodeStart() throws Exception {
        getViewState().hideTrobber();
    }

    private static void logCatchupError(final CallSite callSite, final Throwable e) throws Exception {
        Logger.errorThrowable(callSite, e);
    }

    void startChannelPlayback(final Content content, final Broadcast program, final List<Showcase2> showcaseList, final String url) {
        // Sets the channel before playback starts, so the metrics in showContent fall back to this
        // channel when the programme has no content.
        playerListener.setTvContent(content);
        startPlayback(program, showcaseList, url);
    }

    void stopPlaybackTimers() {
        // Re-emits the current kind so controls and the open log are rebuilt. setPlaybackKind must
        // have run before, because the subject has no value until then and RxJava 2 rejects a null
        // onNext.
        kindSubject.onNext(kindSubject.getValue());
        playerListener.openSeriesOrTv();
        updateProgramTime();
    }

    void onPlayerSeekStart() {
        getViewState().hideTrobber();
        playerListener.onPlaybackStarted();
        showProgressState();
        // Both timing metrics are started here. onPlaybackError cancels them if playback fails.
        PerformanceMonitor.track("player.metric.prepared",
                new PlayerTimeMonitoringEvent("player.metric.prepared",
                        playerListener.getContent() == null ? playerListener.getTvContent() : playerListener.getContent(),
                        playerListener.getStreamUrl(), playerListener.getKind()));
        PerformanceMonitor.track("player.metric",
                new PlayerTimeMonitoringEvent("player.metric",
                        playerListener.getContent() == null ? playerListener.getTvContent() : playerListener.getContent(),
                        playerListener.getStreamUrl(), playerListener.getKind()));
    }

    void showPlayerMetricsEnd() {
        playerListener.pauseIfPlaying();
    }

    void hideOverlayTimer() {
        playerListener.togglePlayPause();
    }

    void startStopTimer() {
        stopOffsetTimer();
    }

    /**
     * Clears the load guard, seeks playerListener to the given value, restarts the progress
     * timers, and reports a SEEK state with that same value for TV content.
     */
    void onPlaybackReady(final int quality) {
        onBackgroundCheck();
        playerListener.seekTo(quality);
        showProgressState();
        sendSeekEvent(quality);
    }

    void onSeekRequested() {
        playerListener.openSeriesOrTv();
    }

    void loadProgramTime(final long time, final String streamUrl) {
        final CallSite callSite = CallSite.captureSkipping(1);
        // Asks for the programme at the given time, together with the current system time.
        final long systemTime = TimeUtils.getCurrentTime();
        addDisposable(applyFlowableSchedulers(playbackGateway.loadBookmark(time, systemTime))
                .doOnSubscribe(t -> showProgramLoading(t))
                .subscribe(program -> onCurrentProgram(streamUrl, program),
                        e -> onCurrentProgramError(callSite, e)));
    }

    private void showProgramLoading(final Disposable disposable) throws Exception {
        // Watch-everywhere is disabled while the programme loads. The success path and the error
        // path both enable it again.
        getViewState().setWatchEverywhereEnabled(false);
    }

    /**
     * Logs the open as live TV and loads the programme with the existing links and the given
     * stream URL. Progress timers are restarted before the schedule info is set.
     */
    private void onCurrentProgram(final String streamUrl, final Broadcast program) throws Exception {
        getViewState().logPlayerOpen(PlayerTitleFormatter.formatTitle(program, PlaybackKind.LIVE_TV),
                ScreenName.getPlayerType(PlaybackKind.LIVE_TV));
        playerListener.load(program, playerListener.getLinks(), streamUrl);
        showProgressState();
        getViewState().setWatchEverywhereEnabled(true);
        getViewState().setScheduleInfo(program);
    }

    private void onCurrentProgramError(final CallSite callSite, final Throwable e) throws Exception {
        getViewState().setWatchEverywhereEnabled(true);
        Logger.forCaller(tag).errorWithThrowable(callSite, e, "getCurrentProgram");
    }

    /**
     * Runs the stored action once and clears both fields, so the fallback cannot also run for the
     * same pair. With no pending action, nothing happens.
     */
    private void runPendingAction() {
        if (pendingActionView != null) {
            pendingActionView.run();
            pendingActionView = null;
            pendingActionFallback = null;
        }
    }

    /**
     * The mirror of runPendingAction: the fallback runs once and both fields are cleared.
     */
    private void onPendingFallback() {
        if (pendingActionFallback != null) {
            pendingActionFallback.run();
            pendingActionFallback = null;
            pendingActionView = null;
        }

    }

    /**
     * Common reset after a load ends. It clears the channel load guard, hides the spinner and
     * enables watch-everywhere.
     */
    private void hideLoadingState() {
        onBackgroundCheck();
        getViewState().hideTrobber();
        getViewState().setWatchEverywhereEnabled(true);
    }

    private void loadVideoTracks(final String streamUrl) {
        final CallSite callSite = CallSite.captureSkipping(1);
        // Fetches the stream's video tracks, passes them through filterTracks, and shows them. A
        // failure hides the bitrate button instead.
        addDisposable(applyFlowableSchedulers(VideoDataProvider.getInstance().fetchVideoTracks(streamUrl))
                .map(videoInfoList -> filterTracks(videoInfoList))
                .subscribe(tracks -> applyVideoTracks(tracks),
                        e -> onVideoTracksFailure(callSite, e)));
    }

    /**
     * The filter decides only whether the list is kept, not what it contains. If the filter keeps
     * 1 of 3 tracks, all 3 are passed on; if it keeps none, an empty list is passed on.
     */
    private static List filterTracks(final List videoInfoList) throws Exception {
        return AppUtils.TrackFilter.filter(videoInfoList).isEmpty()
                ? new ArrayList<>()
                : videoInfoList;
    }

    /**
     * The view gets the tracks first. The first track's path is then used to load a preview.
     */
    private void applyVideoTracks(final List tracks) throws Exception {
        getViewState().setVideoTracks(tracks);
        loadPreviewFromTrack(tracks);
    }

    private void onVideoTracksFailure(final CallSite callSite, final Throwable e) throws Exception {
        Logger.forCaller(tag).errorWithThrowable(callSite, e, "getVideoTracks");
        getViewState().hideBitrateButton();
    }

    private void playLiveStream(final ContentBase item, final String streamUrl) {
        // Clears the track list first, so tracks from the previous stream are not shown while the
        // new ones load.
        getViewState().setVideoTracks(new ArrayList());
        loadVideoTracks(streamUrl);
        playContent(item, new ArrayList(), streamUrl);
        playerListener.updatePausedOffset();
        // The track switch state is reported only when a TV channel is set.
        if (playerListener.hasTvContent()) {
            App.getPlaybackReporter().sendPlayerState(PlayerState.HLS_TRACK_SWITCH, playerListener.getLiveEdge(), null,
                    playerListener.getContentId(), playerListener.getActiveContentId(), playerListener.getKind(),
                    playerListener.getStreamUrl());
        }
    }

    private void handleContentCard(final Content content) {
        showCardContent(content);
    }

    private void handleEpisodeCard(final Episode episode) {
        showCardContent(episode);
    }

    /**
     * Runs the buy check for the item and calls the listener only when the check emits a state. If
     * the check completes empty, neither callback runs.
     */
    private void showCheckedItem(final ContentBase item, final CheckSuccessListener successListener) {
        final CallSite callSite = CallSite.capture();
        if (checkDisposable != null && !checkDisposable.isDisposed()) {
            checkDisposable.dispose();
        }
        // doFinally hides the spinner on success, error and dispose, including when another check
        // cancels this one.
        checkDisposable = applyMaybeSchedulers(accessChecker.checkBuyItem(item))
                .doOnSubscribe(disposable -> showCheckLoading(disposable))
                .doFinally(() -> hideCheckLoading())
                .subscribe(checkState -> onCheckSuccess(successListener, checkState),
                        e -> onCheckSuccessError(callSite, e));

        addDisposableWithScope(checkDisposable, SubscriptionScope.PER_PRESENTER);
    }

    private void showCheckLoading(final Disposable disposable) throws Exception {
        getViewState().showTrobber();
    }

    private void hideCheckLoading() throws Exception {
        getViewState().hideTrobber();
    }

    private static void onCheckSuccess(final CheckSuccessListener successListener, final CheckState checkState) throws Exception {
        successListener.onCheckSuccess();
    }

    private void onCheckSuccessError(final CallSite callSite, final Throwable e) throws Exception {
        Logger.forCaller(tag).errorThrowable(callSite, e);
        getViewState().showResource(R.string.showcase_details_no_content);
    }

    /**
     * Cancels any running check. The new one checks the item for playback, adds series data when
     * needed, and plays the result as a live stream.
     */
    private void showCardContent(final MediaItem item) {
        if (checkDisposable != null && !checkDisposable.isDisposed()) {
            checkDisposable.dispose();
        }
        final CallSite callSite = CallSite.captureSkipping(1);
        checkDisposable = applyFlowableSchedulers(accessChecker.checkPlayContent(item)
                .flatMapObservable(content -> checkDetails(content)))
                .doOnSubscribe(k -> showDetailsLoading(k))
                .doFinally(() -> hideDetailsLoading())
                .subscribe(content -> showCheckedDetails(content),
                        e -> onDetailsError(callSite, e));

        addDisposableWithScope(checkDisposable, SubscriptionScope.PER_PRESENTER);
    }

    private ObservableSource<CheckContent> checkDetails(final CheckContent item) throws Exception {
        final ContentBase content = item.getContent();
        // Only a highlighted episode waits for its serial's showcases. Any other check result is
        // passed on unchanged.
        if (item.isHighlighted() && content instanceof Episode) {
            final Episode episode = (Episode) content;
            return contentGateway.getContentShowcases(ContentType.SERIAL, episode.serial.id)
                    .map(serial -> attachSeries(item, serial));
        }
        return Observable.just(item);
    }

    /**
     * Passes on the original check result once the serial showcases have arrived.
     */
    private static CheckContent attachSeries(final CheckContent item, final List list) throws Exception {
        return item;
    }

    private void showDetailsLoading(final Disposable disposable) throws Exception {
        getViewState().showTrobber();
    }

    private void hideDetailsLoading() throws Exception {
        getViewState().hideTrobber();
    }

    private void showCheckedDetails(final CheckContent item) throws Exception {
        playLiveStream(item.getContent(), item.getTitle());
    }

    private void onDetailsError(final CallSite callSite, final Throwable e) throws Exception {
        // A failed check or detail load shows the no-content message and logs a warning.
        getViewState().showResource(R.string.showcase_details_no_content);
        Logger.forCaller(tag).warnWithThrowable(callSite, e, "processPlayHls");
    }

    private void startPositionTimer() {
        final CallSite callSite = CallSite.captureSkipping(1);
        // Every 60 seconds, stream info is reported through onPlayerResetDelay.
        addDisposable(applyFlowableSchedulers(Observable.interval(60L, TimeUnit.SECONDS))
                .subscribe(tick -> onPositionTick(tick),
                        e -> logPositionError(callSite, e)));
    }

    private void onPositionTick(final Long tick) throws Exception {
        onPlayerResetDelay();
    }

    private static void logPositionError(final CallSite callSite, final Throwable e) throws Exception {
        Logger.errorWithCaller(callSite, e.getMessage());
    }

    private void showContent(final ContentBase item, final List<Showcase2> showcaseList, final String url) {
        // playerListener is loaded first, so the metric reads the new content, URL and kind. Video
        // tracks are requested last.
        playerListener.load(item, showcaseList, url);
        PerformanceMonitor.track(
                "player.metric.shown",
                new PlayerTimeMonitoringEvent(
                        "player.metric.shown",
                        playerListener.getContent() == null ? playerListener.getTvContent() : playerListener.getContent(),
                        playerListener.getStreamUrl(),
                        playerListener.getKind()));
        loadVideoTracks(url);
    }

    private void playContent(final ContentBase item, final List<Showcase2> showcaseList, final String url) {
        showContent(item, showcaseList, url);
        // The view plays the item with the stream URL and start offset that playerListener now
        // holds after showContent.
        getViewState().play(item, playerListener.getStreamUrl(), playerListener.getStartOffsetMillis());
    }

    private void showPauseState() {
        // Timers are stopped before the view stops, so no tick updates a stopped player. The pause
        // event is sent last.
        stopOffsetTimer();
        getViewState().stop();
        sendPauseEvent();
    }

    private void showProgressState() {
        // The old timers are stopped first, so repeated calls leave one ticker and at most one end
        // timer running.
        stopOffsetTimer();
        updateProgress();
        positionDisposable = Observable.interval(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> onProgressTick(tick));
        addDisposableWithScope(positionDisposable, SubscriptionScope.PER_PRESENTER);

        // The one-shot timer is scheduled only when time remains. For example, 90000 ms remaining
        // refreshes the EPG after 90 seconds, while 0 or less schedules nothing.
        if (playerListener.getRemaining() > 0) {
            offsetDisposable = Observable.timer(playerListener.getRemaining(), TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(time -> onOffsetTimer(time));
            addDisposableWithScope(offsetDisposable, SubscriptionScope.PER_PRESENTER);
        }
    }

    private void onProgressTick(final Long tick) throws Exception {
        updateProgress();
    }

    private void onOffsetTimer(final Long time) throws Exception {
        // Fires when the current programme ends and asks playerListener to refresh the EPG.
        playerListener.refreshEpg();
    }

    private void updateProgress() {
        // Checks whether start-over has ended before the time labels and progress are redrawn.
        playerListener.checkStartoverEnd();
        updateProgramTime();
    }

    private void stopOffsetTimer() {
        if (positionDisposable != null && !positionDisposable.isDisposed()) {
            positionDisposable.dispose();
        }
        if (offsetDisposable != null && !offsetDisposable.isDisposed()) {
            offsetDisposable.dispose();
        }
    }

    private void updateProgramTime() {
        final Pair<String, String> programTime = playerListener.getTimeRangeLabel();
        // The first value of the pair becomes the start label and the second the end label.
        // Progress uses total length, current position and live edge from playerListener.
        getViewState().setProgramTime(programTime.first, programTime.second);
        getViewState().setProgressState(playerListener.getTotalLength(), playerListener.getCurrentPosition(),
                playerListener.getLiveEdge());
    }

    private void sendStoppedEvent(final int code) {
        // Playback states are reported only for TV channel playback. The same rule applies to the
        // seek, playing and stopped reports further down.
        if (!playerListener.hasTvContent()) {
            return;
        }
        App.getPlaybackReporter().sendPlayerState(PlayerState.STOPPED, playerListener.getLiveEdge(), String.valueOf(code),
                playerListener.getContentId(), playerListener.getActiveContentId(), playerListener.getKind(),
                playerListener.getStreamUrl());
    }

    void setWatchEverywhere(final boolean visibility, final int time) {
        if (visibility) {
            // Does nothing when visibility is false. Otherwise the time labels show the range from
            // the given time to the current position.
            final Pair<String, String> state = AppUtils.TimeFormatter.formatRange(time, playerListener.getCurrentPosition());
            getViewState().setProgramTime(state.first, state.second);
        }
    }

    void onPlayerDestroyed() {
        getViewState().hideLoading();
        getViewState().hideTrobber();
    }

    void onSeekFinished() {
        playerListener.reportStreamInfo();
    }

    void showPlaybackStop(final String title) {
        // Needs the monitor set through setMonitor. Sends the screen name, the title and the
        // content id.
        monitor.trackTimedEvent(resources.getString(R.string.tv_player_screen), title, null, playerListener.getContentId());
    }

    void onStreamStopped() {
        final long activeTime = playerListener.getStartTime();
        final long offset = playerListener.getDuration();
        final ShowcaseProgress component = App.getShowcaseProgress();
        // The event carries the current content id, subtitle, type, progress, start time and
        // duration.
        final StopAnyContentRsEvent event = new StopAnyContentRsEvent(playerListener.getContentId(), App.getShowcaseProgress().getSubtitle(),
                String.valueOf(playerListener.getContentType()), component.getProgress(), activeTime, offset);
        if (playerListener.getTvContent() != null) {
            event.setLcn(playerListener.getTvContent().channelNumber);
        }

        App.getEventSender().sendEvent(event);
    }

    void onChannelConfigChanged() {
        App.getEventSender().sendEvent(new SetChannelConfigurationRsEvent(
                Long.valueOf(playerListener.getContentId()), App.getShowcaseProgress().getSubtitle(),
                String.valueOf(playerListener.getContentType())));
    }

    void showTrackLabels(List<Showcase2> list) {
        // The list is applied only when it is null or empty, or when its first item is not a
        // CatalogItemList. A null list is passed as null to both playerListener and the view.
        if (!hasValidItems(list)) {
            playerListener.setLinks(list);
            getViewState().setShowcases(list);
        }
    }

    private boolean hasValidItems(final List<Showcase2> list) {
        // Only the first element is inspected to classify the whole list.
        return !CollectionUtils.isNullOrEmpty(list) && (list.get(0) instanceof CatalogItemList);
    }

    private void loadPreviewFromTrack(final List<Track> track) {
        // With no tracks, no preview is requested.
        if (CollectionUtils.isNullOrEmpty(track)) {
            return;
        }
        // Splits the first track's path around the playlist marker. For example,
        // a/b/playlist.m3u8?x=1 gives a/b/ and ?x=1. A path without the marker gives one part,
        // which is the whole path.
        final String[] firstPart = track.get(0).path.split("playlist.m3u8");
        // A path that is exactly the marker splits into an empty array, because trailing empty
        // strings are dropped, so no preview is requested.
        if (firstPart.length == 0) {
            return;
        }
        // Inserts the api suffix after the marker and appends the rest of the path. For example,
        // a/b/ and ?x=1 give a/b/playlist.m3u8.api?x=1.
        final StringBuilder sb = new StringBuilder(firstPart[0] + "playlist.m3u8.api");
        if (firstPart.length > 1) {
            for (int i = 1; i < firstPart.length; i++) {
                sb.append(firstPart[i]);
            }
        }
        final CallSite callSite = CallSite.capture();
        // The preview request has no scheduler wrapper. The result is passed to playerListener.
        addDisposable(playbackGateway.loadPreview(sb.toString())
                .subscribe(previewObject -> onPreviewLoaded(previewObject),
                        e -> logPreviewError(callSite, e)));
    }

    private void onPreviewLoaded(final PreviewObject previewObject) throws Exception {
        playerListener.showPreview(previewObject);
    }

    private static void logPreviewError(final CallSite callSite, final Throwable e) throws Exception {
        Logger.errorWithThrowable(callSite, e, "Error while loading preview");
    }

    private void sendPauseEvent() {
        final ShowcaseProgress component = App.getShowcaseProgress();
        final GatedEventSender sender = App.getEventSender();
        // The last flag is true only for catch-up or start-over, the two kinds that play recorded
        // broadcast time.
        final PauseAnyContentRsEvent event = new PauseAnyContentRsEvent(playerListener.getContentId(),
                App.getShowcaseProgress().getSubtitle(), String.valueOf(playerListener.getContentType()), component.getProgress(),
                playerListener.isLiveRecording(),
                playerListener.getKind() == PlaybackKind.CATCHUP || playerListener.getKind() == PlaybackKind.STARTOVER);
        sender.sendEvent(event);
    }

    private void sendSeekEvent(final int quality) {
        if (!playerListener.hasTvContent()) {
            return;
        }
        App.getPlaybackReporter().sendPlayerState(PlayerState.SEEK, quality, null, playerListener.getContentId(),
                playerListener.getActiveContentId(), playerListener.getKind(), playerListener.getStreamUrl());
    }

    /**
     * Reports PLAYING at the live edge, for TV content only.
     */
    private void onPlaybackResumed() {
        if (!playerListener.hasTvContent()) {
            return;
        }
        App.getPlaybackReporter().sendPlayerState(PlayerState.PLAYING, playerListener.getLiveEdge(), null,
                playerListener.getContentId(), playerListener.getActiveContentId(), playerListener.getKind(),
                playerListener.getStreamUrl());
    }

    private void onPlaybackStopped() {
        if (!playerListener.hasTvContent()) {
            return;
        }
        App.getPlaybackReporter().sendPlayerState(PlayerState.STOPPED, playerListener.getLiveEdge(), null,
                playerListener.getContentId(), playerListener.getActiveContentId(), playerListener.getKind(),
                playerListener.getStreamUrl());
    }

    public void setVolume(final VolumeChangeType changeType, final int volume) {
        // The volume value is not included. The event holds only content id, type and change type.
        final ChangeVolumeRsEvent event = new ChangeVolumeRsEvent(Long.valueOf(playerListener.getContentId()),
                String.valueOf(playerListener.getContentType()), changeType);
        App.getEventSender().sendEvent(event);
    }

    public void onPlaybackProgressRatio(final double duration, final double position) {
        // A ratio of at least 0.9 counts as played. For example, position 4860 of 5400 gives
        // exactly 0.9 and sends the event. A duration of 0 gives NaN for position 0, which fails
        // the check, and Infinity for a positive position, which passes it.
        final double progressPercentage = position / duration;
        if (progressPercentage >= 0.9) {
            final ShowcaseProgress component = App.getShowcaseProgress();
            final PlayedAnyRsEvent event = new PlayedAnyRsEvent(
                    Long.valueOf(playerListener.getContentId()), App.getShowcaseProgress().getSubtitle(),
                    String.valueOf(playerListener.getContentType()), Integer.valueOf(component.getProgress()));
            App.getEventSender().sendEvent(event);
        }
    }

    @Override
    protected String getScreenName() {
        return "VideoPlayerViewPresenter";
    }
}
