package com.zenlera.core.api.registration;

/**
 * isEnabled gates registering. Each flush kind is checked on its own.
 */
public interface FlushPolicy {
    /**
     * Check if this registrator is enabled
     * @return true means it's enabled
     */
    boolean isEnabled();

    /**
     * @return true if allowed to perform soft flush
     */
    boolean canSoftFlush();

    /**
     * @return true if allowed to perform hard flush
     */
    boolean canHardFlush();
}
