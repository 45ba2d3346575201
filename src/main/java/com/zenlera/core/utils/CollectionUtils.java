/*
 * Null-safe emptiness check: a null collection counts as empty.
 */
package com.zenlera.core.utils;

import java.util.Collection;

public class CollectionUtils {
    public static <T> boolean isNullOrEmpty(final Collection<T> c) {
        return c == null || c.isEmpty();
    }
}
