/*
 * Contract between AbstractPlayer and its view. It covers loading a URI, attaching to a container
 * and to an ExoPlayer, teardown, listener registration, and track and size reporting, on top of
 * MediaPlayerControl and AspectRatioTarget.
 */
package com.zenlera.domrutv.ui.player;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.MediaController;

import com.zenlera.core.drm.BasePlayer;
import com.zenlera.core.drm.Track;
import com.zenlera.core.drm.aspect.AspectRatioTarget;
import com.zenlera.core.drm.aspect.VideoSize;
import com.zenlera.core.utils.PlaybackKind;
import com.google.android.exoplayer2.SimpleExoPlayer;

public interface VideoPlayer extends MediaController.MediaPlayerControl, AspectRatioTarget {
    void load(Uri path, PlaybackKind kind);

    void attachToContainer(ViewGroup container);

    void attachPlayer(SimpleExoPlayer player);

    /**
     * AbstractPlayer calls this for its side effect when connectivity returns; PlayerView
     * implements it as a recovery attempt and returns the outcome.
     */
    boolean isReady();

    void reset();

    void stop();

    VideoSize getVideoSize();

    void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener bufferUpdateListener);

    void setOnCompletionListener(MediaPlayer.OnCompletionListener completionListener);

    void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener);

    void setOnPreparedListener(MediaPlayer.OnPreparedListener preparedListener);

    /**
     * Takes a plain Runnable rather than a MediaPlayer listener; AbstractPlayer passes its
     * runWhenReady callback here.
     */
    void setOnSeekCompleteListener(Runnable onReadyCallback);

    void setTrack(Track track);

    void setVideoSizeCalculateListener(BasePlayer.OnVideoSizeCalculatedListener listener);

    void setVolume(int volume);

}
