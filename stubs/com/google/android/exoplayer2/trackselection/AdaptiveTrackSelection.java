// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection):
// only its Factory, which the app hands to DefaultTrackSelector and its track dialog.
package com.google.android.exoplayer2.trackselection;

public class AdaptiveTrackSelection {

    public static final class Factory implements TrackSelection.Factory {

        public Factory() {
        }
    }
}
