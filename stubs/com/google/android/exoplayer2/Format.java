// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.Format): the description of one track
// (the fields the app reads).
package com.google.android.exoplayer2;

public final class Format {

    public static final int NO_VALUE = -1;

    public String id;
    public String sampleMimeType;
    public String language;
    public int bitrate = NO_VALUE;
    public int width = NO_VALUE;
    public int height = NO_VALUE;
    public int channelCount = NO_VALUE;
    public int sampleRate = NO_VALUE;
}
