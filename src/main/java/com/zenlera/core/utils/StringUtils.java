/*
 * Null-safe emptiness check: true for null or zero-length text, while whitespace-only text such as
 * " " counts as non-empty.
 */
package com.zenlera.core.utils;

public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
