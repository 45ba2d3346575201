package com.zenlera.domrutv.ui.player;

import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Shows the player's state and position in a text view, refreshed once a second between start
 * and stop.
 */
public class DebugHelper implements Player.EventListener, Runnable {
    private static final int REFRESH_INTERVAL_MS = 1000;

    private SimpleExoPlayer player;
    private TextView textView;

    public DebugHelper(SimpleExoPlayer player, TextView textView) {
        this.player = player;
        this.textView = textView;
    }

    public void start() {
        player.addListener(this);
        updateAndPost();
    }

    public void stop() {
        player.removeListener(this);
        textView.removeCallbacks(this);
    }

    public void release() {
        player = null;
        textView = null;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        updateAndPost();
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        updateAndPost();
    }

    @Override
    public void run() {
        updateAndPost();
    }

    private void updateAndPost() {
        textView.setText("playWhenReady:" + player.getPlayWhenReady()
                + " playbackState:" + player.getPlaybackState()
                + " window:" + player.getCurrentWindowIndex()
                + " position:" + player.getCurrentPosition());
        textView.removeCallbacks(this);
        textView.postDelayed(this, REFRESH_INTERVAL_MS);
    }
}
