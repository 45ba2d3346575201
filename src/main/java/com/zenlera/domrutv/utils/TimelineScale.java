/*
 * Converts between timeline durations and pixel widths using one static zoom factor shared across
 * the process. The factor starts at Standard's 20 and changes only through setFactor. With factor
 * 20, 90 minutes map to 30 pixels through minutesToPixels.
 */
package com.zenlera.domrutv.utils;

public class TimelineScale {
    private static int factor = Zoom.Standard.getFactor();

    public static int getFactor() {
        return factor;
    }

    public static void setFactor(int value) {
        factor = value;
    }

    public enum Zoom {
        Min(5),
        Standard(20),
        Max(70);

        private int factor;

        Zoom(int factor) {
            this.factor = factor;
        }

        public int getFactor() {
            return factor;
        }

        /**
         * Returns the ordinal of the constant with that factor, so 20 gives 1, and returns -1 for
         * values not listed.
         */
        public static int getIndexByValue(int factor) {
            for (Zoom e : Zoom.values()) {
                if (e.getFactor() == factor) {
                    return e.ordinal();
                }
            }
            return -1;
        }
    }

    public static long calculateDuration(int width, float scale) {
        // Inverse of the pixel mapping with an extra scale divisor, rounded half up. Width 300,
        // scale 1 and factor 20 give 300 * 60 / 1 / 20 = 900.
        return (long) (width * 60 / scale / factor + 0.5F);
    }

    public static float durationToPixels(long duration) {
        return (1f * duration * factor) / 60f;
    }

    public static float minutesToPixels(float minutes) {
        return (factor * minutes) / 60f;
    }
}
