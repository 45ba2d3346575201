// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.source.TrackGroupArray): the track
// groups of a renderer or of a whole source.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {

    public final int length;

    private final TrackGroup[] trackGroups;

    public TrackGroupArray(TrackGroup... trackGroups) {
        this.trackGroups = trackGroups;
        this.length = trackGroups.length;
    }

    public TrackGroup get(int index) {
        return trackGroups[index];
    }
}
