// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.trackselection.TrackSelector): the type
// ExoPlayerFactory takes; it picks the tracks the player's renderers play.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
