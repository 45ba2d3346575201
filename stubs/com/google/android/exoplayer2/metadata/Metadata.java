// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.metadata.Metadata): the entries of a
// metadata packet; EventLogger logs their count.
package com.google.android.exoplayer2.metadata;

public final class Metadata {

    private final Object[] entries;

    public Metadata(Object... entries) {
        this.entries = entries;
    }

    public int length() {
        return entries.length;
    }
}
