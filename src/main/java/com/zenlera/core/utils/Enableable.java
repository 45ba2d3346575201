/*
 * Contract for objects that report whether they are currently enabled.
 */
package com.zenlera.core.utils;

public interface Enableable {
    boolean isEnabled();
}
