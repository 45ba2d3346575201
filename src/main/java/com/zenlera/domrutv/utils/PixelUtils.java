/*
 * Converts between time and horizontal pixels using a shared factor measured in dp per minute.
 * mPixelFactor is static, so setPixelFactor changes every later conversion, and it is not
 * range-checked. Example: with factor 19, 120 s maps to 19*120/60 = 38 dp.
 */
package com.zenlera.domrutv.utils;

public class PixelUtils {

    public static final int MAX_PIXEL_FACTOR = 70;
    public static final int MIN_PIXEL_FACTOR = 5;
    public static final int STANDARD_PIXEL_FACTOR = 19;

    private static int mPixelFactor = PixelFactor.Standard.getFactor();

    public static void setPixelFactor(int pixelFactor) {
        PixelUtils.mPixelFactor = pixelFactor;
    }

    public static int getPixelFactor() {
        return mPixelFactor;
    }

    /**
     * Divides by density to get dp, then scales by 60 over the factor. Example: 57 px at density
     * 1.5 gives 2280 / 1.5 = 1520, and 1520 / 19 = 80 s.
     */
    public static long pixelsToSeconds(int pixels, float density) {
        return (long) (((pixels * 60) / density) / mPixelFactor);
    }

    public static int secondsToDensityIndependantPixels(long seconds) {
        // Integer division truncates: 30 s at factor 19 gives 570/60 = 9 dp.
        return (int) ((mPixelFactor * seconds) / 60);
    }

    public static float pixelsPerSeconds(float density) {
        return (mPixelFactor * density) / 60;
    }


    public enum PixelFactor {

        Min(5),
        Standard(19),
        Max(70);

        private int factor;

        private PixelFactor(int factor) {
            this.factor = factor;
        }

        public int getFactor() {
            return factor;
        }

        /**
         * Returns the ordinal, 0 to 2, for a matching factor (19 gives 1), or -1 when no constant
         * matches.
         */
        public static int getIndexByValue(int value) {
            for (PixelFactor f : PixelFactor.values()) {
                if (f.getFactor() == value)
                    return f.ordinal();
            }
            return -1;
        }
    }
}
