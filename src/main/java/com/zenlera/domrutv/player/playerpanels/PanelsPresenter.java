/*
 * Drives the player's overlay panels by turning player events (volume, track lists, channel
 * number, play state, playback kind) into calls on PanelsView through getViewState(). loadChannels
 * fetches a channel list, keeps its navigation links in channels as a wrap-around ring used for
 * neighbour titles and previous/next switching, shows a placeholder page at once, and then
 * replaces it with up to three merged showcase pages. The user's track quality is kept in
 * selectedQuality so it can be reapplied when a new track list arrives. Preview thumbnails flow
 * from emitChannelSwitch through channelSwitchSubject into a pipeline that only exists after
 * attachView has subscribed to it. The many small on*Clicked methods only report events to
 * AnalyticsTracker.
 */
package com.zenlera.domrutv.player.playerpanels;

import android.text.TextUtils;

import com.zenlera.core.api.catalog.types.ChannelItem;
import com.zenlera.core.api.catalog.Broadcast;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.content.MediaItem;
import com.zenlera.core.api.model.NavigationLink;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.events.rs.type.VolumeChangeType;
import com.zenlera.core.drm.Quality;
import com.zenlera.core.drm.Track;
import com.zenlera.core.utils.PlaybackKind;
import com.zenlera.core.utils.CollectionUtils;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.business.gateway.PlaybackGateway;
import com.zenlera.domrutv.features.preview.PreviewInfo;
import com.zenlera.domrutv.features.preview.Thumbnails;
import com.zenlera.domrutv.ui.base.BasePresenter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PanelsPresenter extends BasePresenter<PanelsView> {

    /**
     * Running count of showcase items received by the current load; reset in loadChannels and
     * compared with the first showcase's total to stop paging.
     */
    private int loadedItemCount;
    /**
     * The load in flight; it is disposed when a new load starts, so a slower earlier channel
     * cannot overwrite the later one's page.
     */
    private io.reactivex.disposables.Disposable channelsLoadDisposable;
    /**
     * Set after the first live-type playback kind, so the channel menu is loaded once per
     * presenter.
     */
    private boolean channelMenuShown;

    /**
     * Set by onChannelChanged and passed with every successful showChannel call.
     */
    private long currentChannelNumber;

    private String currentChannelId;

    /**
     * Replaced by each loaded list's links and read as a ring: the first link's previous is the
     * last. It may become null, which every reader checks.
     */
    private List<NavigationLink> channels = new ArrayList<>();

    private Showcase2 currentPage;

    private VolumeChangeType volumeType;

    private int scaleType = 0;

    private List<Track> tracks;
    /**
     * Quality the user picked in selectTrack; null means no choice, so the first track is treated
     * as selected.
     */
    private Quality selectedQuality;

    private final PlaybackGateway contentInteractor;
    private final AnalyticsTracker analyticsTracker;
    /**
     * As a PublishSubject it drops values emitted before attachView subscribes to it.
     */
    private final io.reactivex.subjects.Subject<Long> channelSwitchSubject = io.reactivex.subjects.PublishSubject.create();

    private Thumbnails previewSource;

    /**
     * Resolved once in the constructor from getLogTag, which subclasses may override.
     */
    protected final String logTag;

    public PanelsPresenter(PlaybackGateway contentInteractor, AnalyticsTracker analyticsTracker) {
        this.contentInteractor = contentInteractor;
        this.analyticsTracker = analyticsTracker;
        this.logTag = getLogTag();
    }

    @Override
    public void attachView(PanelsView view) {
        super.attachView(view);
        // The preview flag is pushed on attach because setPreviewSource may already have run.
        getViewState().setPreviewEnabled(isPreviewAvailable());

        CallSite callSite = CallSite.capture();
        // throttleLast keeps only the latest value in each 30 ms window on the main thread, so a
        // burst of switches asks for one preview. The filter drops values while no source has
        // previews, and distinctUntilChanged skips repeating the same preview.
        addDisposable(channelSwitchSubject
                .throttleLast(30, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .filter(progress -> isPreviewAvailable())
                .map(progress -> (PreviewInfo) previewSource.getPreview(progress))
                .distinctUntilChanged()
                .subscribe(preview -> getViewState().showPreview(preview),
                        error -> Logger.errorWithThrowable(callSite, error, "Error switching preview")));
    }

    public void showShowcase(List<Showcase2> showcase) {
        // A null or empty list is ignored, so the showcase already shown stays.
        if (showcase != null && showcase.size() > 0) {
            getViewState().setShowcase(showcase);
        }
    }

    public void loadChannels(String uuid) {
        CallSite callSite = CallSite.captureSkipping(1);

        // Only one channel list load runs at a time, so the counter below is not shared.
        if (channelsLoadDisposable != null) {
            channelsLoadDisposable.dispose();
        }

        // The counter starts again for each load; takeWhile reads it for every page.
        loadedItemCount = 0;

        BasePresenter.SubscriptionScope scope = BasePresenter.SubscriptionScope.PER_VIEW;

        // On subscribe, a placeholder and the neighbours from the old list are shown. Each emitted
        // list replaces channels and refreshes the neighbours. The showcase pages are then merged,
        // and the result is shown on the main thread.
        io.reactivex.disposables.Disposable disposable = applyFlowableSchedulers(contentInteractor.loadTitleInfo(uuid))
                .doOnSubscribe(subscription -> {
                    currentPage = getPageInfo();

                    getViewState().showChannel(currentPage, currentChannelNumber);
                    // This uses the previous channels list, so neighbour titles appear before the
                    // new list arrives.
                    updateCurrentChannel(uuid);
                })
                .doOnNext(channelList -> {
                    channels = channelList.links;
                    updateCurrentChannel(uuid);
                })
                .flatMap(channelList -> {
                    // Without showcases, a fresh placeholder is the final page.
                    if (CollectionUtils.isNullOrEmpty(channelList.showcases)) {
                        return Observable.just(getPageInfo());
                    }

                    // Loads up to three pages of the first showcase and merges their items into one page
                    return Observable.range(1, 3)
                            .concatMap(pageIndex -> {
                                String contentUrn = channelList.showcases.get(0).urn;
                                return contentInteractor.loadTitleAtIndex(contentUrn, pageIndex);
                            })
                            .takeWhile(page -> loadedItemCount < channelList.showcases.get(0).total)
                            .doOnNext(page -> loadedItemCount += page.items.size())
                            .scan((initialPage, newPage) -> {
                                // Each page's items are appended to the first page object, so
                                // lastOrError emits that one page holding every item. With a total
                                // of 0 no page passes, lastOrError signals an error, and the error
                                // branch shows the placeholder.
                                initialPage.items.addAll(newPage.items);
                                return initialPage;
                            })
                            .lastOrError()
                            .toObservable();
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(page -> currentPage = page)
                .subscribe(
                        page -> getViewState().showChannel(page, currentChannelNumber),
                        error -> {
                            Logger.tag(logTag).error(callSite, error, "Error loading channel list " + uuid);
                            // After any failure the placeholder is shown with channel number 0
                            // instead of currentChannelNumber.
                            getViewState().showChannel(getPageInfo(), 0);
                        }
                );

        // Kept so the next call can dispose this load.
        channelsLoadDisposable = disposable;
        addDisposableWithScope(disposable, scope);
    }

    private void updateCurrentChannel(String uuid) {
        // Recorded before the lookup, so currentChannelId changes even when uuid is not in the
        // list.
        currentChannelId = uuid;
        if (channels == null) {
            getViewState().showNeighbourChannels("", "", "");
            return;
        }

        String currentChannelTitle = "";
        String previousChannelTitle = "";
        String nextChannelTitle = "";
        int channelCount = channels.size();

        // The loop does not break, so if several links share the uuid the last match wins. With no
        // match, all three titles stay empty.
        for (int i = 0; i < channelCount; i++) {
            NavigationLink channel = channels.get(i);
            if (channel.urn.equals(uuid)) {
                currentChannelTitle = channel.title;
                // Indices wrap around. With 5 channels and a match at i = 0, previous is (5 + 0 -
                // 1) % 5 = 4 and next is 1. With one channel, both neighbours are the channel
                // itself.
                previousChannelTitle = channels.get((channelCount + i - 1) % channelCount).title;
                nextChannelTitle = channels.get((i + 1) % channelCount).title;
            }
        }

        getViewState().showNeighbourChannels(currentChannelTitle, previousChannelTitle, nextChannelTitle);
    }

    public void selectPreviousChannel() {
        // This is a no-op without a list, without a current id, or when the id is not in the list.
        // loadChannels then updates currentChannelId itself.
        if (channels == null || TextUtils.isEmpty(currentChannelId)) {
            return;
        }

        int channelCount = channels.size();

        for (int i = 0; i < channelCount; i++) {
            NavigationLink channel = channels.get(i);
            if (channel.urn.equals(currentChannelId)) {
                // Same wrap-around rule as updateCurrentChannel: from index 0 it goes to the last
                // channel.
                NavigationLink previous = channels.get((channelCount + i - 1) % channelCount);
                loadChannels(previous.urn);
                break;
            }
        }
    }

    public void selectNextChannel() {
        if (channels == null || TextUtils.isEmpty(currentChannelId)) {
            return;
        }

        int channelCount = channels.size();

        for (int i = 0; i < channelCount; i++) {
            NavigationLink channel = channels.get(i);
            if (channel.urn.equals(currentChannelId)) {
                // From the last index it wraps to index 0.
                NavigationLink next = channels.get((i + 1) % channelCount);
                loadChannels(next.urn);
                break;
            }
        }
    }

    // Placeholder page of 20 empty channel items shown while loading or after an error
    private Showcase2 getPageInfo() {
        List<ContentBase> items = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            items.add(new ChannelItem());
        }
        Showcase2 page = new Showcase2();
        page.items = items;
        return page;
    }

    public void showChannelMenu() {
        // The open event is tracked even when only the error is shown.
        analyticsTracker.trackChannelListOpened();
        if (channels == null || channels.isEmpty()) {
            getViewState().showError(R.string.error);
        } else {
            getViewState().showChannels(channels, currentChannelId);
        }
    }

    public void onChannelItemClicked(ContentBase contentBase) {
        // Only MediaItem and Broadcast set titles; other content types leave the view unchanged.
        if (contentBase instanceof MediaItem) {
            MediaItem mediaItem = (MediaItem) contentBase;
            getViewState().setTitle(mediaItem.title);
        } else if (contentBase instanceof Broadcast) {
            Broadcast broadcast = (Broadcast) contentBase;
            getViewState().setTitle(broadcast.payload.title);
            getViewState().setChannelName(broadcast.globalInfo.title);
        }
    }

    public void updateChannelName(String name) {
        getViewState().setChannelName(name);
    }

    public void onVolumeChanged(int oldVolume, int newVolume) {
        // Only newVolume is clamped to 0..100; oldVolume is used as given.
        if (newVolume > 100) {
            newVolume = 100;
        }
        if (newVolume < 0) {
            newVolume = 0;
        }

        // Examples: old 0, new 30 gives UNMUTE; old 40, new 0 gives MUTE; old 0, new 0 gives MUTE;
        // old 50, new 50 gives LOUDER, because only a strictly smaller new value counts as LOWER.
        if (oldVolume == 0 && newVolume != 0) {
            volumeType = VolumeChangeType.UNMUTE;
        } else if (newVolume == 0) {
            volumeType = VolumeChangeType.MUTE;
        } else {
            volumeType = (oldVolume > newVolume) ? VolumeChangeType.LOWER : VolumeChangeType.LOUDER;
        }

        getViewState().setVolumeType(volumeType);
        getViewState().setVolume(newVolume);
    }

    public void onTracksLoaded(List<Track> tracks) {
        this.tracks = tracks;
        // The remembered quality is reapplied before the list is shown.
        updateSelectedTrack();
        getViewState().showTrackList(tracks);
    }

    public void showTrackSelection() {
        // indexOfTrack clears selectedQuality when no track has that quality type, and then 0 is
        // used.
        int selectedIndex = selectedQuality != null ? indexOfTrack(selectedQuality) : 0;
        getViewState().showTrackSelection(tracks, selectedIndex);
    }


    // Re-applies the previously chosen quality to a newly loaded track list
    private void updateSelectedTrack() {
        if (CollectionUtils.isNullOrEmpty(tracks) || selectedQuality == null)
            return;

        // If the first track's quality is the same object as the choice, nothing is sent.
        // Otherwise a track is searched by quality type, and when none matches the choice is
        // dropped so later lists use their defaults.
        if (tracks.get(0).quality != selectedQuality) {
            Track selectedTrack = findTrack(selectedQuality);
            if (selectedTrack != null) {
                getViewState().setSelectedTrack(selectedTrack);
            } else {
                selectedQuality = null;
            }
        }
    }

    private Track findTrack(Quality quality) {
        for (Track track : tracks) {
            // Tracks are matched by quality type rather than by Quality instance, and the first
            // match wins.
            if (track.quality.getType() == quality.getType()) {
                return track;
            }
        }
        return null;
    }

    private int indexOfTrack(Quality quality) {
        Track track = findTrack(quality);
        if (track != null) {
            return tracks.indexOf(track);
        }
        selectedQuality = null;
        return 0;
    }

    public void selectTrack(int position) {
        if (CollectionUtils.isNullOrEmpty(tracks))
            return;

        // The position must be inside the list's bounds; only an empty or null list is guarded.
        Track selectedTrack = tracks.get(position);
        selectedQuality = selectedTrack.quality;
        getViewState().setSelectedTrack(selectedTrack);
    }

    public void toggleScaleType() {
        analyticsTracker.trackScaleTypeToggled();
        // scaleType only ever holds 0 or 1; this swaps between them.
        if (scaleType == 1) {
            scaleType = 0;
        } else {
            scaleType = 1;
        }
        getViewState().setScaleType(scaleType);
    }

    public void resetScaleType(boolean force) {
        // Without force, the current value is just pushed to the view again.
        if (force) {
            scaleType = 0;
        }
        getViewState().setScaleType(scaleType);
    }

    public void onChannelChanged(long channel) {
        this.currentChannelNumber = channel;
        getViewState().setCurrentChannel(channel);
    }

    public void onPlayStateChanged(boolean playing) {
        getViewState().setPlayState(playing);
    }

    public void onPlaybackTypeChanged(PlaybackKind playbackKind) {
        // The first LIVE_TV, STARTOVER or CATCHUP kind loads the channel menu. The path passed
        // here also becomes currentChannelId until a real channel is chosen.
        if (!channelMenuShown && (playbackKind == PlaybackKind.LIVE_TV || playbackKind == PlaybackKind.STARTOVER || playbackKind == PlaybackKind.CATCHUP)) {
            loadChannels("pages/channels-menu");
            channelMenuShown = true;
        }
    }

    public void emitChannelSwitch(long channel) {
        // Values go through the throttled preview pipeline set up in attachView.
        channelSwitchSubject.onNext(channel);
    }

    private boolean isPreviewAvailable() {
        return previewSource != null && previewSource.hasPreviews();
    }

    public void setPreviewSource(Thumbnails previewSource) {
        this.previewSource = previewSource;
        getViewState().setPreviewEnabled(isPreviewAvailable());
    }

    public void updatePanelsAnimated() {
        // These four methods pass true for the animated variant and false for the instant one.
        getViewState().setControlsVisible(true);
    }

    public void updatePanelsInstantly() {
        getViewState().setControlsVisible(false);
    }

    public void updateSidePanelAnimated() {
        analyticsTracker.trackSidePanelShown();
        getViewState().setProgressVisible(true);
    }

    public void updateSidePanelInstantly() {
        getViewState().setProgressVisible(false);
    }

    /**
     * This method and the ones below only send analytics. onVolumeClicked and onPanelsShown both
     * record the same player-tap event.
     */
    void onPlayClicked() {
        analyticsTracker.trackPlayClicked();
    }

    void onPauseClicked() {
        analyticsTracker.trackPauseClicked();
    }

    void onRewindClicked() {
        analyticsTracker.trackRewindClicked();
    }

    void onForwardClicked() {
        analyticsTracker.trackForwardClicked();
    }

    void onQualityClicked() {
        analyticsTracker.trackQualityClicked();
    }

    void onPictureInPictureClicked() {
        analyticsTracker.trackPictureInPictureClicked();
    }

    void onVolumeClicked() {
        analyticsTracker.trackPlayerTap();
    }

    void onFullscreenClicked() {
        analyticsTracker.trackFullscreenClicked();
    }

    void onPanelsShown() {
        analyticsTracker.trackPlayerTap();
    }

    void onHide() {
        analyticsTracker.trackPlayerCollapseTap();
    }

    void onClose() {
        analyticsTracker.trackPlayerCloseTap();
    }

    void onChannelListOpened() {
        analyticsTracker.trackPlayerShowChannelsTap();
    }

    void onShowcasesOpened() {
        analyticsTracker.trackPlayerShowcaseTap();
    }

    public void setPictureInPictureState(boolean enabled) {
        getViewState().setPictureInPictureMode(enabled);
    }

    /**
     * Default tag; it also becomes logTag in the constructor.
     */
    protected String getLogTag() {
        return "PanelsViewManagerPresenter";
    }
}
