// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.PlaybackParameters): passed to
// Player.EventListener.onPlaybackParametersChanged; the app reads nothing from it.
package com.google.android.exoplayer2;

public final class PlaybackParameters {
}
