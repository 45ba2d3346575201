// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.metadata.MetadataOutput): the listener
// type SimpleExoPlayer.addMetadataOutput takes (the stand-in player has no metadata to give it).
package com.google.android.exoplayer2.metadata;

public interface MetadataOutput {

    void onMetadata(Metadata metadata);
}
