/*
 * Wraps a PortedExoVideoView behind the EngineView contract, forwarding the source URI and
 * playback listeners to it. mView stays null until initInLayout builds a fresh view, and until
 * then every forwarding call is silently dropped. Because initInLayout replaces mView, listeners
 * set earlier stay on the old view and must be set again afterwards.
 */
package com.zenlera.domrutv.ui.exo;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.FrameLayout;

import com.zenlera.core.drm.EngineView;

public class ExoEngineView extends EngineView<PortedExoVideoView> {
    @Override
    protected PortedExoVideoView initView(Context ctx) {
        return new PortedExoVideoView(ctx);
    }

    @Override
    public void setVideo(String uri, String contentId) {
        // contentId is ignored; only the URI string is parsed and handed to the view.
        if (mView != null)
            mView.setVideoURI(Uri.parse(uri));
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
        if (mView != null)
            mView.setOnErrorListener(onErrorListener);
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mView != null)
            mView.setOnCompletionListener(onCompletionListener);
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
        if (mView != null)
            mView.setOnPreparedListener(onPreparedListener);
    }

    @Override
    public void setOnSeekCompleteListener(Runnable onSeekCompleteListener) {
        if (mView != null)
            mView.setOnSeekCompleteListener(onSeekCompleteListener);
    }

    @Override
    public void stopPlayback() {
        if (mView != null)
            mView.stopPlayback();
    }

    @Override
    public void initInLayout(FrameLayout container) {
        // The old view is stopped before mView is overwritten, so its playback does not keep
        // running once it is unreachable.
        stopPlayback();
        container.removeAllViews();
        mView = initView(container.getContext());
        mView.initInLayout(container);
    }
}
