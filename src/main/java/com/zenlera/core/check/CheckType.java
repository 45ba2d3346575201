/*
 * Kinds of check; each has its own CheckSignal, and its toString name tags each CheckResult.
 */
package com.zenlera.core.check;

public enum CheckType {
    PARENT_CONTROL,
    DEVICE_BIND,
    DEVICE_AUTO_BIND,
    LOGIN,
    CATCHUP,
    MULTISCREEN,
    CHANNEL_PACKAGE,
    SERIAL
}
