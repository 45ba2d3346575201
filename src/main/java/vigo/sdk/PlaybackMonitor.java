/*
 * Reports ExoPlayer playback of one content item to a PlaybackTracker. The static init sets up
 * shared SDK state and starts the event sender thread. start then attaches a player, an event
 * listener and a one-second timer, which turn state changes, sampled positions and selected
 * formats into tracker calls. The player is held weakly, and timer ticks are posted to the
 * player's application looper. stop, or a tick that finds the player collected, ends the tracker
 * session with the last sampled duration and position.
 */
package vigo.sdk;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class PlaybackMonitor {
    /**
     * One sender and its thread are shared by every monitor; init starts the thread.
     */
    public static final EventSender WORKER = new EventSender();
    private static final Thread worker = new Thread(WORKER);

    private WeakReference<Player> playerRef;
    /**
     * Holds the previous playback state, so buffering start and end are reported only on
     * transitions into and out of STATE_BUFFERING.
     */
    private int lastState = Player.STATE_IDLE;
    private Timer timer;
    private PlaybackTracker stats = new PlaybackTracker();
    private long lastDuration = 0;
    private long lastPosition = 0;
    private int bufferedPercent = 0;

    /**
     * These flags make the first non-playing READY or BUFFERING callback after start produce no
     * onPausePlayback; start resets them.
     */
    private boolean firstReady = true;
    private boolean firstBuffering = true;
    private boolean firstTrackSelection = true;

    private Handler handler;
    private Player.EventListener listener;

    /**
     * Same as the four-argument init without an update refresh.
     */
    public static void init(final Context context, final String serviceUserId, final String apiKey) {
        init(context, serviceUserId, apiKey, false);
    }

    /**
     * Shared state is built only on the first call or when the worker thread is not alive; later
     * calls replace only the hashed user id and the api key. With update set, a fixed last_update
     * value is seeded when none is stored, and then updateRateConfig runs. Any exception is logged
     * and swallowed.
     */
    public static void init(final Context context, final String serviceUserId, final String apiKey, final boolean update) {
        VigoSdk.sessionToken = "";

        Logger.debug("vigo.bootstrap", "VIGO SDK v1.0.7");

        try {
            if (VigoSdk.appContext == null || !worker.isAlive()) {
                VigoSdk.storage = new Preferences(context);
                VigoSdk.appContext = context;
                VigoSdk.service = new ServiceClient(context, false);
                worker.start();
                Logger.debug("vigo.bootstrap", "vigo.bootstrap.init done");
            }

            VigoSdk.serviceUserId = ServiceClient.md5(serviceUserId);
            VigoSdk.apiKey = apiKey;
            if (update) {
                if (VigoSdk.storage.load("last_update") == null) {
                    VigoSdk.storage.save("last_update", "962013622000");
                }
                ServiceClient.updateRateConfig(false);
            }

            Logger.debug("vigo.bootstrap", "vigo.bootstrap.init updated");
        } catch (Exception ex) {
            Logger.debug("vigo.bootstrap", "vigo.bootstrap.init failed");
        }
    }

    public PlaybackMonitor() {
        VigoSdk.monitor = this;
    }

    /**
     * The weak reference yields null after stop or once the player has been collected.
     */
    Player getPlayer() {
        return playerRef != null ? playerRef.get() : null;
    }

    /**
     * Reports the first selected format that has no sample rate but does have a bitrate, then
     * returns. Timer ticks pass forceCheck true and report onAutoBitrateChange; track changes pass
     * false and report onManualBitrateChange. Example: height 720 at 2,500,000 bit/s reports
     * quality 5, height 720 and bitrate 2500. A format that fails the test only sets the tracker
     * height, when positive, and the loop goes on.
     */
    private void checkTrackSelections(boolean forceCheck, TrackSelectionArray trackSelections) {
        Player player = getPlayer();
        if (null == player || null == trackSelections) {
            Logger.debug("vigo.bootstrap", "trackSelections == null");
            return;
        }

        // Copying stats into a local keeps one tracker for the whole call even if the field is
        // cleared meanwhile.
        PlaybackTracker localStats = stats;
        if (null == localStats) {
            Logger.debug("vigo.bootstrap", "delegate == null");
            return;
        }

        for (TrackSelection trackSelection : trackSelections.getAll()) {
            if (trackSelection == null) {
                continue;
            }

            Format format = trackSelection.getSelectedFormat();
            if (format != null && Format.NO_VALUE == format.sampleRate && Format.NO_VALUE != format.bitrate) {
                Logger.debug("vigo.bootstrap", "check_format good : sampleRate " + format.sampleRate + " bitrate " + format.bitrate / 1000);

                if (forceCheck) {
                    localStats.onAutoBitrateChange(heightToQuality(format.height),
                        (short)format.height,
                        format.bitrate / 1000,
                        player.getDuration(),
                        player.getCurrentPosition());
                } else {
                    localStats.onManualBitrateChange(heightToQuality(format.height),
                        (short)format.height,
                        format.bitrate / 1000,
                        player.getDuration(),
                        player.getCurrentPosition());
                }
                return;
            } else if (format != null) {
                Logger.debug("vigo.bootstrap",
                    "check_format bad : sampleRate " + format.sampleRate + " bitrate " + (format.bitrate / 1000) + " height " + format.height);

                if (format.height > 0) {
                    localStats.setHeight((short)format.height);
                }
            }
        }

    }

    public void start(final Player player, final String contentId, final byte quality, final boolean offline) {
        start(player, contentId, "", quality, offline);
    }


    /**
     * Does nothing unless init has created the service and no session is running, so a second
     * start needs stop first. Every per-session field is reset and a new tracker is started before
     * the player is stored, the timer is scheduled and the listener is added.
     */
    public void start(final Player player, final String contentId, final String ipAddress, final byte quality, final boolean offline) {
        if (null == VigoSdk.service || timer != null) {
            Logger.debug("vigo.bootstrap", "start(): init() was not called or start was called twice without stop()");
            return;
        }

        firstTrackSelection = true;
        firstReady = true;
        firstBuffering = true;

        lastDuration = 0;
        lastPosition = 0;
        bufferedPercent = 0;
        lastState = Player.STATE_IDLE;

        stats = new PlaybackTracker();

        stats.startDetailed(ipAddress, contentId, quality, (short) -1, true);
        stats.onPlaybackStart();

        playerRef = new WeakReference<Player>(player);

        timer = new Timer();
        // Timer callbacks run on the Timer's own thread, so each tick is posted to a Handler on
        // the player's application looper before it touches the player.
        handler = new Handler(player.getApplicationLooper());
        // The first tick comes after one second, then one every second. Each tick samples the
        // buffered percentage, duration and position into the fields that stop later reports, and
        // rechecks track selections with forceCheck true.
        timer.scheduleAtFixedRate(new TimerTask(){
            public void run() {

            handler.post(new Runnable() {
                  public void run() {
                    Player player = getPlayer();
                    // The player was collected without stop. End the session with the last
                    // sampled duration and position.
                    if (player == null) {
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        if (stats != null) {
                            stats.onPlaybackStop(lastDuration, lastPosition);
                            stats = null;
                        }
                        return;
                    }

                    PlaybackTracker localStats = stats;
                    if (null == localStats) {
                        return;
                    }

                    bufferedPercent = player.getBufferedPercentage();

                    lastDuration = player.getDuration();
                    lastPosition = player.getCurrentPosition();
                    localStats.onBufferingUpdate(bufferedPercent, lastDuration, lastPosition);
                    TrackSelectionArray trackSelections = player.getCurrentTrackSelections();
                    checkTrackSelections(true, trackSelections);

                    Logger.debug("vigo.bootstrap", "run: getCurrentPeriodIndex " +  player.getCurrentPeriodIndex());
                  }
                });
            }
        }, 1000L, 1000L);

        player.addListener(listener = new Player.EventListener() {

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                Logger.debug("vigo.bootstrap", "onTracksChanged: first_track_selection: " + firstTrackSelection);

                // The first onTracksChanged after start is ignored; only later ones report a
                // manual bitrate change.
                if (!firstTrackSelection) {
                    checkTrackSelections(false, trackSelections);
                }

                firstTrackSelection = false;
            }

            // Ignored when the content position equals the last sampled position. A jump is
            // reported as a seek when the tracker's buffering count is non-zero, otherwise as a
            // heartbeat.
            public void onPositionDiscontinuity(int reason) {
                Player player = getPlayer();
                PlaybackTracker localStats = stats;
                if (null == player || null == localStats || lastPosition == player.getContentPosition()) {
                    return;
                }

                if (localStats.getBufferingCount() != 0) {
                    localStats.onSeek(player.getContentPosition(), lastDuration, lastPosition);
                } else {
                    localStats.onHeartbeat(player.getDuration(), player.getCurrentPosition());
                }
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                Logger.debug("vigo.bootstrap", "onPlayerStateChanged: " + stateName(playbackState) + ", playWhenReady = " + playWhenReady);

                Player player = getPlayer();
                PlaybackTracker localStats = stats;

                if (null == player || null == localStats) {
                    Logger.debug("vigo.bootstrap", "onPlayerStateChanged: player is empty!!!");
                } else {
                    // Normal start traced: BUFFERING with playWhenReady gives onBufferingStart and
                    // onResumePlayback. The following READY gives onResumePlayback and clears both
                    // first flags; because lastState is BUFFERING, it also gives a buffering
                    // update and onBufferingEnd.
                    switch (playbackState) {
                        case Player.STATE_READY:
                            if (playWhenReady) {
                                localStats.onResumePlayback(player.getDuration(), player.getCurrentPosition());
                                if (firstReady || firstBuffering) {
                                    firstReady = firstBuffering = false;
                                }
                            } else {
                                // A READY while paused reports a pause, except for the first such
                                // callback after start.
                                if (!firstBuffering) {
                                    localStats.onPausePlayback(player.getDuration(), player.getCurrentPosition());
                                }
                                firstBuffering = false;
                            }

                            if (Player.STATE_BUFFERING == lastState) {
                                localStats.onBufferingUpdate(player.getBufferedPercentage(), player.getDuration(), player.getCurrentPosition());
                                localStats.onBufferingEnd(player.getDuration(), player.getCurrentPosition());
                            }
                            break;

                        case Player.STATE_ENDED:
                            localStats.onPausePlayback(player.getDuration(), player.getCurrentPosition());
                            break;

                        case Player.STATE_BUFFERING:
                            if (Player.STATE_BUFFERING != lastState) {
                                localStats.onBufferingStart(player.getDuration(), player.getCurrentPosition());
                            }

                            if (playWhenReady) {
                                localStats.onResumePlayback(player.getDuration(), player.getCurrentPosition());
                            } else {
                                // The same rule applies to BUFFERING while paused, using
                                // firstReady.
                                if (!firstReady) {
                                    localStats.onPausePlayback(player.getDuration(), player.getCurrentPosition());
                                }
                                firstReady = false;
                            }
                            break;

                        case Player.STATE_IDLE:
                            // IDLE zeroes the sampled values, so a following stop reports duration
                            // and position 0 unless a tick samples again first.
                            lastDuration = 0;
                            lastPosition = 0;
                            bufferedPercent = 0;
                            break;
                    }
                }

                // Recorded after the switch, so the cases above always compare against the
                // previous state.
                lastState = playbackState;
            }

            @Override public void onPlaybackParametersChanged(PlaybackParameters params) { }
            @Override public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                Logger.debug("vigo.bootstrap", "onTimelineChanged: ");
            }
            @Override public void onLoadingChanged(boolean isLoading) {
                Logger.debug("vigo.bootstrap", "onLoadingChanged: isLoading " + isLoading);
            }
            @Override public void onPlayerError(ExoPlaybackException error) {
                Logger.debug("vigo.bootstrap", "onPlayerError: ");
                PlaybackTracker localStats = stats;
                if (localStats != null) {
                    // Only the ExoPlayer error type is passed; the second argument is always 0
                    // here.
                    localStats.onError(error.type, 0);
                }
            }
            @Override public void onRepeatModeChanged(int repeatMode) { }
            @Override public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) { }
            @Override public void onSeekProcessed() { }
        });
    }

    /**
     * Finishes the tracker with the last sampled values and drops the listener and player,
     * allowing start again.
     */
    public void stop() {
        if (null == VigoSdk.service) {
            Logger.debug("vigo.bootstrap", "stop(): init() was not called");
            return;
        }

        // The timer is cancelled before the tracker is stopped, so it schedules no further ticks
        // into a finished session.
        Timer t = timer;
        if (t != null) {
            t.cancel();
            timer = null;
        }

        PlaybackTracker localStats = stats;
        if (localStats != null) {
            localStats.onPlaybackStop(lastDuration, lastPosition);
            stats = null;
        }

        // The listener is removed only while the player is still reachable; the references are
        // cleared either way so start can run again.
        Player.EventListener eventListener = listener;
        Player player = getPlayer();
        if (eventListener != null && player != null) {
            player.removeListener(eventListener);
        }
        listener = null;
        playerRef = null;
    }

    @Deprecated
    public void onBitrateChange(String url, byte quality) {
        // Height -1 passes no known height.
        onBitrateChange(url, quality, (short) -1);
    }

    /**
     * Hands the stream URL, quality and height to the tracker as its initial quality. It is
     * ignored before init or when no session is running.
     */
    public void onBitrateChange(String url, byte quality, short height) {
        PlaybackTracker localStats = stats;
        if (null == localStats || null == VigoSdk.service) {
            Logger.debug("vigo.bootstrap", "bitrateChange(): init() was not called");
            return;
        }
        Logger.debug("vigo.bootstrap", "bitrateChange url: " + url + " quality: " + quality);
        localStats.setInitialQuality(url, quality, height);
    }

    PlaybackTracker getStats() {
        return stats;
    }

    /**
     * Used only for log lines; unknown values map to "Player.UNDEFINED".
     */
    private static String stateName(int playbackState) {
        switch (playbackState) {
            case Player.STATE_IDLE:
                return "Player.IDLE";
            case Player.STATE_BUFFERING:
                return "Player.BUFFERING";
            case Player.STATE_READY:
                return "Player.READY";

            case Player.STATE_ENDED:
                return "Player.ENDED";

            default:
                return "Player.UNDEFINED";
        }
    }

    /**
     * Maps a pixel height to a quality level from 1 to 9. Heights 540 and 480 both give 4, and any
     * unlisted height, such as 1000, gives 0.
     */
    private static byte heightToQuality(int height) {
        switch (height) {
            case 3072: return 9;
            case 2160: return 8;
            case 1440: return 7;
            case 1080: return 6;
            case 720: return 5;
            case 540:
            case 480: return 4;
            case 360: return 3;
            case 240: return 2;
            case 144: return 1;
            default: return 0;
        }
    }
}
