// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.RendererCapabilities): the support
// levels the track dialog compares with.
package com.google.android.exoplayer2;

public interface RendererCapabilities {

    int FORMAT_HANDLED = 4;

    int ADAPTIVE_SEAMLESS = 16;
    int ADAPTIVE_NOT_SUPPORTED = 0;
}
