// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.extractor.ExtractorsFactory): the type
// ExtractorMediaSource.Factory.setExtractorsFactory takes.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
