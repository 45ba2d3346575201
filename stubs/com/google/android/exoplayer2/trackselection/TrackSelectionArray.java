// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.trackselection.TrackSelectionArray):
// the selections of all renderers (an entry is null where a renderer has none).
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {

    private final TrackSelection[] trackSelections;

    public TrackSelectionArray(TrackSelection... trackSelections) {
        this.trackSelections = trackSelections;
    }

    public TrackSelection[] getAll() {
        return trackSelections.clone();
    }
}
