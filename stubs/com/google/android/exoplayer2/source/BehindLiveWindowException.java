// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.source.BehindLiveWindowException): the
// source error raised when playback has fallen behind a live stream's window.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public final class BehindLiveWindowException extends IOException {

    public BehindLiveWindowException() {
        super();
    }
}
