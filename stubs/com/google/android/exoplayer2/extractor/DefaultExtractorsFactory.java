// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.extractor.DefaultExtractorsFactory): the
// default container extractors (the stand-in extracts nothing).
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {

    public DefaultExtractorsFactory() {
    }
}
