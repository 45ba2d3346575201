// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.Timeline): passed to
// Player.EventListener.onTimelineChanged; the app reads nothing from it.
package com.google.android.exoplayer2;

public abstract class Timeline {
}
