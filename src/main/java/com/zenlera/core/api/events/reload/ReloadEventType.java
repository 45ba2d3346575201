package com.zenlera.core.api.events.reload;

/**
 * Types of the available reload events.
 */

public enum ReloadEventType {
    /**
     * Each constant is returned by exactly one BaseReloadEvent subclass.
     */
    AUTH,
    FAVORITE,
    PURCHASE,
    VIEW_STATUS, MULTISCREEN
}
