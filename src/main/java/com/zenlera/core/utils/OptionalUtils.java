/*
 * Unwraps a Stream-library Optional, returning null when it is empty.
 */
package com.zenlera.core.utils;

public class OptionalUtils {
    public static <T> T orNull(com.annimon.stream.Optional<T> optional) {
        return optional.isPresent() ? optional.get() : null;
    }
}
