/*
 * Base for a player view that is both a SurfaceView and a MediaPlayerControl. initInLayout stops
 * any current playback, clears the FrameLayout, builds the view through the subclass's initView
 * and adds it full-size and centred. Until that call mView is null, so listeners and the
 * controller take effect only when set afterwards, and each new initInLayout drops listeners set
 * on the previous view.
 */
package com.zenlera.core.drm;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;

public abstract class EngineView<ViewClazz extends SurfaceView & MediaController.MediaPlayerControl> {
    /**
     * Null until initInLayout; replaced by a fresh view on each later call.
     */
    protected ViewClazz mView = null;

    abstract protected ViewClazz initView(Context ctx);

    abstract public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener);

    abstract public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener);

    abstract public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener);

    abstract public void setVideo(String url, String rightInfo);

    abstract public void stopPlayback();

    public void setOnTouchListener(View.OnTouchListener listener) {
        if(mView != null) mView.setOnTouchListener(listener);
    }

    public void setOnSeekCompleteListener(Runnable run) {

    }

    public void initInLayout(FrameLayout layout) {
        stopPlayback();
        layout.removeAllViews();
        mView = initView(layout.getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        layout.addView(mView, lp);
    }

    public ViewClazz getView() {
        return mView;
    }

    public MediaController.MediaPlayerControl getController() {
        // The type bound guarantees this cast holds; returns null before initInLayout.
        return (MediaController.MediaPlayerControl) mView;
    }

}
