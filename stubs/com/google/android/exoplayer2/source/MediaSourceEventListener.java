// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.source.MediaSourceEventListener): the
// listener type BaseMediaSource.addEventListener takes (the stand-in sources load nothing, so it is
// never called).
package com.google.android.exoplayer2.source;

public interface MediaSourceEventListener {
}
