// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.SimpleExoPlayer): a player without
// renderers. It decodes no media: prepare() reports BUFFERING, has its source learn the media's
// duration on a loading thread (an HLS source reads its playlist; live media and other sources
// have none, C.TIME_UNSET), then reports READY on its looper; the position runs on while READY
// with playWhenReady set, up to the duration; seekTo() reports the discontinuity, BUFFERING, then
// READY and the processed seek; release() drops the listeners. It never reaches ENDED.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.video.VideoListener;

import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements Player {

    private static final int DISCONTINUITY_REASON_SEEK = 1;

    private final Context context;
    private final TrackSelector trackSelector;
    private final Looper applicationLooper;
    private final Handler handler;
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<VideoListener> videoListeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<MetadataOutput> metadataOutputs = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<AnalyticsListener> analyticsListeners = new CopyOnWriteArraySet<>();

    private SurfaceHolder surfaceHolder;
    private MediaSource mediaSource;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private float volume = 1f;
    private long positionMs;
    private long durationMs = C.TIME_UNSET;
    private boolean sourcePrepared;
    private boolean seeking;
    private long positionUpdateTimeMs;
    private int pendingOperation;

    protected SimpleExoPlayer(Context context, TrackSelector trackSelector) {
        this.context = context;
        this.trackSelector = trackSelector;
        Looper looper = Looper.myLooper();
        applicationLooper = looper != null ? looper : Looper.getMainLooper();
        handler = new Handler(applicationLooper);
    }

    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        this.mediaSource = mediaSource;
        if (resetPosition) {
            setPosition(0);
        }
        durationMs = C.TIME_UNSET;
        sourcePrepared = false;
        startLoading();
        new Thread(() -> {
            long duration = ((BaseMediaSource) mediaSource).loadDurationMs();
            handler.post(() -> {
                if (this.mediaSource == mediaSource) {
                    durationMs = duration;
                    sourcePrepared = true;
                    becomeReady(pendingOperation);
                }
            });
        }, "ExoPlayer:Loader").start();
    }

    public void setVideoSurfaceHolder(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
    }

    public void setVolume(float audioVolume) {
        volume = audioVolume;
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    public void addMetadataOutput(MetadataOutput output) {
        metadataOutputs.add(output);
    }

    public void addAnalyticsListener(AnalyticsListener listener) {
        analyticsListeners.add(listener);
    }

    @Override
    public Looper getApplicationLooper() {
        return applicationLooper;
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        setPosition(getCurrentPosition());
        this.playWhenReady = playWhenReady;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void seekTo(long positionMs) {
        setPosition(positionMs);
        for (EventListener listener : listeners) {
            listener.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK);
        }
        if (playbackState != STATE_IDLE) {
            seeking = true;
            final int operation = startLoading();
            handler.post(() -> becomeReady(operation));
        }
    }

    @Override
    public void release() {
        pendingOperation++;
        handler.removeCallbacksAndMessages(null);
        setPosition(getCurrentPosition());
        playbackState = STATE_IDLE;
        mediaSource = null;
        surfaceHolder = null;
        listeners.clear();
        videoListeners.clear();
        metadataOutputs.clear();
        analyticsListeners.clear();
    }

    @Override
    public int getRendererType(int index) {
        throw new IndexOutOfBoundsException("The player has no renderer " + index);
    }

    @Override
    public TrackSelectionArray getCurrentTrackSelections() {
        return new TrackSelectionArray();
    }

    @Override
    public int getCurrentPeriodIndex() {
        return 0;
    }

    @Override
    public int getCurrentWindowIndex() {
        return 0;
    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    @Override
    public long getCurrentPosition() {
        long position = positionMs;
        if (playbackState == STATE_READY && playWhenReady) {
            position += SystemClock.elapsedRealtime() - positionUpdateTimeMs;
        }
        return durationMs == C.TIME_UNSET ? position : Math.min(position, durationMs);
    }

    @Override
    public int getBufferedPercentage() {
        return 0;
    }

    @Override
    public long getContentPosition() {
        return getCurrentPosition();
    }

    private void setPosition(long positionMs) {
        this.positionMs = positionMs;
        positionUpdateTimeMs = SystemClock.elapsedRealtime();
    }

    private int startLoading() {
        setPlaybackState(STATE_BUFFERING);
        return ++pendingOperation;
    }

    /** A seek made while the source prepares is processed once it is prepared. */
    private void becomeReady(int operation) {
        if (!sourcePrepared || operation != pendingOperation || playbackState != STATE_BUFFERING) {
            return;
        }
        setPlaybackState(STATE_READY);
        if (seeking) {
            seeking = false;
            for (EventListener listener : listeners) {
                listener.onSeekProcessed();
            }
        }
    }

    private void setPlaybackState(int playbackState) {
        setPosition(getCurrentPosition());
        if (this.playbackState == playbackState) {
            return;
        }
        this.playbackState = playbackState;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }
}
