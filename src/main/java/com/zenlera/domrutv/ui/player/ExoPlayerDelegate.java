/*
 * Wraps an ExoPlayer instance behind MediaPlayer-style listeners and MediaController controls, so
 * the host can load a Uri, watch state and recover from failures. load records the Uri and
 * analytics context, then startPlayer lazily builds the player, track selector and logger and
 * prepares a fresh media source. Player callbacks turn ExoPlayer states into prepared, completion,
 * buffering and error notifications. Network-type errors are retried with exponential backoff on
 * the main thread until the retry budget runs out. attach must run before load, because it creates
 * the data source factory, handler and optional debug overlay that later calls use. Shared flags
 * such as preparing, released and retryCount link these paths.
 */
package com.zenlera.domrutv.ui.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlera.core.CoreClient;
import com.zenlera.core.drm.BasePlayer;
import com.zenlera.core.drm.Quality;
import com.zenlera.core.drm.Track;
import com.zenlera.core.drm.aspect.VideoSize;
import com.zenlera.core.utils.HlsUtils;
import com.zenlera.core.utils.PlaybackKind;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.BuildConfig;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.utils.AppUtils;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.video.VideoListener;

import java.net.ConnectException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import vigo.sdk.PlaybackMonitor;

public class ExoPlayerDelegate implements View.OnClickListener, MediaController.MediaPlayerControl, Player.EventListener, VideoListener {

    /**
     * A single process-wide cookie store, installed as the default CookieHandler in attach, so
     * HTTP requests made by the data sources share cookies.
     */
    private static final CookieManager cookieManager = new CookieManager();
    private static final String TAG = "Exo2ViewDelegate";
    private final Context context;
    private SimpleExoPlayer player;
    private DataSource.Factory dataSourceFactory;
    /**
     * True while a prepared notification is still owed; it is set again on IDLE, ENDED and
     * releasePlayer so that each new preparation reports onPrepared once.
     */
    private boolean preparing;
    private EventLogger eventLogger;
    private boolean debugEnabled;
    private View debugView;
    private DebugHelper debugHelper;
    private Handler handler;
    private LinearLayout controlsRoot;
    private Button retryButton;
    private TextView debugTextView;
    /**
     * C.INDEX_UNSET means no saved window; any other value makes the next prepare keep the current
     * position instead of resetting it.
     */
    private int resumeWindowIndex;
    private DefaultTrackSelector trackSelector;
    private TrackSelectionDialog trackSelectionHelper;
    /**
     * Compared by reference in onTracksChanged, so unsupported-track toasts appear once per new
     * set of track groups instead of on every callback.
     */
    private TrackGroupArray lastTrackGroups;
    /**
     * Set by release; after that, tryRecover no longer rebuilds the player.
     */
    private boolean released;
    private Runnable readyCallback;
    private int videoWidth;
    private int videoHeight;
    private BasePlayer.OnVideoSizeCalculatedListener videoSizeListener;
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer.OnErrorListener errorListener;
    MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener;
    private Uri uri;
    private String contentCode = "";
    /**
     * Controls whether the debug retry button is shown; it is raised when an error is final and
     * cleared each time startPlayer prepares.
     */
    private boolean retryVisible;
    private int sourceType = C.TYPE_HLS;
    private final VideoPlayer playerHost;
    /**
     * Counts consecutive automatic retries; it is reset to 0 by load and by reaching STATE_READY,
     * so each successful recovery restores the full budget of five.
     */
    private int retryCount = 0;
    private Disposable retryTask;

    /**
     * Value passed to the analytics monitor on start and on track changes: 100 for track index 0
     * and 0 for any other track chosen in selectTrack.
     */
    private byte trackVolume = 100;

    private PlaybackMonitor analytics = new PlaybackMonitor();
    /**
     * Guards stopAnalytics so the monitor is stopped only after it has been started, and makes
     * repeated stop calls harmless.
     */
    private boolean analyticsStarted = false;

    static {
        // Only the server that set a cookie may receive it back; other hosts' cookies are
        // rejected.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * preparing begins true so that the first READY state fires the prepared listener.
     */
    ExoPlayerDelegate(Context context, VideoPlayer host) {
        this.preparing = true;
        this.context = context;
        this.playerHost = host;
        this.released = false;
    }

    /**
     * Replaces the container's children with the player view filling it, centred, and adds debug
     * controls on non-release builds. Must be called before load, since it creates the data source
     * factory and handler that buildMediaSource uses.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void attach(ViewGroup container, View playerView) {
        // Any touch-down toggles the debug overlay; the handler returns false, so the event still
        // reaches the views below.
        container.setOnTouchListener((v, event) -> onContainerTouch(v, event));
        container.removeAllViews();
        playerView.setId(R.id.player_view);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        container.addView(playerView, params);
        // The debug overlay and its controls exist only when the build type is not "release";
        // every later debug path checks this flag before touching those views.
        debugEnabled = !"release".equals(BuildConfig.BUILD_TYPE);
        if (debugEnabled) {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            debugView = inflater.inflate(R.layout.exoplayer_debug_controls, container, false);
            container.addView(debugView);
            controlsRoot = (LinearLayout) container.findViewById(R.id.controls_root);
            debugTextView = (TextView) container.findViewById(R.id.debug_text_view);
            retryButton = (Button) container.findViewById(R.id.retry_button);
            retryButton.setOnClickListener(this);
        }
        // Starts with no resume window, so the first prepare resets the playback position.
        clearResumePosition();
        dataSourceFactory = buildDataSourceFactory();
        handler = new Handler();
        // The global default is replaced only if it is not already this manager, so repeated
        // attach calls leave it as is.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
    }

    /**
     * Handles the container touches registered in attach.
     */
    private boolean onContainerTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            toggleDebugView();
        }

        return false;
    }

    // View.OnClickListener

    @Override
    public void onClick(View view) {
        // The retry button restarts playback with autoplay. Track buttons are the other children
        // of controlsRoot; each one carries its renderer index as its tag, set in
        // updateDebugControls.
        if (view == retryButton) {
            startPlayer(true);
        } else if (view.getParent() == controlsRoot && trackSelector != null) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            Activity activity = findActivity();
            if (mappedTrackInfo != null && activity != null) {
                // The dialog opens only when track info is available and an Activity can be found
                // by unwrapping the context.
                trackSelectionHelper.show(
                        activity, ((Button) view).getText(),
                        trackSelector.getCurrentMappedTrackInfo(),
                        (int) view.getTag()
                );
            }
        }
    }

    // Public API

    public boolean tryRecover() {
        // Rebuilds the player only if it is missing or has fallen back to IDLE and release has not
        // been called. It returns true when a restart begins; otherwise it reports 100% buffering
        // so the host clears any loading state.
        if (!released && (player == null || player.getPlaybackState() == Player.STATE_IDLE)) {
            releasePlayer();
            startPlayer(true);
            return true;
        }
        if (bufferingUpdateListener != null) {
            bufferingUpdateListener.onBufferingUpdate(null, 100);
        }
        return false;
    }

    /**
     * Marks this delegate released and stops analytics. It does not free the ExoPlayer; stop does
     * that.
     */
    public void release() {
        released = true;
        stopAnalytics();
    }

    /**
     * Resets the retry budget for the new Uri and prepares without autoplay. beginAnalytics may
     * have stopped the monitor for a new content code, so it is restarted here when a player
     * already exists.
     */
    public void load(Uri uri, PlaybackKind kind) {
        this.uri = uri;
        retryCount = 0;
        beginAnalytics(kind);
        if (player != null && !analyticsStarted) {
            startAnalytics();
        }
        startPlayer(false);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    /**
     * Cancels any pending retry first, so a scheduled retry cannot revive the player after it is
     * released.
     */
    public void stop() {
        if (retryTask != null) {
            retryTask.dispose();
        }
        if (hasPlayer()) {
            // Pauses and mutes before releasing, so no sound plays while the player shuts down.
            player.setPlayWhenReady(false);
            player.setVolume(0);
        }
        releasePlayer();
    }

    public void setOnReadyCallback(Runnable callback) {
        readyCallback = callback;
    }

    public VideoSize getVideoSize() {
        return new VideoSize(videoWidth, videoHeight);
    }

    public void setVideoSizeListener(BasePlayer.OnVideoSizeCalculatedListener listener) {
        videoSizeListener = listener;
    }

    /**
     * Applies a quality choice to the first renderer that reports C.TRACK_TYPE_VIDEO and has at
     * least one track group. Renderers with no groups are skipped, and if no such renderer exists
     * nothing changes.
     */
    public void selectTrack(Track track) {
        if (player == null) return;
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo == null) {
            return;
        }
        int rendererIndex = -1;
        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            TrackGroupArray rendererTrackGroups = mappedTrackInfo.getTrackGroups(i);
            if (rendererTrackGroups.length == 0) {
                continue;
            }
            int trackType = player.getRendererType(i);
            if (trackType == C.TRACK_TYPE_VIDEO) {
                rendererIndex = i;
                break;
            }
        }
        if (rendererIndex != -1) {
            // Index 0 maps to 100 and any other index maps to 0; the analytics monitor receives
            // this value together with the Uri.
            trackVolume = track.index == 0 ? (byte)100 : 0;
            analytics.onBitrateChange(uri.toString(), trackVolume);
            DefaultTrackSelector.ParametersBuilder builder =
                    trackSelector.getParameters().buildUpon();
            // AUTO removes the override so adaptive selection takes over again; any other quality
            // pins one track in group 0 at track.index - 1. For example, index 3 selects track 2
            // of the first group.
            if (track.quality == Quality.AUTO) {
                builder.clearSelectionOverrides(rendererIndex);
            } else {
                builder.setSelectionOverride(rendererIndex,
                        mappedTrackInfo.getTrackGroups(rendererIndex),
                        new DefaultTrackSelector.SelectionOverride(0, track.index - 1));
            }
            trackSelector.setParameters(builder.build());
        }
    }

    /**
     * Scales a 0 to 100 value to ExoPlayer's 0.0 to 1.0 range; 50 becomes 0.5. The call is ignored
     * when no player exists.
     */
    public void setVolume(int volume) {
        if (player != null) {
            player.setVolume((float) volume / 100);
        }
    }

    // Player.EventListener and VideoListener implementation

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        videoWidth = width;
        videoHeight = height;
        if (videoSizeListener != null) {
            videoSizeListener.onVideoSizeCalculated(new VideoSize(width, height));
        }
    }

    /**
     * Maps ExoPlayer states to the listener callbacks. READY can occur many times during playback,
     * but onPrepared fires only on the first READY after each reset of preparing.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        updateDebugControls();
        switch (playbackState) {
            case Player.STATE_IDLE:
                // IDLE means the player must be prepared again, so the next READY counts as a new
                // preparation.
                preparing = true;
                break;
            case Player.STATE_BUFFERING: break;
            case Player.STATE_READY:
                // Reaching READY ends any retry sequence and clears the host's buffering indicator
                // by reporting 100%.
                retryCount = 0;
                if (bufferingUpdateListener != null) {
                    bufferingUpdateListener.onBufferingUpdate(null, 100);
                }
                if (preparedListener != null && preparing) {
                    preparing = false;
                    preparedListener.onPrepared(null);
                }
                if (readyCallback != null) {
                    readyCallback.run();
                }
                break;
            case Player.STATE_ENDED:
                // After the end of media, the next READY reports preparation again.
                preparing = true;
                if (debugEnabled) {
                    showDebugView();
                }
                // Completion is reported only while playback was requested, so reaching the end
                // while paused does not notify the host.
                if (completionListener != null && playWhenReady) {
                    completionListener.onCompletion(null);
                }
                break;
        }
    }

    /**
     * Warns by toast when the device has no renderer able to play the video or audio tracks of
     * newly loaded groups.
     */
    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        updateDebugControls();
        if (trackGroups != lastTrackGroups) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO)
                        == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                    showResourceError(R.string.error_unsupported_video);
                }
                if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_AUDIO)
                        == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                    showResourceError(R.string.error_unsupported_audio);
                }
            }
            lastTrackGroups = trackGroups;
        }
    }

    /**
     * Decides between a silent retry and a visible error. Timeouts, HTTP data source failures and
     * falling behind the live window are retried while the budget lasts. Everything else, and
     * retryable errors once the budget is spent, shows a toast where a specific message exists and
     * notifies the error listener.
     */
    @Override
    public void onPlayerError(ExoPlaybackException e) {
        updateDebugControls();
        if (debugEnabled) {
            showDebugView();
        }

        if (HlsUtils.hasCauseOfType(e, SocketTimeoutException.class) ||
                HlsUtils.hasCauseOfType(e, HttpDataSource.HttpDataSourceException.class) ||
                isBehindLiveWindow(e)) {
            // A scheduled retry reports 0% buffering so the host shows a loading state; the method
            // then returns without calling the error listener.
            if (scheduleRetry(e)) {
                if (bufferingUpdateListener != null) {
                    bufferingUpdateListener.onBufferingUpdate(null, 0);
                }
                Logger.tag(TAG).errorThrowable(CallSite.capture(), e);
                return;
            }
        } else {
            // Other errors keep the current window so a later prepare resumes there rather than
            // resetting.
            saveResumePosition();
        }

        // A specific message is built only for decoder initialisation failures in renderers; other
        // errors still reach the error listener, but with no toast.
        String errorString = null;
        if (e.type == ExoPlaybackException.TYPE_RENDERER) {
            Exception cause = e.getRendererException();
            if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                // Special case for decoder initialization failures.
                MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                        (MediaCodecRenderer.DecoderInitializationException) cause;
                if (decoderInitializationException.decoderName == null) {
                    if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                        errorString = context.getString(R.string.error_querying_decoders);
                    } else if (decoderInitializationException.secureDecoderRequired) {
                        errorString = context.getString(R.string.error_no_secure_decoder,
                                decoderInitializationException.mimeType);
                    } else {
                        errorString = context.getString(R.string.error_no_decoder,
                                decoderInitializationException.mimeType);
                    }
                } else {
                    errorString = context.getString(R.string.error_instantiating_decoder,
                            decoderInitializationException.decoderName);
                }
            }
        }
        // A toast and log line appear only when a decoder-specific message was built.
        if (errorString != null) {
            showToast(errorString);
            Logger.tag(TAG).errorWithThrowable(CallSite.capture(), e, errorString);
        }
        // The error is final at this point, so the debug retry button becomes visible on the next
        // control refresh.
        retryVisible = true;
        if (errorListener != null) {
            errorListener.onError(null, 0, 0);
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // Do nothing.
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        // Do nothing.
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onPositionDiscontinuity(@Player.DiscontinuityReason int reason) {
        // Do nothing.
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onSeekProcessed() {
    }

    @Override
    public void onRenderedFirstFrame() {
        // Do nothing.
    }

    // Internal methods

    private void startPlayer(boolean autoPlay) {
        // Builds the player and its track selector, selection dialog and logger only when none
        // exists, then registers this delegate and the logger as listeners and hands the player to
        // the host. Every call, including a retry, prepares a newly built media source for the
        // current Uri.
        if (player == null) {
            AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory();
            trackSelector = new DefaultTrackSelector(adaptiveTrackSelectionFactory);
            trackSelectionHelper = new TrackSelectionDialog(trackSelector, adaptiveTrackSelectionFactory);
            lastTrackGroups = null;
            eventLogger = new EventLogger(trackSelector);
            player = ExoPlayerFactory.newSimpleInstance(context, trackSelector);
            startAnalytics();
            player.addListener(this);
            player.addVideoListener(this);
            player.addListener(eventLogger);
            player.addMetadataOutput(eventLogger);
            player.addAnalyticsListener(eventLogger);
            playerHost.attachPlayer(player);
            if (debugEnabled) {
                debugHelper = new DebugHelper(player, debugTextView);
                debugHelper.start();
            }
        }
        // autoPlay is false for the initial load and true for retries and manual restarts.
        player.setPlayWhenReady(autoPlay);
        // With a saved window index, prepare keeps the position; otherwise it resets. After attach
        // the index is unset, so the first prepare resets. After releasePlayer has saved a window,
        // later prepares keep it.
        boolean hasResumePosition = resumeWindowIndex != C.INDEX_UNSET;
        MediaSource mediaSource = buildMediaSource();
        player.prepare(mediaSource, !hasResumePosition, false);
        retryVisible = false;
        updateDebugControls();
    }

    /**
     * Picks the loader for the stream type: HLS uses HlsMediaSource, and TYPE_OTHER uses the
     * extractor-based source with the default extractors. Both report load events to the event
     * logger on the handler thread.
     */
    private MediaSource buildMediaSource() {
        switch (this.sourceType) {
            case C.TYPE_HLS:
                BaseMediaSource hlsSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
                hlsSource.addEventListener(handler, eventLogger);
                return hlsSource;
            case C.TYPE_OTHER:
                BaseMediaSource extractorSource = new ExtractorMediaSource.Factory(dataSourceFactory)
                        .setExtractorsFactory(new DefaultExtractorsFactory()).createMediaSource(uri);
                extractorSource.addEventListener(handler, eventLogger);
                return extractorSource;
        }
        // Any type other than those two throws IllegalStateException.
        throw new IllegalStateException("Unsupported type: " + sourceType);
    }

    /**
     * Frees the player and the objects tied to it, so the next startPlayer builds a fresh set.
     * Analytics stop first, because the monitor was started with this player.
     */
    private void releasePlayer() {
        stopAnalytics();
        if (player != null) {
            // The window must be read before release, because release makes the player unusable.
            saveResumePosition();
            player.release();
            player = null;
            trackSelector = null;
            trackSelectionHelper = null;
            eventLogger = null;
            if (debugEnabled) {
                debugHelper.stop();
                debugHelper.release();
                debugHelper = null;
            }
        }
        // Set even when no player existed, so the next READY always reports preparation.
        preparing = true;
    }

    /**
     * Requires a non-null player.
     */
    private void saveResumePosition() {
        resumeWindowIndex = player.getCurrentWindowIndex();
    }

    private void clearResumePosition() {
        resumeWindowIndex = C.INDEX_UNSET;
    }

    private DataSource.Factory buildDataSourceFactory() {
        return App.getInstance().createDataSourceFactory();
    }

    private boolean hasPlayer() {
        return player != null;
    }

    /**
     * Unwraps ContextWrapper layers until an Activity appears, and returns null when the chain
     * ends without one, for example with an application context.
     */
    private Activity findActivity() {
        Context currentContext = context;
        while (!(currentContext instanceof Activity) && currentContext instanceof ContextWrapper) {
            currentContext = ((ContextWrapper) currentContext).getBaseContext();
        }
        return currentContext instanceof Activity ? (Activity) currentContext : null;
    }

    private void showResourceError(int resourceId) {
        showToast(context.getResources().getString(resourceId));
    }

    private void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Rebuilds the debug control row from scratch on each player event: the retry button last,
     * preceded by one button per renderer that has tracks. It does nothing on release builds.
     */
    private void updateDebugControls() {
        if (!debugEnabled) return;
        // Clearing first stops repeated calls from stacking duplicate buttons.
        controlsRoot.removeAllViews();
        retryButton.setVisibility(retryVisible ? View.VISIBLE : View.GONE);
        controlsRoot.addView(retryButton);

        if (player == null) {
            return;
        }

        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo == null) {
            return;
        }

        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(i);
            if (trackGroups.length != 0) {
                Button button = new Button(context);
                int label;
                switch (player.getRendererType(i)) {
                    case C.TRACK_TYPE_AUDIO:
                        label = R.string.audio;
                        break;
                    case C.TRACK_TYPE_VIDEO:
                        label = R.string.video;
                        break;
                    case C.TRACK_TYPE_TEXT:
                        label = R.string.text;
                        break;
                    default:
                        // continue applies to the renderer loop, so renderers of other types get
                        // no button and the Button just created is never added.
                        continue;
                }
                button.setText(label);
                button.setTag(i);
                button.setOnClickListener(this);
                // Inserting at childCount - 1 keeps the retry button last. Starting from [retry],
                // audio goes in at 0 and video at 1, giving [audio, video, retry].
                controlsRoot.addView(button,  controlsRoot.getChildCount() - 1);
            }
        }
    }

    /**
     * Shows or hides the whole debug overlay; on release builds it does nothing.
     */
    private void toggleDebugView() {
        if (!debugEnabled) return;
        if (debugView.getVisibility() == View.VISIBLE) {
            debugView.setVisibility(View.GONE);
        } else {
            showDebugView();
        }
    }

    private void showDebugView() {
        debugView.setVisibility(View.VISIBLE);
    }

    /**
     * Only source errors are checked, and the whole cause chain is walked, so a wrapped
     * BehindLiveWindowException still counts as retryable.
     */
    private static boolean isBehindLiveWindow(ExoPlaybackException e) {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    /**
     * Re-initialises the analytics SDK only when the content category changes. A second LIVE_TV
     * load after a first one returns early. Kinds that map to the empty string match the initial
     * value, so they never trigger an initialisation.
     */
    private void beginAnalytics(PlaybackKind kind) {
        String contentCode = getContentCode(kind);
        if (contentCode.equals(this.contentCode)) return;
        this.contentCode = contentCode;
        stopAnalytics();
        Activity activity = findActivity();
        if (activity != null) {
            // The device id is the MAC-based one when the session manager uses MAC addresses, and
            // the core client's device id otherwise.
            PlaybackMonitor.init(
                activity.getApplicationContext(),
                CoreClient.getSessionManager().usesMacAddress() ? CoreClient.getSessionManager().getMacDeviceId() : CoreClient.getDeviceId(),
                contentCode
            );
        }
    }

    /**
     * Stops any earlier session before starting, so at most one monitoring session runs. It needs
     * both a player and a Uri, so it runs only after load has set uri.
     */
    private void startAnalytics() {
        stopAnalytics();
        analyticsStarted = true;
        analytics.start(player, uri.toString(), trackVolume, true);
    }

    /**
     * Safe to call repeatedly: only the first call after a start reaches analytics.stop.
     */
    private void stopAnalytics() {
        if (!analyticsStarted) return;
        analyticsStarted = false;
        analytics.stop();
    }

    /**
     * Groups playback kinds into three analytics codes: live, catch-up together with start-over,
     * and on-demand together with trailers and episodes. Any other kind gets the empty string.
     */
    private String getContentCode(PlaybackKind kind) {
        switch (kind) {
            case LIVE_TV: return "e7e1";
            case CATCHUP:
            case STARTOVER: return "e7c1";
            case VOD:
            case TRAILER:
            case EPISODE: return "e7d1";
            default: return "";
        }
    }

    /**
     * Uses up one retry and schedules retryWhenConnected after 2^n seconds, where n is the new
     * retry count. Counts 1 to 5 wait 2, 4, 8, 16 and 32 seconds. The sixth call returns false
     * without scheduling, and the caller then treats the error as final.
     */
    private boolean scheduleRetry(Exception exception) {
        if (++retryCount > 5) {
            return false;
        }
        long delaySec = (long) Math.pow(2, retryCount);
        Logger.tag(TAG).d(
            "retry " + retryCount + " because of "
                + exception.getClass().getName()
                + "(" + exception.getMessage() + ")"
                + " -- " + exception.getCause()
        );
        // The retry runs on the Android main thread. The handle is kept so stop can cancel it.
        retryTask = AndroidSchedulers.mainThread().createWorker().schedule(this::retryWhenConnected, delaySec, TimeUnit.SECONDS);
        return true;
    }

    /**
     * Retries only when the network is available; otherwise it waits again, and each wait uses up
     * one more retry from the same budget.
     */
    private void retryWhenConnected() {
        if (AppUtils.isNetworkAvailable(context)) {
            tryRecover();
        } else {
            // Once the budget is spent while offline, the error becomes final: the retry button is
            // shown and the error listener is notified.
            if (!scheduleRetry(new ConnectException("Network still not available"))) {
                retryVisible = true;
                updateDebugControls();
                if (errorListener != null) {
                    errorListener.onError(null, 0, 0);
                }
            }
        }
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener) {
        this.bufferingUpdateListener = bufferingUpdateListener;
    }

    /**
     * The MediaController methods act only when a player exists; without one they do nothing or
     * return 0.
     */
    @Override
    public void start() {
        if (hasPlayer()) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void pause() {
        if (hasPlayer()) {
            player.setPlayWhenReady(false);
        }
    }

    /**
     * An unknown duration (C.TIME_UNSET), as in a live stream, is reported as 0 milliseconds.
     */
    @Override
    public int getDuration() {
        return hasPlayer()
                ? (player.getDuration() != C.TIME_UNSET ? (int) player.getDuration() : 0)
                : 0;
    }

    /**
     * The position is also reported as 0 whenever the duration is unknown, not only when no player
     * exists.
     */
    @Override
    public int getCurrentPosition() {
        return hasPlayer()
                ? (player.getDuration() != C.TIME_UNSET ? (int) player.getCurrentPosition() : 0)
                : 0;
    }

    @Override
    public void seekTo(int timeMillis) {
        if (hasPlayer()) {
            player.seekTo(timeMillis);
        }
    }

    /**
     * Reports requested playback rather than actual rendering, so it is true while the player is
     * still buffering with play requested.
     */
    @Override
    public boolean isPlaying() {
        return player != null && player.getPlayWhenReady();
    }

    @Override
    public int getBufferPercentage() {
        if (hasPlayer()) {
            return player.getBufferedPercentage();
        }
        return 0;
    }

    /**
     * All three capability checks return true unconditionally, for live and on-demand streams
     * alike.
     */
    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    /**
     * Always throws UnsupportedOperationException; no audio session id is exposed.
     */
    @Override
    public int getAudioSessionId() {
        throw new UnsupportedOperationException();
    }
}
