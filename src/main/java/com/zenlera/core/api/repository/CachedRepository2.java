/*
 * Adds a disk layer to the in-memory repository. combinedSource reads memory, then disk, then
 * network, in that order. Values read from disk are handed to writeData, and every network value
 * is offered to saveToDisk, which stores only values that isValid accepts. Each entry is an
 * FST-serialized blob plus a metadata map holding the format version and the save time, both under
 * one key built from class names. forceRefresh, refresh and wipeMemory bypass or delete the stored
 * entry.
 */
package com.zenlera.core.api.repository;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.annimon.stream.Optional;
import com.zenlera.core.utils.OptionalUtils;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.core.utils.storage2.Storage;

import org.nustaq.serialization.FSTConfiguration;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Repository which additionally keeps its data in a disk cache.
 *
 * @param <DataType> Structured Data model which need to be loaded/cached
 */

public abstract class CachedRepository2<DataType> extends CachedRepository<DataType> {

    private static FSTConfiguration serializer = FSTConfiguration.createAndroidDefaultConfiguration();
    protected Storage storage;

    // stored alongside the cached data as metadata
    private long cacheVersion = 1;
    /**
     * Seconds since the epoch of the last save, or the value restored from the metadata of the
     * last read; it is 0 until either happens.
     */
    private long cacheTime = 0;
    private String cacheKey = null;
    /**
     * While this flag is true, the disk stage emits Optional.empty() instead of reading storage.
     */
    private boolean forceRefresh = false;

    CachedRepository2(Storage storage) {
        this.storage = storage;
    }

    public String getCacheKey() {
        // The key is computed once. For example, for BillingStbRepository it is
        // "com.zenlera.core.api.repository.BillingStbRepository_com.zenlera.core.api.entities.BillingStb$BilingStbList".
        if (cacheKey != null) { return cacheKey; }
        cacheKey = getClass().getName() + "_" + getDataClass().getName();
        return cacheKey;
    }

    /**
     * Clear cache and finally do typical flow
     */
    @Override
    protected void refresh() {
        // The disk entry is removed before the parent refresh, so a disk stage run afterwards
        // finds no stored copy.
        deleteDiskCache();
        super.refresh();
    }

    private Observable<Optional<DataType>> loadFromDisk() {
        Observable<Optional<DataType>> diskSource;
        if(!forceRefresh) {
            // The read runs on the io scheduler, and whatever it emits, including an empty
            // Optional, is passed to writeRestored.
            diskSource = Observable.create(this::emitDiskData)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnNext(this::writeRestored)
                .compose(logTransformer("DISK"));
        } else {
            diskSource = Observable.just(Optional.empty());
        }

        return diskSource;
    }

    private void emitDiskData(ObservableEmitter<Optional<DataType>> ev) throws Exception {
        // This emits even when nothing is stored, because readDiskCache then returns null.
        ev.onNext(Optional.ofNullable(readDiskCache()));
        ev.onComplete();
    }

    @SuppressWarnings("unchecked")
    private void writeRestored(Optional<DataType> optionalVal) throws Exception {
        DataType val = OptionalUtils.orNull(optionalVal);
        // An empty Optional becomes null here, so writeData receives null when the disk held
        // nothing.
        writeData(val);
    }

    public void setForceRefresh(boolean need) {
        // Passing false only lowers the flag and does not refresh; true keeps the disk stage
        // bypassed until false is set.
        forceRefresh = need;
        if(forceRefresh) {
            refresh();
        }
    }

    @Override
    public void wipeMemory() {
        super.wipeMemory();
        deleteDiskCache();
    }

    private void deleteDiskCache() {
        Logger.tag("CachedRepository").info("wiping cache...");
        storage.delete(getCacheKey());
    }

    @Override
    protected Observable<Optional<DataType>> combinedSource() {
        // concat subscribes to each source only after the previous one completes, so the disk is
        // read only once the memory source finishes, and the network is reached only after the
        // disk stage completes.
        return Observable.concat(
            memorySource(),
            loadFromDisk(),
            networkSourceWithDelay());
    }

    @SuppressWarnings("unchecked")
    private void saveFetched(Optional<DataType> value) throws Exception {
        saveToDisk(OptionalUtils.orNull(value));
    }

    @Override
    public Observable<Optional<DataType>> networkSourceWithDelay() {
        return super.networkSourceWithDelay()
                    .doOnNext(this::saveFetched);
    }

    void saveToDisk(DataType actualValue) {

        boolean correctData = isValid(actualValue);
        // emptyData only changes the log text; an empty list that passes isValid is still written.
        boolean emptyData = actualValue == null
                         || (actualValue instanceof List && ((List<?>)actualValue).isEmpty());

        String dataState = correctData ? "actual" : "stale";
        String emptyDataStr = emptyData ? "empty" : "nonempty";
        long nanos = 0;
        Logger.tag("CachedRepository").info("trying to cache " + dataState + " " + emptyDataStr + " data");
        Logger.tag("CachedRepository").debug("" + actualValue);

        if (correctData ) {
            nanos = System.nanoTime();
            try {
                // StackOverflowError is caught as well, because serializing a very deep object
                // graph can exhaust the stack; either failure is logged and not rethrown.
                byte[] bytes = serializer.asByteArray(actualValue);
                cacheTime = System.currentTimeMillis() / 1000L;
                storage.save(getCacheKey(), bytes, buildCacheMeta());
                nanos = System.nanoTime() - nanos;
            } catch (IOException | StackOverflowError e) {
                Logger.tag("CachedRepository").errorWithThrowable(CallSite.capture(), e, "caching error");
            }
            // Integer division truncates, so 2,750,000 ns prints as 2 ms.
            Logger.tag("CachedRepository").debug("data was cached for " + (nanos / 1000000) + " ms.");
        }
    }

    @SuppressWarnings("unchecked")
    private DataType readDiskCache() {
        try {
            byte[] bytes = storage.load(getCacheKey());
            Map map = storage.loadMap(getCacheKey());
            // Both the blob and its metadata map must be present; otherwise the entry counts as
            // absent.
            if (bytes == null || map == null) return null;
            restoreCacheMeta((HashMap<String, ? extends Serializable>) map);
            // Metadata is restored before deserialization, so cacheVersion and cacheTime change
            // even when the blob then fails to decode.
            return (DataType) serializer.asObject(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            Logger.tag("CachedRepository").errorWithThrowable(CallSite.capture(), e, "cache read error");
            deleteDiskCache();
        }

        return null;
    }

    protected abstract Class<DataType> getDataClass();

    private HashMap<String, Long> buildCacheMeta() {
        // The keys "version" and "rt" are the ones restoreCacheMeta reads back.
        HashMap<String, Long> metaData = new HashMap<>();
        metaData.put("version", cacheVersion);
        metaData.put("rt", cacheTime);

        return metaData;
    }

    private void restoreCacheMeta(HashMap<String, ? extends Serializable> storedData) {
        // A missing key keeps the field's current value.
        if (storedData.containsKey("version")) {
            cacheVersion = (Long) storedData.get("version");
        }

        if (storedData.containsKey("rt")) {
            cacheTime = (Long) storedData.get("rt");
        }
    }
}
