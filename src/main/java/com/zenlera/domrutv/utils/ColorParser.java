package com.zenlera.domrutv.utils;

import android.nfc.FormatException;

/**
 * Same formats as AppUtils.ColorParser.parseColor; a string in none of them throws
 * IllegalArgumentException, as Color.parseColor does for bad hex.
 */
public class ColorParser {

    public static int parse(String color) {
        try {
            return AppUtils.ColorParser.parseColor(color);
        } catch (FormatException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
