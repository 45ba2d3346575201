package com.zenlera.core.utils.cache;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

/**
 * A byte store keyed by string, where each entry also carries serializable metadata. Reads and
 * writes may throw IOException; remove declares no exception.
 */
public interface ICache {
    /**
     * Checks whether the current cache is usable.
     */
    boolean valid();

    /**
     * Returns the bytes stored in cache for the given key.
     * @param key cache key
     * @return The bytes stored in cache for the given key
     * @throws IOException on read failure
     */
    byte[] getBytes(String key) throws IOException;

    /**
     * @param key cache key
     * @return The metadata stored in cache for the given key
     * @throws IOException on read failure
     */
    Map<String, ? extends Serializable> getMetadata(String key) throws IOException;

    /**
     * Put data to the cache
     * @param key cache key
     * @throws IOException on write failure
     */
    void put(String key, byte[] content, Map<String, ? extends Serializable> meta) throws IOException;

    /**
     * Remove the entry stored for the given key
     */
    void remove(String key);
}
