// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.mediacodec.MediaCodecUtil): only its
// DecoderQueryException, which the player's error handler looks for as a cause.
package com.google.android.exoplayer2.mediacodec;

public final class MediaCodecUtil {

    public static class DecoderQueryException extends Exception {

        public DecoderQueryException(Throwable cause) {
            super(cause);
        }
    }

    private MediaCodecUtil() {
    }
}
