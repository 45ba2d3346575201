/*
 * Two-sided test: whether an item matches and whether it is excluded.
 */
package com.zenlera.core.utils;

public interface ItemPredicate {
    boolean matches(Object item);
    boolean excludes(Object item);
}
