// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.trackselection.TrackSelection): a
// selection of tracks of one group, and the factory type the track selector is built with.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Format;

public interface TrackSelection {

    interface Factory {
    }

    Format getSelectedFormat();
}
