/*
 * Wraps one of three playback engines, chosen by an integer, and turns its MediaPlayer callbacks
 * into PlayerEvent values on one PublishSubject. A caller builds it, calls bindListeners to wire
 * the callbacks and attachView to place the engine in a layout and get playerControl. It then
 * calls setConfig before setSource. release unwires the engine and emits ON_DESTROYED. Queries
 * such as getDuration go through playerControl, so they need attachView first.
 */
package com.zenlera.domrutv.player;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.MediaController;

import com.zenlera.core.drm.BasePlayer;
import com.zenlera.core.drm.Track;
import com.zenlera.core.drm.aspect.VideoSize;
import com.zenlera.core.drm.view.PlayerViewStub;
import com.zenlera.core.utils.PlaybackKind;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.player.events.PlayerEventStreams;
import com.zenlera.domrutv.player.events.PlayerEventType;
import com.zenlera.domrutv.ui.player.AbstractPlayer;
import com.zenlera.domrutv.ui.playback.video.VideoPlayer;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import io.reactivex.Observable;

import java.util.Locale;

public class DomruPlayer {

    MediaPlayer.OnErrorListener errorListener = this::onError;

    private Handler handler = new Handler();

    /**
     * Logs the error, then emits ON_ERROR with only the extra code as its argument. Returning true
     * tells MediaPlayer the error is handled, so it does not also call the completion listener.
     */
    private boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Logger.tag("DomruPlayer").errorThrowable(CallSite.capture(),
                new MediaPlayerError("no signal event (911): code " + what + ", extra " + extra)
        );
        eventSubject.onNext(new PlayerEvent(PlayerEventType.ON_ERROR, extra));
        return true;
    }

    MediaPlayer.OnCompletionListener completionListener = this::onCompletion;

    private void onCompletion(MediaPlayer mediaPlayer) {
        eventSubject.onNext(new PlayerEvent(PlayerEventType.ON_COMPLETE));
    }

    /**
     * Hands the prepared MediaPlayer to the engine first, so later engine calls act on it. The
     * position log is posted to the handler, so it runs on a later pass of the constructing
     * thread's looper, not inside this callback. playerControl must already be set by attachView,
     * because the duration log reads it.
     */
    MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {

            engine.setMediaPlayer(mediaPlayer);
            Logger.tag("DomruPlayer").debug("prepared, duration:" + playerControl.getDuration());
            handler.post(this::logPosition);

            // The seek-complete listener is set on each prepared player, so every new source gets
            // it only after preparation.
            if (mediaPlayer != null) {
                mediaPlayer.setOnSeekCompleteListener(this::onSeekComplete);
            }
            eventSubject.onNext(new PlayerEvent(PlayerEventType.ON_PREPARED));

        }

        private void logPosition() {
            Logger.tag("DomruPlayer").info(String.format(Locale.getDefault(), "%s: %d / %d", engineType, playerControl.getCurrentPosition(), playerControl.getDuration()));
        }

        private void onSeekComplete(MediaPlayer mediaPlayer) {
            eventSubject.onNext(new PlayerEvent(PlayerEventType.ON_SEEK_COMPLETED));
        }
    };

    MediaPlayer.OnBufferingUpdateListener bufferingListener = this::onBufferingUpdate;

    /**
     * The percent is boxed as the event's single argument, which subscribers read through getArg.
     */
    private void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        Logger.tag("DomruPlayer").debug("buffering... " + percent);
        eventSubject.onNext(new PlayerEvent(PlayerEventType.ON_BUFFERING, percent));
    }

    /**
     * Null until attachView; start, seeking and every position or duration query go through it.
     */
    protected MediaController.MediaPlayerControl playerControl;

    private final Activity activity;
    private BasePlayer engine;
    private int engineType;

    /**
     * Being a PublishSubject, it gives subscribers only events emitted after they subscribe, with
     * no replay.
     */
    private final PublishSubject<PlayerEvent> eventSubject = PublishSubject.create();
    private final PublishSubject<PlayerEventStreams.TouchEvent> touchSubject = PublishSubject.create();

    private PlaybackKind config;
    private VideoSize currentTrack;

    /**
     * Last scaling mode passed to setTrack, reused whenever the engine reports a new video size.
     */
    private int scalingMode = 0;
    private Disposable preparedSubscription;

    /**
     * engineType must be 0, 1 or 2, the only values that assign engine, which every other method
     * dereferences.
     */
    public DomruPlayer(Activity activity, int engineType) {
        this.activity = activity;
        this.engineType = engineType;

        Logger.tag("DomruPlayer").debug("engineType: " + engineType);

        switch (engineType) {
            case 0:
                engine = new VideoPlayer();
                break;
            case 1:
                engine = AbstractPlayer.create();
                break;
            case 2:
                engine = new PlayerViewStub();
                break;
        }
    }

    public boolean isPlayable() {
        // currentTrack stays null until applyTrack receives the first valid size, so before that
        // the engine is asked about null.
        return engine.canPlay(currentTrack);
    }

    public void bindListeners() {
        engine.setOnErrorListener(errorListener);
        engine.setOnCompletionListener(completionListener);
        engine.setOnPreparedListener(preparedListener);
        engine.setOnBufferingUpdateListener(bufferingListener);
        // The ready callback is reported as ON_SEEK_COMPLETED, the same type that the prepared
        // player's seek listener emits.
        engine.runWhenReady(this::emitSeekCompleted);
        engine.setSizeListener(this::applyTrack);
    }

    private void emitSeekCompleted() {
        eventSubject.onNext(new PlayerEvent(PlayerEventType.ON_SEEK_COMPLETED));
    }

    /**
     * Invalid sizes are dropped, so currentTrack keeps the last valid size. A valid one is stored,
     * applied with the saved scalingMode, then announced.
     */
    private void applyTrack(VideoSize track) {
        if (!track.isValid()) return;
        this.currentTrack = track;
        engine.applyTrack(track, scalingMode);
        eventSubject.onNext(new PlayerEvent(PlayerEventType.ON_VIDEO_SIZE_CHANGED));
    }

    /**
     * Cancels any pending re-apply from loadTrack first. It then clears every callback
     * bindListeners set, plus the touch listener, and emits ON_DESTROYED last. The subject is not
     * completed, so subscribers stay attached.
     */
    public void release() {
        disposePrepared();
        engine.setTouchListener(null);
        engine.setOnErrorListener(null);
        engine.setOnCompletionListener(null);
        engine.setOnPreparedListener(null);
        engine.setOnBufferingUpdateListener(null);
        engine.runWhenReady(null);
        engine.setSizeListener(null);
        eventSubject.onNext(new PlayerEvent(PlayerEventType.ON_DESTROYED));
    }

    /**
     * ON_ERROR carries the extra code and ON_BUFFERING the percent; the other types are emitted
     * without arguments.
     */
    public static class PlayerEvent {

        private final PlayerEventType type;
        private final Object[] args;

        public PlayerEvent(PlayerEventType type, Object... args) {
            this.type = type;
            this.args = args;
        }

        /**
         * Returns only the first argument, or null when none was passed.
         */
        public Object getArg() {
            if (args != null && args.length > 0) return args[0];
            return null;
        }

        public PlayerEventType getType() {
            return type;
        }
    }


    public void attachView(FrameLayout playerLayout) {
        engine.attachTo(playerLayout);
        playerControl = engine.getMediaControl();
    }

    /**
     * Typed as Observable, so the return type offers callers no onNext.
     */
    public Observable<PlayerEvent> getEvents() {
        return eventSubject;
    }

    /**
     * Returned as a Subject so outside code can push touch events in; this class never emits on
     * it.
     */
    public Subject<PlayerEventStreams.TouchEvent> getTouchEvents() {
        return touchSubject;
    }

    public void setConfig(PlaybackKind config) {
        this.config = config;
    }

    public void play() {
        engine.stop();
    }

    public void pause() {
        engine.release();
    }

    public void stop() {
        engine.reset();
    }

    /**
     * Disposing first keeps a track queued by loadTrack from being re-applied to the new source.
     * config should be set before this call.
     */
    public void setSource(String url) {
        disposePrepared();
        engine.open(url, config);
    }

    /**
     * Only the first ON_PREPARED after this call re-applies the track, because of take(1). A later
     * loadTrack, setSource or release cancels it before that.
     */
    public void loadTrack(Track track) {
        engine.setTrack(track);
        disposePrepared();
        // the track is set once more as soon as the player reports it is prepared
        preparedSubscription = eventSubject
                .filter(DomruPlayer::isPreparedEvent).take(1)
                .subscribe(event -> loadOnPrepared(track, event), DomruPlayer::onSubscribeError);
    }

    private static boolean isPreparedEvent(PlayerEvent event) throws Exception {
        return event.getType() == PlayerEventType.ON_PREPARED;
    }

    private static void onSubscribeError(Throwable throwable) throws Exception {
        // errors are ignored
    }

    private void loadOnPrepared(Track track, PlayerEvent event) throws Exception {
        engine.setTrack(track);
    }

    private void disposePrepared() {
        if (preparedSubscription != null && !preparedSubscription.isDisposed()) {
            preparedSubscription.dispose();
        }
    }

    public void setMode(int mode) {
        engine.seekTo(mode);
    }

    /**
     * Unlike applyTrack, this neither updates currentTrack nor emits an event. Its stored
     * scalingMode is reused for later size changes.
     */
    public void setTrack(VideoSize track, int scalingMode) {
        this.scalingMode = scalingMode;
        engine.applyTrack(track, scalingMode);
    }

    public VideoSize getCurrentTrack() {
        return currentTrack;
    }

    public boolean isPlaying() {
        return playerControl.isPlaying();
    }

    public int getDuration() {
        return playerControl.getDuration();
    }

    public int getCurrentPosition() {
        return playerControl.getCurrentPosition();
    }

    /**
     * Seeks only for CATCHUP, VOD, EPISODE and TRAILER; any other kind ignores the request. config
     * must be set first, since a switch on a null enum throws NullPointerException.
     */
    public void seekTo(int seekTo) {
        switch (config) {
            case CATCHUP:
            case VOD:
            case EPISODE:
            case TRAILER:
                playerControl.seekTo(seekTo);
                break;
            default:
                break;
        }
    }

    /**
     * Needs attachView first, because playerControl is null before it.
     */
    public void start() {
        playerControl.start();
    }
}
