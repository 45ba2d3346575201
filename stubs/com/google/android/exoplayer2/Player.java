// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.Player): the player interface, its
// states and its listener, with the members the app and vigo.sdk call.
package com.google.android.exoplayer2;

import android.os.Looper;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface Player {

    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    /** Why the position jumped (reported to EventListener.onPositionDiscontinuity). */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @interface DiscontinuityReason {
    }

    interface EventListener {

        default void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        }

        default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        default void onLoadingChanged(boolean isLoading) {
        }

        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onRepeatModeChanged(int repeatMode) {
        }

        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        default void onPlayerError(ExoPlaybackException error) {
        }

        default void onPositionDiscontinuity(@DiscontinuityReason int reason) {
        }

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        default void onSeekProcessed() {
        }
    }

    Looper getApplicationLooper();

    void addListener(EventListener listener);

    void removeListener(EventListener listener);

    int getPlaybackState();

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    void seekTo(long positionMs);

    void release();

    int getRendererType(int index);

    TrackSelectionArray getCurrentTrackSelections();

    int getCurrentPeriodIndex();

    int getCurrentWindowIndex();

    long getDuration();

    long getCurrentPosition();

    int getBufferedPercentage();

    long getContentPosition();
}
