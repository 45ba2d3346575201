package com.zenlera.domrutv.player;

import android.net.Uri;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Video player abstraction. openVideo binds a SurfaceHolder and Uri, start, pause, stop and seekTo
 * drive playback, getters report position, size and buffering, and events go to the registered
 * Callback.
 */
public interface Player {

    void start();

    void pause();

    void openVideo(SurfaceHolder holder, Uri uri) throws IOException, IllegalArgumentException ;

    void release();

    void setCallback(Callback callback);

    int getCurrentPosition();

    void seekTo(long pos);

    boolean isPlaying();

    int getVideoWidth();

    int getVideoHeight();

    int getDuration();

    int getCurrentBufferPercentage();

    void stop();

    void reset();
}
