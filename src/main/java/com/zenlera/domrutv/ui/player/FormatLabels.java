/*
 * Builds a one-line, human-readable description of an ExoPlayer Format for track lists. The fields
 * shown depend on whether the sample MIME type is video, audio or something else. Each field
 * helper returns an empty string when its data is missing, and joinLabels drops empty parts so no
 * stray separators appear.
 */
package com.zenlera.domrutv.ui.player;

import android.text.TextUtils;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.MimeTypes;

import java.util.Locale;

final class FormatLabels {

    /**
     * Video example: 1280x720 at 2500000 bit/s, id "1", MIME "video/avc", gives "1280x720,
     * 2.50Mbit, id:1, video/avc". When every part is empty the result is "unknown".
     */
    public static String describe(Format format) {
        String label;
        if (MimeTypes.isVideo(format.sampleMimeType)) {
            label = joinLabels(
                joinLabels(
                    joinLabels(
                        videoLabel(format),
                        bitrateLabel(format)
                    ), idLabel(format)
                ), mimeLabel(format)
            );
        } else if (MimeTypes.isAudio(format.sampleMimeType)) {
            label = joinLabels(
                joinLabels(
                    joinLabels(
                        joinLabels(
                            languageLabel(format),
                            audioLabel(format)
                        ), bitrateLabel(format)
                    ), idLabel(format)
                ), mimeLabel(format)
            );
        } else {
            label = joinLabels(
                joinLabels(
                    joinLabels(
                        languageLabel(format),
                        bitrateLabel(format)
                    ), idLabel(format)
                ), mimeLabel(format)
            );
        }

        return label.length() == 0 ? "unknown" : label;
    }

    private static String videoLabel(Format format) {
        return format.width != Format.NO_VALUE && format.height != Format.NO_VALUE
            ? format.width + "x" + format.height
            : "";
    }

    private static String audioLabel(Format format) {
        return format.channelCount != Format.NO_VALUE && format.sampleRate != Format.NO_VALUE
            ? format.channelCount + "ch, " + format.sampleRate + "Hz"
            : "";
    }

    /**
     * An undetermined language code ("und") is treated as no language.
     */
    private static String languageLabel(Format format) {
        return !TextUtils.isEmpty(format.language) && !"und".equals(format.language)
            ? format.language
            : "";
    }

    private static String bitrateLabel(Format format) {
        // Divides bits per second by one million and prints two decimals in US locale, so 2500000
        // gives "2.50Mbit" regardless of the device's decimal separator.
        return format.bitrate == Format.NO_VALUE ? "" : String.format(Locale.US, "%.2fMbit", format.bitrate / 1000000f);
    }

    private static String mimeLabel(Format format) {
        return format.sampleMimeType == null ? "" : format.sampleMimeType;
    }

    private static String idLabel(Format format) {
        return format.id == null ? "" : "id:" + format.id;
    }

    /**
     * Adds the ", " separator only when both sides are non-empty: ("", "x") gives "x", and ("a",
     * "b") gives "a, b".
     */
    private static String joinLabels(String first, String second) {
        if (first.length() == 0) {
            return second;
        } else if (second.length() == 0) {
            return first;
        } else {
            return first + ", " + second;
        }
    }
}
