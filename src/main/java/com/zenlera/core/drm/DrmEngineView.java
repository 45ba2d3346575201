/*
 * Plays a URL through a VideoView built for the EngineView base: initView creates the view, and
 * each override forwards to it only once initInLayout has set mView, silently dropping calls made
 * before that.
 */
package com.zenlera.core.drm;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.VideoView;

public class DrmEngineView extends EngineView<VideoView>{
    @Override
    protected VideoView initView(Context ctx) {
        return new VideoView(ctx);
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
        if(mView != null) mView.setOnErrorListener(onErrorListener);
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        if(mView != null) mView.setOnCompletionListener(onCompletionListener);
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
        if(mView != null) mView.setOnPreparedListener(onPreparedListener);
    }

    @Override
    public void setVideo(String url, String rightInfo) {
        // Only the URL is used here; it is parsed into a Uri and handed to the VideoView.
        if(mView != null) mView.setVideoURI(Uri.parse(url));
    }

    @Override
    public void stopPlayback() {
        if(mView != null) mView.stopPlayback();
    }
}
