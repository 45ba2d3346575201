/*
 * Adapts BasePlayer to a view that is both an Android View and a VideoPlayer, passing playback
 * calls and MediaPlayer-style listeners on to the inherited view field. Most of these methods do
 * nothing while view is null. attachTo installs a fresh view from createView, and setSizeListener
 * uses view without a check, so attachTo must come first. After stop, a connectivity watcher calls
 * isReady on the view from the main thread once the network is back, until reset or the next stop
 * disposes it.
 */
package com.zenlera.domrutv.ui.player;

import android.media.MediaPlayer;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import com.zenlera.core.drm.BasePlayer;
import com.zenlera.core.drm.Track;
import com.zenlera.core.utils.PlaybackKind;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.core.utils.network.NetworkStatus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public abstract class AbstractPlayer<ViewClazz extends View & VideoPlayer> extends BasePlayer<ViewClazz> {

    /**
     * Factory that returns a BasicPlayerDelegate typed as a plain BasePlayer, so callers never
     * name the view type.
     */
    public static BasePlayer create() {
        return new BasicPlayerDelegate();
    }

    AbstractPlayer() {
    }


    @Override
    public void open(String path, PlaybackKind kindOfPlayback) {
        if (view != null) {
            view.load(Uri.parse(path), kindOfPlayback);
        }
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
        if (view != null) {
            view.setOnErrorListener(onErrorListener);
        }
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener completionListener) {
        if (view != null) {
            view.setOnCompletionListener(completionListener);
        }
    }

    @Override
    public   void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
        if (view != null) {
            view.setOnPreparedListener(onPreparedListener);
        }
    }

    @Override
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener bufferUpdateListener) {
        if (view != null){
            view.setOnBufferingUpdateListener(bufferUpdateListener);
        }
    }


    @Override
    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        if (sizeListener != null) {
            sizeListener.onVideoSizeCalculated(view.getVideoSize());
        }
    }

    /**
     * The runnable becomes the view's seek-complete listener, which PlayerView stores as the
     * engine's ready callback.
     */
    @Override
    public void runWhenReady(Runnable runnable) {
        if (view != null) {
            view.setOnSeekCompleteListener(runnable);
        }
    }

    @Override
    public void release() {
        if (view != null) {
            view.stop();
        }
    }

    @Override
    public void setTrack(Track track) {
        // A null track is dropped silently and never reaches the view.
        if (view != null && track != null) {
            view.setTrack(track);
        }
    }

    @Override
    public void seekTo(int position) {
        if (view != null) {
            view.setVolume(position);
        }
    }

    /**
     * Watcher started by stop; at most one is live, because both stop and reset dispose the
     * previous one first.
     */
    private Disposable networkSubscription;


    @Override
    public void reset() {
        if (networkSubscription != null && !networkSubscription.isDisposed()) {
            networkSubscription.dispose();
        }
        if (view != null) {
            view.reset();
        }
        super.reset();
    }


    @Override
    public void stop() {
        super.stop();
        // Captured now, while the caller of stop is still on the stack, so a later recovery error
        // is logged against that caller and not the Rx callback.
        final CallSite callSite = CallSite.captureSkipping(1);
        // Watch for the network coming back and try to recover playback on the main thread
        if (networkSubscription != null && !networkSubscription.isDisposed()) {
            networkSubscription.dispose();
        }
        // Only UNKNOWN and DISCONNECTED are filtered out, so any other state, CONNECTING included,
        // reaches onNetworkChanged, which runs on the main thread because it touches the view.
        networkSubscription = NetworkStatus
                .getConnectable()
                .filter(info -> !isDisconnected(info))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onNetworkChanged,
                        e -> logRecoveryError(callSite, e));
    }


    private static boolean isDisconnected(com.github.pwittchen.reactivenetwork.library.rx2.Connectivity info) throws Exception {
        return info.state() == NetworkInfo.State.UNKNOWN || info.state() == NetworkInfo.State.DISCONNECTED;
    }

    private void onNetworkChanged(com.github.pwittchen.reactivenetwork.library.rx2.Connectivity event) throws Exception {
        // The boolean from isReady is discarded; the call is made for its side effect, which in
        // PlayerView is engine.tryRecover.
        view.isReady();
    }

    private static void logRecoveryError(CallSite callSite, Throwable throwable) throws Exception {
        Logger.tag("Exo2EngineView").errorWithThrowable(callSite, throwable, " network available, playback recovery failed");
    }

    @Override
    public void attachTo(FrameLayout container) {
        // The current view is stopped before the assignment below overwrites the only reference to
        // it.
        release();
        container.removeAllViews();
        view = createView(container.getContext());
        view.attachToContainer(container);
    }

    @Override
    public void setSizeListener(OnVideoSizeCalculatedListener sizeListener) {
        super.setSizeListener(sizeListener);
        view.setVideoSizeCalculateListener(sizeListener);
    }


}
