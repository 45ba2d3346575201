/*
 * Base for video players that render into a view which is also an aspect-ratio target and a
 * media-player control. attachTo releases current playback, empties the given container and
 * installs a fresh view from createView, filling it and centred. setTouchListener, applyTrack,
 * canPlay and getMediaControl then act on that view, and before any attach they do nothing, return
 * false or return null. Subclasses supply playback, listener wiring, track choice and opening a
 * path for a playback kind, while runWhenReady, reset and stop default to doing nothing.
 */
package com.zenlera.core.drm;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;

import com.zenlera.core.drm.aspect.AspectRatioTarget;
import com.zenlera.core.drm.aspect.VideoSize;
import com.zenlera.core.utils.PlaybackKind;

public abstract class BasePlayer<ViewClazz extends View & AspectRatioTarget & MediaController.MediaPlayerControl> {

    /**
     * Null until attachTo runs; each attach replaces it with a newly created view.
     */
    protected ViewClazz view = null;
    /**
     * Set through setSizeListener and may stay null.
     */
    protected OnVideoSizeCalculatedListener sizeListener = null;

    public abstract void setOnCompletionListener(MediaPlayer.OnCompletionListener listener);

    public abstract void setOnPreparedListener(MediaPlayer.OnPreparedListener listener);

    public abstract void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener);

    public abstract void setOnErrorListener(MediaPlayer.OnErrorListener listener);

    public abstract void setMediaPlayer(MediaPlayer mediaPlayer);

    public abstract void setTrack(Track track);

    public abstract void seekTo(int time);

    public void runWhenReady(Runnable runnable) {
    }

    public abstract void open(String path, PlaybackKind playbackKind);

    public void reset() {
    }

    public void stop() {
    }

    public void setTouchListener(View.OnTouchListener listener) {
        if (view != null) view.setOnTouchListener(listener);
    }

    public void attachTo(FrameLayout md) {
        // Playback is released before the container's old views are removed and a new one is
        // created, so nothing stays bound to a view that is about to go.
        release();
        md.removeAllViews();
        view = createView(md.getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;

        md.addView(view, lp);
    }

    public abstract void release();

    /**
     * The view itself serves as the control, so this is null before the first attach.
     */
    public MediaController.MediaPlayerControl getMediaControl() {
        return view;
    }

    public void applyTrack(VideoSize size, int dpi) {
        // A null size is ignored; otherwise the size and dpi reach the view only once one exists.
        if (size == null) return;
        if (view != null) {
            view.configure(size, dpi);
        }
    }

    public boolean canPlay(VideoSize videoSize) {
        if (view != null) {
            return view.matchesSize(videoSize);
        }
        return false;
    }

    protected abstract ViewClazz createView(Context context);

    public void setSizeListener(OnVideoSizeCalculatedListener sizeListener) {
        this.sizeListener = sizeListener;
    }

    public interface OnVideoSizeCalculatedListener {
        void onVideoSizeCalculated(VideoSize videoSize);
    }
}
