// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.upstream.TransferListener): listens to a
// data source's transfers; the app hands none in.
package com.google.android.exoplayer2.upstream;

public interface TransferListener {
}
