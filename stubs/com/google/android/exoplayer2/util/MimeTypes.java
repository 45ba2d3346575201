// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.util.MimeTypes): tells video from audio
// MIME types by their top-level type.
package com.google.android.exoplayer2.util;

public final class MimeTypes {

    private MimeTypes() {
    }

    public static boolean isVideo(String mimeType) {
        return "video".equals(getTopLevelType(mimeType));
    }

    public static boolean isAudio(String mimeType) {
        return "audio".equals(getTopLevelType(mimeType));
    }

    private static String getTopLevelType(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        int indexOfSlash = mimeType.indexOf('/');
        return indexOfSlash == -1 ? null : mimeType.substring(0, indexOfSlash);
    }
}
