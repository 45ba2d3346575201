/*
 * A BasePlayer whose playback, listener and lifecycle methods all do nothing. createView hands
 * back createSurface's result, which is null here, so a subclass overriding createSurface decides
 * the view.
 */
package com.zenlera.core.drm.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

import com.zenlera.core.drm.BasePlayer;
import com.zenlera.core.drm.Track;
import com.zenlera.core.drm.aspect.AspectVideoView;
import com.zenlera.core.utils.PlaybackKind;

public class PlayerViewStub extends BasePlayer {

    @Override
    protected View createView(Context context) {
        return createSurface(context);
    }

    /**
     * No listener is stored, so none is ever called, and seek, open and release have no effect.
     */
    @Override public void seekTo(int ms) {

    }

    @Override public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener) {

    }

    @Override public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {

    }

    @Override public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {

    }

    @Override public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {

    }

    @Override public void setMediaPlayer(MediaPlayer mediaPlayer) {

    }

    @Override public void setTrack(Track track) {

    }

    @Override public void open(String url, PlaybackKind kind) {

    }

    /**
     * Protected hook whose return type ties any surface to AspectVideoView, which applies aspect
     * scaling in configure and onMeasure.
     */
    protected AspectVideoView createSurface(Context context) {
        return null;
    }

    @Override public void release() {

    }
}
