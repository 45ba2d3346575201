/*
 * Hosts video playback for one launch bundle. It owns a DomruPlayer, the panel view manager, and
 * the wait and no-signal overlays, and forwards panel, player and phone-call events to a
 * VideoPlayerPresenter, which drives the view back through the PlayerView methods. Static helpers
 * build the launch bundles. onCreate moves the bundle into a SavedInstanceFragment, and
 * onCreateView reads it back and passes it to handleArguments, which either plays a bare path or
 * hands the asset to the presenter. The engine is created in onCreate and released in onDestroy,
 * and it plays from onStart to onStop. Its event subscription lives from onCreateView to
 * onDestroyView, and call-state listening runs only between onStart and onStop.
 */
package com.zenlera.domrutv.player.playerfragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.content.MediaItem;
import com.zenlera.core.api.catalog.Broadcast;
import com.zenlera.core.api.catalog.Content;
import com.zenlera.core.api.catalog.Episode;
import com.zenlera.core.api.catalog.PlaybackProgress;
import com.zenlera.core.api.model.NavigationLink;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.drm.Track;
import com.zenlera.core.utils.PlaybackKind;
import com.zenlera.core.utils.StringUtils;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.SavedInstanceFragment;
import com.zenlera.domrutv.features.channellist.NewChannelListDialogFragment;
import com.zenlera.domrutv.features.thumbnails.Thumbnails;
import com.zenlera.domrutv.monitoring.AnalyticsTracker;
import com.zenlera.domrutv.monitoring2.PerformanceMonitor;
import com.zenlera.domrutv.player.DomruPlayer;
import com.zenlera.domrutv.player.events.PlayerEventStreams;
import com.zenlera.domrutv.player.playerfragment.listener.VideoPlayerListener;
import com.zenlera.domrutv.player.playerpanels.PanelsViewManager;
import com.zenlera.domrutv.ui.BackHandler;
import com.zenlera.domrutv.ui.base.RxPresenter;
import com.zenlera.domrutv.ui.dialogs.buyassets.BuyAssetDialogFragment;
import com.zenlera.domrutv.ui.fragments.BasePresenterFragment;
import com.zenlera.domrutv.utils.AppPrefs;
import com.zenlera.domrutv.utils.analytics.ScreenName;
import com.zenlera.domrutv.utils.lifecycle.ActivityLifecycleTracker;
import com.zenlera.domrutv.utils.screen.ThrottleProvider;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayerFragment extends BasePresenterFragment implements NewChannelListDialogFragment.ChannelSelectionCallback,PlayerView,PanelsViewManager.PlayerPanelListener,BackHandler{

    /**
     * Host activity, set in onAttach and cleared in onDetach. onClose is the only use that checks
     * it for null.
     */
    private VideoPlayerListener videoPlayerListener;
    @InjectView(R.id.panels_container)
    PanelsViewManager panelsViewManager;
    @InjectView(R.id.progress_bar_wait)
    ProgressBar wait;
    @InjectView(R.id.no_signal_layout)
    ViewGroup noSignal;
    @InjectView(R.id.video_view_container)
    FrameLayout videoViewContainer;
    VideoPlayerPresenter presenter;
    AnalyticsTracker monitor;

    private DomruPlayer player;
    /**
     * Orientation seen at view creation or at the last panel rebuild. onConfigurationChanged
     * compares against it so that only real orientation changes rebuild the panels.
     */
    private int lastOrientation;
    /**
     * Subscription to the player's event stream, made in setupPlayer and disposed in
     * onDestroyView.
     */
    private Disposable eventSubscription;
    /**
     * Set true by play(), then replaced by the channel's catch-up flag for a Content asset.
     * isSeekLocked returns it as is.
     */
    private boolean contentLoaded;
    /**
     * EXOPLAYER_TYPE (1) or VIDEOVIEW_TYPE (0). It is fixed in onCreate before the engine is
     * built.
     */
    private int playerType = EXOPLAYER_TYPE;
    /**
     * Raised just before registering for call-state events so that the listener drops its first
     * callback and clears the flag.
     */
    private boolean skipCallStateEvent;
    private static final int VIDEOVIEW_TYPE = 0;
    private static final int EXOPLAYER_TYPE = 1;

    @Override
    protected boolean isTrackingEnabled() {
        return false;
    }

    @Override
    protected RxPresenter createPresenter() {
        return providePresenter();
    }


    @Override
    public String getPageName() {
        return "VideoPlayerFragment";
    }

    /**
     * Copies the given bundle, so later puts or removes on the caller's bundle do not reach this
     * fragment's arguments.
     */
    public static Fragment newInstance(Bundle args) {
        VideoPlayerFragment videoPlayerFragment = new VideoPlayerFragment();
        videoPlayerFragment.setArguments(new Bundle(args));
        return videoPlayerFragment;
    }

    /**
     * createPresenter returns this field's value unchanged, so the field must hold the presenter
     * before the base class asks for it.
     */
    protected VideoPlayerPresenter providePresenter() {
        return presenter;
    }

    @Override
    public void setOffset(int offset) {
        player.seekTo(offset);
    }

    /**
     * Shows the spinner, marks the panels as loading and disables the resize throttle. hideTrobber
     * reverses all three, and ON_BUFFERING picks between the two.
     */
    @Override
    public void showTrobber() {
        wait.setVisibility(View.VISIBLE);
        panelsViewManager.setIsLoading(true);
        setKeepScreenOn(false);
    }

    @Override
    public void hideTrobber() {
        wait.setVisibility(View.GONE);
        panelsViewManager.setIsLoading(false);
        setKeepScreenOn(true);
    }

    @Override
    public void setWatchEverywhereEnabled(boolean isVisible) {
        panelsViewManager.setProgressVisibility(isVisible);
    }

    @Override
    public void setProgressState(int max, int progress, int secondaryProgress) {
        panelsViewManager.setMaxProgress(max);
        panelsViewManager.setProgress(progress);
        panelsViewManager.setSecondaryProgress(secondaryProgress);
    }

    @Override
    public void setProgramTime(String current, String full) {
        panelsViewManager.setCurrentTime(current);
        panelsViewManager.setFullTime(full);
    }

    @Override
    public void setHasNextButton() {
        panelsViewManager.enableNextButton();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement VideoPlayerListener. Any other host fails at attach with
        // ClassCastException.
        if (context instanceof VideoPlayerListener) {
            videoPlayerListener = (VideoPlayerListener) context;
        } else {
            throw new ClassCastException("Video player fragment should implements IVideoPlayer");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Moves the launch arguments into the SavedInstanceFragment under "args" and clears them
        // here. onCreateView reads them back from that key. When the arguments are already null,
        // the saver is left untouched.
        Bundle args = getArguments();
        if (args != null) {
            SavedInstanceFragment saver = SavedInstanceFragment.get(this);
            saver.putBundle("args", args);
            setArguments(null);
        }

        // ExoPlayer needs API 16 or newer plus the "ui_use_exo_player" preference, which defaults
        // to true. For example, API 15, or the preference switched off, gives VIDEOVIEW_TYPE.
        boolean useExoPlayer = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("ui_use_exo_player",true);
        AppPrefs.incrementPlayerCounter(getContext());

        playerType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && useExoPlayer ? EXOPLAYER_TYPE : VIDEOVIEW_TYPE;
        // The presenter gets the engine and the monitor right after creation, before any view or
        // arguments exist.
        player = new DomruPlayer(getActivity(),playerType);
        ((VideoPlayerPresenter) getPresenter()).onPlayerEngine(player);
        ((VideoPlayerPresenter) getPresenter()).setMonitor(monitor);
        App.getShowcaseProgress().saveProgress();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater lInflater = LayoutInflater.from(getContext());
        View root = lInflater.inflate(R.layout.player,container,false);
        // Fields must be injected before setupPlayer, which wires the panels and attaches the
        // engine to videoViewContainer. Arguments are handled last so that playback finds both
        // ready.
        ButterKnife.inject(this,root);
        setupPlayer();
        loadBundle(SavedInstanceFragment.get(this).getBundle("args"));
        // Baseline orientation for onConfigurationChanged.
        lastOrientation = container.getContext().getResources().getConfiguration().orientation;
        setKeepScreenOn(false);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        showMessage(R.string.tv_player_screen);
        // Resumes the engine each time the fragment starts, paired with player.stop in onStop.
        // Call-state listening begins at the same point.
        player.play();
        startPhoneStateListening();
        ((VideoPlayerPresenter) getPresenter()).onReconnect();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        ((VideoPlayerPresenter) getPresenter()).onPlayerResetDelay();
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        // Unregisters the call listener with LISTEN_NONE before the engine stops, so calls no
        // longer reach the presenter while stopped.
        listenPhoneState(PhoneStateListener.LISTEN_NONE);
        ((VideoPlayerPresenter) getPresenter()).onStreamStopped();
        player.stop();
        super.onStop();
    }


    @Override
    public void onDestroyView() {
        // Panel views are reset while the view still exists. The subscription made by this view's
        // setupPlayer is disposed after super, and the next onCreateView subscribes again.
        panelsViewManager.resetViews();
        super.onDestroyView();
        eventSubscription.dispose();
    }

    @Override
    public void onDestroy() {
        // Releases the engine built in onCreate. The showcase progress snapshot is taken after
        // super.onDestroy, while onCreate saved progress at startup.
        player.release();
        super.onDestroy();
        App.getShowcaseProgress().snapshotProgress();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        videoPlayerListener = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // PiP detection needs API 24 and an attached activity; otherwise the value is false.
        boolean isTrulyInPiPMode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getActivity() !=null && getActivity().isInPictureInPictureMode();
        // Only an orientation change outside PiP rebuilds. For example, lastOrientation portrait
        // with a landscape config rebuilds the panels and re-injects the fields so that they point
        // at the views now in the tree. Anything else, including a rotation while in PiP, only
        // passes the PiP state to the panels, and lastOrientation keeps its old value.
        if(lastOrientation !=newConfig.orientation && !isTrulyInPiPMode) {
            lastOrientation = newConfig.orientation;
            videoViewContainer.dispatchConfigurationChanged(newConfig);
            panelsViewManager.rebuildForConfiguration(newConfig);
            ButterKnife.inject(this,getView());
            ((VideoPlayerPresenter) getPresenter()).onChannelConfigChanged();
            // Restores the play or pause state on the rebuilt panels from the engine.
            panelsViewManager.setPlayingState(player.isPlaying());
        } else {
            panelsViewManager.onPanelsChanged(isTrulyInPiPMode);
        }
    }

    @Override
    public void onHide() {
        videoPlayerListener.pausePlayer();
    }

    @Override
    public void onClose() {
        ((VideoPlayerPresenter) getPresenter()).onPlayerCloseRequest();
        Logger.tag("VideoPlayerActivity").info("finish()");
        if (videoPlayerListener != null) {
            videoPlayerListener.onPlayerDismissed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1010 is the target request code set in openBuyDialog, so only buy-dialog results reach
        // the presenter.
        if (requestCode == 1010) {
            ((VideoPlayerPresenter) getPresenter()).onActivityResult(resultCode, data);
        }
    }

    @Override
    public void onVolumeSet(int volume) {
        player.setMode(volume);
        ((VideoPlayerPresenter) getPresenter()).setVolume(panelsViewManager.getVolumeType(),volume);
    }

    /**
     * Reads the launch bundle. A missing stream type becomes INVALID. The player and presenter get
     * the stream type even when no asset is present (as with pathArgs), and then the path plays
     * as it is. A Content with a "schedule" entry goes to catch-up. Everything else goes to
     * loadAsset.
     */
    private void handleArguments(Bundle args) {
        ContentBase asset = (ContentBase) args.getSerializable("asset");
        List<Showcase2> showcases = (List<Showcase2>) args.getSerializable("showcases");
        PlaybackKind streamType = (PlaybackKind) args.getSerializable("stream_type");
        streamType =streamType !=null? streamType : PlaybackKind.INVALID;
        player.setConfig(streamType);
        ((VideoPlayerPresenter) getPresenter()).setPlaybackKind(streamType);
        String path = args.getString("path");
        if(asset ==null) {
            // a bare stream (the diagnostics' test streams) plays its path, once the view is up
            videoViewContainer.post(() -> startPlayback(path, 0));
            return;
        }
        panelsViewManager.setPreviewSource(asset);
        // Among the helpers here, only catchupArgs puts a "schedule" entry, so Content launched
        // through it is the only asset that reaches startChannelPlayback.
        if(asset instanceof Content && args.containsKey("schedule")) {
            Content content = (Content) asset;
            Broadcast schedule = (Broadcast) args.getSerializable("schedule");
            ((VideoPlayerPresenter) getPresenter()).startChannelPlayback(content, schedule, showcases, path);
        } else {
            ((VideoPlayerPresenter) getPresenter()).startPlayback(asset, showcases, path);
        }
    }

    @Override
    public void setVideoTracks(List<Track> videoTracks) {
        panelsViewManager.setTracks(videoTracks);
    }

    @Override
    public void hideBitrateButton() {
        panelsViewManager.hideQualityPanel();
    }


    private void setupPlayer() {
        PlayerEventStreams eventStreams = new PlayerEventStreams(player);
        // Every engine event passes through onPlayerEvent. The same streams object is also handed
        // to the panels.
        eventSubscription = eventStreams.getEvents().subscribe(playerEvent -> onPlayerEvent(playerEvent));

        panelsViewManager.setEventManager(eventStreams);
        panelsViewManager.setPanelListener(this);
        panelsViewManager.setMvpFactory(getMvpDelegate());

        // The engine renders into videoViewContainer, and its listeners are bound only after it is
        // attached.
        player.attachView(videoViewContainer);
        player.bindListeners();
    }

    private void onPlayerEvent(DomruPlayer.PlayerEvent playerEvent) throws Exception {
        Logger.tag("VideoPlayerActivity").debug("initEngine: " + playerEvent.getType());
        switch (playerEvent.getType()) {
            case ON_ERROR: {
                // Errors go through runOnUiThread because showError changes views.
                getActivity().runOnUiThread(() -> {
                    showError(playerEvent);
                });
                break;
            }
            case ON_COMPLETE: {
                ((VideoPlayerPresenter) getPresenter()).stopPlaybackTimers();
                break;
            }
            case ON_SEEK_COMPLETED: {
                ((VideoPlayerPresenter) getPresenter()).onSeekFinished();
                break;
            }
            case ON_PREPARED: {
                ((VideoPlayerPresenter) getPresenter()).onPlayerSeekStart();
                noSignal.setVisibility(View.GONE);
                setKeepScreenOn(true);
               break;
            }
            case ON_BUFFERING: {
                // The Integer argument decides: exactly 100 hides the spinner, and any other
                // value, for example 45, shows it.
                if((Integer) playerEvent.getArg() ==100) {
                    hideTrobber();
                } else {
                    showTrobber();
                }
                break;
            }
            case ON_VIDEO_SIZE_CHANGED: {
                // Scaling is offered only while the engine reports the stream as playable.
                panelsViewManager.setScalable(player.isPlayable());
                break;
            }

            default:{
            }
        }
    }

    private void showError(DomruPlayer.PlayerEvent playerEvent) {
        ((VideoPlayerPresenter) getPresenter()).onPlaybackError((Integer) playerEvent.getArg());
        noSignal.setVisibility(View.VISIBLE);
        setKeepScreenOn(true);
    }

    @Override
    public void initControls(PlaybackKind playbackKind, boolean hasStartOver, boolean FF, boolean REW) {
        // Keeps the engine's config in line with the kind the presenter chose, which can differ
        // from the stream type set in handleArguments.
        player.setConfig(playbackKind);
        panelsViewManager.setContentType(playbackKind, hasStartOver,FF,REW);
    }

    @Override
    public void onStreamsReceived(List<NavigationLink> streams, String streamLinkPath) {
        // The list is copied into an ArrayList for the dialog. This fragment is the dialog's
        // callback, so a choice lands in onChannelSelected.
        NewChannelListDialogFragment dialog = NewChannelListDialogFragment.newInstance(new ArrayList<>(streams),streamLinkPath);
        dialog.setListener(this);
        dialog.show(getFragmentManager(),NewChannelListDialogFragment.class.getName());
        panelsViewManager.notifyOverlayExpanded();
    }

    @Override
    public void onTrackSelected(Track selected) {
        // Switches the engine to the chosen track, then notifies the presenter through
        // onPlayerDestroyed.
        player.loadTrack(selected);
        ((VideoPlayerPresenter) getPresenter()).onPlayerDestroyed();
    }

    @Override
    public void onFavourite() {
        trackEvent("FavoritesResult click");
        ((VideoPlayerPresenter) getPresenter()).onTrackDetached();
    }

    @Override
    public void onDetail() {
        ((VideoPlayerPresenter) getPresenter()).onPlayerCloseOutside();
    }

    @Override
    public void onPlay() {
        ((VideoPlayerPresenter) getPresenter()).hideOverlayTimer();
    }

    @Override
    public void onNext() {
        ((VideoPlayerPresenter) getPresenter()).onSeekRequested();
    }

    @Override
    public void onPrev() {
        ((VideoPlayerPresenter) getPresenter()).replayCurrent();
    }

    @Override
    public void onItemSelected(Showcase2 group, ContentBase rel,View view) {
        ((VideoPlayerPresenter) getPresenter()).onPlayerPrepared(group,rel,view);
    }

    @Override
    public void onScaleSet(int scale) {
        // Reapplies the current track with the new scale value.
        player.setTrack(player.getCurrentTrack(), scale);
    }

    @Override
    public void onChannelSelected(String channelId) {
        panelsViewManager.switchChannel(channelId);
    }

    @Override
    public boolean isSeekLocked() {
        // Returns contentLoaded: true after play() for most assets, and the channel's hasCatchup
        // value for a Content.
        return contentLoaded;
    }

    /**
     * Drags go to the presenter with their fromUser flag. A released SeekBar and onSeekTo both log
     * "Seek" and hand the target value to onPlaybackReady.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ((VideoPlayerPresenter) getPresenter()).setWatchEverywhere(fromUser, progress);
    }

    @Override
    public void onSeekEnd() {
        ((VideoPlayerPresenter) getPresenter()).startStopTimer();
    }

    @Override
    public void onSeekTo(int value) {
        trackEvent("Seek");
        ((VideoPlayerPresenter) getPresenter()).onPlaybackReady(value);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        ((VideoPlayerPresenter) getPresenter()).startStopTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        final int value = seekBar.getProgress();
        trackEvent("Seek");
        ((VideoPlayerPresenter) getPresenter()).onPlaybackReady(value);
    }

    @Override
    public void onSeekCompleted() {
        panelsViewManager.showSeekPanel();
    }


    /**
     * Analytics labels such as "Play", "Pause" and "Seek" all go to the presenter's
     * showPlaybackStop.
     */
    private void trackEvent(String event) {
        ((VideoPlayerPresenter) getPresenter()).showPlaybackStop(event);
    }

    @Override
    public void setFavoriteState(boolean isInFavorite) {
        panelsViewManager.setFavorite(isInFavorite);
    }


    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // The first callback after registering only reports the current state
            if (skipCallStateEvent) {
                skipCallStateEvent = false;
                return;
            }
            // IDLE goes to onStopCommand and RINGING to showPlayerMetricsEnd. OFFHOOK and any
            // other state reach only the base class.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE: {
                    ((VideoPlayerPresenter) getPresenter()).onStopCommand();
                    break;
                }
                case TelephonyManager.CALL_STATE_RINGING: {
                    ((VideoPlayerPresenter) getPresenter()).showPlayerMetricsEnd();
                }
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };


    private void startPhoneStateListening() {
        // Raised before listen, so the immediate first report is skipped instead of being taken as
        // a new call.
        skipCallStateEvent = true;
        listenPhoneState(PhoneStateListener.LISTEN_CALL_STATE);
    }

    private void listenPhoneState(int event) {
        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Without a TelephonyManager, both registering and unregistering are skipped.
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, event);
        }
    }

    @Override
    public void loadShowcases(ContentBase base, List<Showcase2> showcases) {
        videoPlayerListener.updateShowcasePlayer(base, showcases);
    }

    @Override
    public boolean handleBack() {
        ((VideoPlayerPresenter) getPresenter()).onPlayerBack();
        return true;
    }

    @Override
    public void openBuyDialog(MediaItem content) {
        BuyAssetDialogFragment buyDialog = BuyAssetDialogFragment.newInstance(content, true);
        buyDialog.setTargetFragment(this, 1010);
        buyDialog.show(getFragmentManager(), BuyAssetDialogFragment.class.getName());
    }

    @Override
    public void setShowcases(List<Showcase2> list) {
        panelsViewManager.updateChannels(list);
    }

    @Override
    public void play(ContentBase asset, String path, int offset) {
        // Clears the panel query first, because the apply helpers below may set a new one.
        panelsViewManager.onQueryChanged(null);
        // Marked loaded before the type dispatch, so applyCatchup can overwrite it with the
        // catch-up flag. A null asset, or one of none of the four types, only sets the flag.
        contentLoaded = true;
        if(asset instanceof Content) {
            applyCatchup((Content) asset,path);

        } else if(asset instanceof Episode) {
            applyEpisode((Episode) asset);
        } else if(asset instanceof PlaybackProgress) {
            applySerial((PlaybackProgress) asset);
        } else if(asset instanceof Broadcast) {
            setScheduleInfo((Broadcast) asset);
        }
        // Playback is posted to the view's queue, so it starts after the panel updates above.
        getView().post(() -> postPlayback(path,offset));

    }

    private void postPlayback(String path, int offset) {
        startPlayback(path,offset);
    }

    private void startPlayback(String path, int offset) {
        // Records the caller, skipping this frame, for the error logs below.
        final CallSite callSite = CallSite.captureSkipping(1);
        // A start while the app is in the background is dropped, and the spinner is hidden so that
        // it does not stay visible.
        if (!ActivityLifecycleTracker.isInForeground()) {
            hideTrobber();
            Logger.tag("VideoPlayerActivity").errorWithCaller(callSite, "tried to playTrailer in already stopped player");
            return;
        }
        // An empty path cannot play, so the error text is shown and the player closes.
        if (StringUtils.isEmpty(path)) {
            showResource(R.string.error_play_stream);
            onClose();
            Logger.tag("VideoPlayerActivity").errorWithCaller(callSite, "empty playlist path");
            return;
        }
        // A running stream is paused before the new source is set.
        if (player.isPlaying()) {
            player.pause();
        }
        try {
            showTrobber();
            // The host switches its window format before the new source is set.
            videoPlayerListener.setWindowFormat(-3);
            Logger.tag("VideoPlayerActivity").debug("playVideo path = " + path);
            player.setSource(path);

            PerformanceMonitor.startTrace("player.metric.prepared");
            ((VideoPlayerPresenter) getPresenter()).onBackgroundCheck();

            videoViewContainer.requestFocus();

            ((VideoPlayerPresenter) getPresenter()).refreshTvEpg();
            Logger.tag("VideoPlayerActivity").debug("Play");
            trackEvent("Play");
            // The engine starts before seeking, so the offset (0 for a bare path) applies to the
            // new source. The panels learn the play state right after the start.
            player.start();
            panelsViewManager.setPresenterFlag(player.isPlaying());
            player.seekTo(offset);
        } catch (Exception e) {
            Logger.tag("VideoPlayerActivity").errorWithThrowable(callSite, e,"playTrailer failed");
            // Any exception from setSource through seekTo closes the player.
            onClose();
        }
    }

    @Override
    public void stop() {
        // Returns without logging "Pause" when the engine is already not playing.
        if(!player.isPlaying()) {
            return;
        }
        Logger.tag("VideoPlayerActivity").debug("Pause");
        trackEvent("Pause");
        panelsViewManager.setPresenterFlag(false);
        ((VideoPlayerPresenter) getPresenter()).seekLiveEdge();
        try {
            player.pause();
            panelsViewManager.reportProgress();
        } catch (Exception e) {
            // A failure while pausing refreshes the EPG and then closes the player.
            Logger.tag("VideoPlayerActivity").errorWithThrowable(CallSite.capture(), e,"player stop caused error:");
            ((VideoPlayerPresenter) getPresenter()).refreshTvEpg();
            onClose();
        }

    }

    @Override
    public void onProgressRangeChanged(double rangeStart, double rangeEnd) {
        ((VideoPlayerPresenter) getPresenter()).onPlaybackProgressRatio(rangeStart, rangeEnd);
    }

    private void applyEpisode(Episode episode) {
        panelsViewManager.setPreviewSource(episode);
    }

    private void applySerial(PlaybackProgress playbackProgress) {
        panelsViewManager.setPreviewSource(playbackProgress);
    }

    @Override
    public void setScheduleInfo(Broadcast schedule) {
        panelsViewManager.setPreviewSource(schedule);
        panelsViewManager.onQueryChanged(schedule.getGlobalTitle());
    }

    @Override
    public void logPlayerOpen(String path, ScreenName screenName) {
        loadContent(path, screenName);
    }

    @Override
    public void onPreviewsLoaded(Thumbnails thumbnails) {
        panelsViewManager.setThumbnails(thumbnails);
    }

    private void applyCatchup(Content content, String path) {
        // A current program fills the panels directly. Without one, the presenter loads program
        // times using the channel id and path.
        Broadcast schedule = content.findCurrentProgram();
        contentLoaded = content.hasCatchup();
        if(schedule !=null) {
            setScheduleInfo(schedule);
        } else {
            ((VideoPlayerPresenter) getPresenter()).loadProgramTime(content.id, path);
        }
        // Runs after either branch, so the preview source ends as the current program, possibly
        // null, and the query ends as the channel title, replacing the broadcast title.
        panelsViewManager.setPreviewSource(schedule);
        panelsViewManager.onQueryChanged(content.title);
        panelsViewManager.selectChannel(content.id);
    }

    /**
     * Public entry to handleArguments. onCreateView passes it the saved "args" bundle.
     */
    public void loadBundle(Bundle bundle) {
        handleArguments(bundle);
    }

    public void setShowcaseList(List<Showcase2> list) {
        ((VideoPlayerPresenter) getPresenter()).showTrackLabels(list);
    }

    public void refreshPanels() {
        panelsViewManager.onQualityToggled();
    }
    /**
     * Enables or disables the shared resize throttle: on while a stream is shown, off while
     * loading.
     */
    private void setKeepScreenOn(boolean keepScreenOn) {
        ThrottleProvider.getResizeThrottle().setEnabled(keepScreenOn);
    }

    /**
     * Trailer launch bundle, which always carries TRAILER as its stream type.
     */
    public static Bundle newInstance(MediaItem media, String path, ArrayList<Showcase2> showcases) {
        Bundle args = new Bundle();
        args.putString("path",path);
        args.putSerializable("asset",media);
        args.putSerializable("showcases",showcases);
        args.putSerializable("stream_type", PlaybackKind.TRAILER);
        return args;
    }

    /**
     * The bundle has no asset, so handleArguments plays the path with the INVALID stream type.
     */
    public static Bundle pathArgs(String path) {
        Intent args = new Intent();
        args.putExtra("path",path);
        args.putExtra("stream_type",PlaybackKind.INVALID);
        return args.getExtras();
    }
    /**
     * The stream type comes from streamTypeOf. The Bundle is taken from an Intent's extras.
     */
    public static Bundle assetArgs(ContentBase asset,String path, ArrayList<Showcase2> showcases) {
        Intent args = new Intent();
        args.putExtra("path",path);
        args.putExtra("asset",asset);
        args.putExtra("showcases",showcases);
        args.putExtra("stream_type",streamTypeOf(asset));
        return args.getExtras();
    }

    /**
     * The "schedule" entry here is what sends handleArguments to startChannelPlayback.
     */
    public static Bundle catchupArgs(Content content, Broadcast schedule, String path, ArrayList<Showcase2> showcases) {
        Intent args = new Intent();
        args.putExtra("path",path);
        args.putExtra("asset",content);
        args.putExtra("schedule",schedule);
        args.putExtra("showcases",showcases);
        args.putExtra("stream_type",PlaybackKind.CATCHUP);
        return args.getExtras();
    }

    public static Bundle episodeArgs(Episode episode, String path, ArrayList<Showcase2> showcases) {
        Intent args = new Intent();
        args.putExtra("path",path);
        args.putExtra("asset",episode);
        args.putExtra("showcases",showcases);
        args.putExtra("stream_type",PlaybackKind.EPISODE);
        return args.getExtras();
    }

    /**
     * MOVIE maps to VOD, SERIAL falls through to EPISODE, and CHANNEL maps to LIVE_TV. A SCHEDULE
     * on air gives LIVE_TV and an ended one gives CATCHUP. One neither on air nor ended falls
     * through to INVALID, as does any other type.
     */
    private static PlaybackKind streamTypeOf(ContentBase asset) {
        switch (asset.type) {
            case MOVIE: {
                return PlaybackKind.VOD;
            }
            case SERIAL: {
            }
            case EPISODE: {
                return PlaybackKind.EPISODE;
            }
            case CHANNEL: {
                return PlaybackKind.LIVE_TV;
            }
            case SCHEDULE: {
                Broadcast schedule = (Broadcast) asset;
                if (schedule.isOnAir()) {
                    return PlaybackKind.LIVE_TV;
                } else if(schedule.hasEnded()){
                    return PlaybackKind.CATCHUP;
                }
            }
            default: {
                return PlaybackKind.INVALID;
            }
        }
    }

}
