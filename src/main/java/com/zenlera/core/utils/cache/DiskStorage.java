package com.zenlera.core.utils.cache;

import com.zenlera.core.utils.storage2.Storage;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

/**
 * The repositories' Storage on disk, kept in a SimpleDiskCache.
 */
public class DiskStorage implements Storage {

    /**
     * A storage that keeps nothing: loads find no data and saves are dropped.
     */
    public static final DiskStorage NULL_STORAGE = new DiskStorage(SimpleDiskCache.DEV_NULL);

    private final ICache cache;

    private DiskStorage(ICache cache) {
        this.cache = cache;
    }

    public static DiskStorage open(File dir, int appVersion, long maxSize) throws IOException {
        return new DiskStorage(SimpleDiskCache.open(dir, appVersion, maxSize));
    }

    public boolean isValid() {
        return cache.valid();
    }

    @Override
    public void save(String name, byte[] data, Map<String, ? extends Serializable> metadata) throws IOException {
        cache.put(name, data, metadata);
    }

    @Override
    public byte[] load(String key) throws IOException {
        return cache.getBytes(key);
    }

    @Override
    public Map<String, ? extends Serializable> loadMap(String key) throws IOException {
        return cache.getMetadata(key);
    }

    @Override
    public void delete(String key) {
        cache.remove(key);
    }
}
