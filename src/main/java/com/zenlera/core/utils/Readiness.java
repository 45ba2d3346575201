package com.zenlera.core.utils;

/**
 * Implemented by objects that can report whether they are ready.
 */
public interface Readiness {
    public boolean isReady();

    /**
     * The content callers ask the same question as isAdult.
     */
    default boolean isAdult() {
        return isReady();
    }
}
