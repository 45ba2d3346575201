package com.zenlera.core.api.dal;

import android.support.annotation.NonNull;

import com.zenlera.core.TzManager;
import com.zenlera.core.utils.cache.ICache;
import com.zenlera.core.utils.platform.Logger;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;

import org.nustaq.serialization.FSTConfiguration;

import rx.Observable;

/**
 * Repository that keeps its data in memory and in a disk cache in addition to the network.
 *
 * @param <DataType> type of the cached data
 */
public abstract class CachedRepository<DataType> extends Repository<DataType> {

    private static final String LOG_TAG = "CachedRepository";

    // metadata fields
    protected long mVersion = 1;
    private final String ENTRY_VERSION = "version";

    protected long receivedTime = 0l;
    private final String ENTRY_RECEIVED_TIME = "rt";

    private static FSTConfiguration conf = FSTConfiguration.createAndroidDefaultConfiguration();

    public String getCacheEntryName() {
        if (cacheEntryName != null) return cacheEntryName;
        // Computed once, e.g. CategoriesRepository_CategoriesList; renaming either class changes
        // the key, so entries written under the old name are no longer read.
        cacheEntryName = getClass().getSimpleName() + "_" + getDataClass().getSimpleName();
        return cacheEntryName;
    }

    private String cacheEntryName;

    protected ICache cache;

    public CachedRepository(ICache cache) {
        this.cache = cache;
    }

    private Observable<DataType> disk() {
        return Observable.<DataType>create(subscriber -> {
            // readFromCache yields null when the entry or its metadata is missing, its version differs
            // from mVersion or the disk read fails, so null can be emitted and passed to setMem.
            subscriber.onNext(readFromCache());
            subscriber.onCompleted();
        })
                .doOnNext(data -> setMem(data))
                .compose(this.logSource("DISK"));
    }

    /**
     * Wiping cache as well
     */
    @Override
    public void invalidate() {
        super.invalidate();
        Logger.v(getClass().getSimpleName(), "Wiping cache...");
        cache.remove(getCacheEntryName());
    }

    @Override
    @NonNull
    protected Observable<DataType> combinedSources() {
        // Concat subscribes to each source only after the previous one completes: memory, then
        // disk, then network. Reordering changes which source is consulted first.
        return Observable.concat(memory(), disk(), network());
    }

    @Override
    public Observable<DataType> network() {
        // Only network results are written to disk; memory and disk hits are not cached again.
        return super.network()
                .doOnNext(data -> cacheOnDisk(data));
    }

    /**
     * Serializes data and stores it in the cache together with its metadata
     *
     * @param data data to cache
     */
    protected void cacheOnDisk(DataType data) {
        try {
            byte[] dataAsBytes = conf.asByteArray(data);
            // Stored in seconds, e.g. 1700000000123 ms becomes 1700000000; set before getMetadata
            // so the saved metadata carries this time.
            receivedTime = TzManager.adjustedTime() / 1000;
            cache.put(getCacheEntryName(), dataAsBytes, getMetadata());
        } catch (IOException e) {
            Logger.w(LOG_TAG, "caching error", e);
        }
    }

    private DataType readFromCache() {
        DataType data = null;

        try {
            //try to load array of bytes from cache
            byte[] dataBytes = cache.getBytes(getCacheEntryName());
            //and read metadata
            HashMap metadata = (HashMap) cache.getMetadata(getCacheEntryName());

            if (dataBytes != null && metadata != null
                    && Long.valueOf(mVersion).equals(metadata.get(ENTRY_VERSION))) {
                //if success - apply metadata and deserialize data
                setMetadata(metadata);
                data = (DataType) conf.asObject(dataBytes);
            }
        } catch (IOException e) {
            //no access to disk
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Returns class which represents DataType. For now it's used only for creating proper
     * entryName
     *
     * @return data class
     */
    protected abstract Class<DataType> getDataClass();

    protected HashMap<String, Long> getMetadata() {
        HashMap<String, Long> metadata = new HashMap<>();
        metadata.put(ENTRY_VERSION, mVersion);
        metadata.put(ENTRY_RECEIVED_TIME, receivedTime);
        return metadata;
    }

    protected void setMetadata(HashMap<String, ? extends Serializable> metadata) {
        // Missing keys leave the current values unchanged; the casts expect Long values.
        if (metadata.containsKey(ENTRY_VERSION)) {
            mVersion = (Long) metadata.get(ENTRY_VERSION);
        }
        if (metadata.containsKey(ENTRY_RECEIVED_TIME)) {
            receivedTime = (Long) metadata.get(ENTRY_RECEIVED_TIME);
        }
    }

}
