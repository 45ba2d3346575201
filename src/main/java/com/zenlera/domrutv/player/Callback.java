/*
 * Listener interface for media-player events. A Player reports size changes, buffering, errors,
 * completion, seeks, readiness and info to the object given to its setCallback.
 */
package com.zenlera.domrutv.player;

import android.media.MediaPlayer;

public interface Callback {
    void onVideoSizeChanged(int width, int height,
                            int wSAR, int hSAR);

    void onBufferingUpdate(int percent);

    boolean onError(int what, int extra);

    void onCompletion();

    void onSeekComplete(MediaPlayer mp);

    void onPrepared();

    void onInfo(MediaPlayer mp, int what, int extra);
}
