// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.upstream.DataSource): a source of media
// data, and the factory type media sources are built with.
package com.google.android.exoplayer2.upstream;

public interface DataSource {

    interface Factory {
    }
}
