/*
 * A surface view that implements the app's VideoPlayer contract and
 * MediaController.MediaPlayerControl by handing almost every call to one ExoPlayerDelegate, which
 * is built in the constructor with a reference back to this view. The view itself supplies only
 * its SurfaceHolder to the ExoPlayer and its own identity to the delegate, while playback,
 * listeners, recovery and sizing all live in the engine. Some names differ between the two sides:
 * isReady maps to tryRecover, reset to release, and setOnSeekCompleteListener to
 * setOnReadyCallback.
 */
package com.zenlera.domrutv.ui.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;

import com.zenlera.core.drm.BasePlayer;
import com.zenlera.core.drm.Track;
import com.zenlera.core.drm.aspect.AspectSurfaceView;
import com.zenlera.core.drm.aspect.VideoSize;
import com.zenlera.core.utils.PlaybackKind;
import com.google.android.exoplayer2.SimpleExoPlayer;

public class PlayerView extends AspectSurfaceView implements View.OnClickListener, MediaController.MediaPlayerControl, VideoPlayer {

    /**
     * Final and created in the constructor with this view passed in, so the engine exists for as
     * long as the view does.
     */
    private final ExoPlayerDelegate engine;
    public PlayerView(Context context) {
        super(context);
        engine = new ExoPlayerDelegate(context, this);
    }


    @Override
    public void attachPlayer(SimpleExoPlayer player) {
        // Routes the ExoPlayer's video output to this view's surface holder; it is the one method
        // that talks to the player directly instead of going through the engine.
        player.setVideoSurfaceHolder(getHolder());
    }

    @Override
    public void attachToContainer(ViewGroup container) {
        engine.attach(container, this);
    }

    @Override
    public boolean isReady() {
        // Returns whatever tryRecover reports; AbstractPlayer calls this when connectivity returns
        // after stop and ignores the value.
        return engine.tryRecover();
    }


    @Override
    public void reset() {
        engine.release();
    }

    @Override
    public void setVolume(int volume) {
        engine.setVolume(volume);
    }

    @Override
    public void setTrack(Track track) {
        engine.selectTrack(track);
    }

    @Override
    public void load(Uri path, PlaybackKind kind) {
        engine.load(path, kind);
    }


    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener preparedListener) {
        engine.setOnPreparedListener(preparedListener);
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener completionListener) {
        engine.setOnCompletionListener(completionListener);
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
        engine.setOnErrorListener(onErrorListener);
    }

    @Override
    public void setOnSeekCompleteListener(Runnable onReadyCallback) {
        // The Runnable comes from AbstractPlayer.runWhenReady and is stored as the engine's ready
        // callback, not as a seek listener.
        engine.setOnReadyCallback(onReadyCallback);
    }

    @Override
    public void setVideoSizeCalculateListener(BasePlayer.OnVideoSizeCalculatedListener listener) {
        engine.setVideoSizeListener(listener);
    }

    @Override
    public void stop() {
        engine.stop();
    }

    @Override
    public VideoSize getVideoSize() {
        return engine.getVideoSize();
    }

    @Override
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener bufferUpdateListener) {
        engine.setOnBufferingUpdateListener(bufferUpdateListener);
    }



    //MediaController.MediaPlayerControl

    @Override
    public void start() {
        engine.start();
    }

    @Override
    public void pause() {
        engine.pause();
    }

    @Override
    public int getDuration() {
        return engine.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return engine.getCurrentPosition();
    }

    @Override
    public void seekTo(int pos) {
        engine.seekTo(pos);
    }

    @Override
    public boolean isPlaying() {
        return engine.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return engine.getBufferPercentage();
    }

    @Override
    public boolean canPause() {
        return engine.canPause();
    }

    @Override
    public boolean canSeekBackward() {
        return engine.canSeekBackward();
    }

    @Override
    public boolean canSeekForward() {
        return engine.canSeekForward();
    }

    @Override
    public int getAudioSessionId() {
        return engine.getAudioSessionId();
    }

    @Override
    public void onClick(View view) {
        // Click handling is left to the engine; this view is registered as the OnClickListener but
        // keeps no click state of its own.
        engine.onClick(view);
    }
}
