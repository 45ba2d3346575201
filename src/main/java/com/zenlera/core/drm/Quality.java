/*
 * Describes one playback quality by width, height, bitrate and a resolution class. The three-int
 * constructor picks the class from the height, the bitrate-only one marks it UNKNOWN with sizes of
 * -2, and AUTO is a fixed entry with zero sizes. Ordering compares classes by enum declaration
 * order, then by bitrate.
 */
package com.zenlera.core.drm;

import org.parceler.Parcel;

@Parcel
public class Quality implements Comparable<Quality> {
    public enum QualityType {
        /**
         * Declaration order is the sort order used by compareTo, from AUTO first through UHD4K to
         * UNKNOWN last.
         */
        AUTO(-1, -1), P240(426, 240), P360(640, 360), P480(854, 480),
        P720(1280, 720), P1080(1920, 1080), UHD4K(3840, 2160), UNKNOWN(-2, -2);

        public final int width;
        public final int height;

        QualityType(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Shared constant; being the lowest class, it sorts before every other quality.
     */
    public static final Quality AUTO = new Quality(0, 0, 0, QualityType.AUTO);

    int width;
    int height;
    int bitrate;
    QualityType type;

    public Quality(int width, int height, int bitrate) {
        this(width, height, bitrate, getType(height));
    }

    public Quality(int bitrate) {
        this(QualityType.UNKNOWN.width, QualityType.UNKNOWN.height, bitrate, QualityType.UNKNOWN);
    }

    private Quality(int width, int height, int bitrate, QualityType type) {
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.type = type;
    }

    @Override
    public int compareTo(Quality quality) {
        // Two UNKNOWN qualities compare by bitrate alone; an UNKNOWN against any other class falls
        // through to the ordinal comparison and sorts last.
        if (QualityType.UNKNOWN.equals(type) && QualityType.UNKNOWN.equals(quality.getType())) {
            return bitrate - quality.bitrate;
        }

        // For example, P720 against P480 gives 4 - 3 = 1, so the 720p quality sorts after the 480p
        // one whatever the bitrates.
        int result = type.ordinal() - quality.type.ordinal();
        if (result != 0) {
            return result;
        }

        result = bitrate - quality.bitrate;
        return result;
    }

    public QualityType getType() {
        return type;
    }

    private static QualityType getType(int height) {
        // Heights map to bands, for example 720 falls in 670 to 999 and gives P720, while 1080
        // gives P1080; zero or negative heights give UNKNOWN.
        if (height > 0 && height < 330) {
            return QualityType.P240;
        } else if (height >= 330 && height < 450) {
            return QualityType.P360;
        } else if (height >= 450 && height < 670) {
            return QualityType.P480;
        } else if (height >= 670 && height < 1000) {
            return QualityType.P720;
        } else if (height >= 1000 && height < 1500) {
            return QualityType.P1080;
        } else if (height >= 1500) {
            return QualityType.UHD4K;
        }
        return QualityType.UNKNOWN;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getBitrate() {
        return bitrate;
    }

}
