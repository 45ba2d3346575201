package com.zenlera.core.api.sync;

/**
 * Mapper from domain data type to the local storage type.
 *
 * Also from the storage type to uploader type.
 * Errors of these conversions are wrapped and logged by the queue.
 */
public interface Converter<ItemT, StorageT, UploaderT> {
    /**
     * Used by PutCommand when items are queued.
     */
    StorageT toStorage(ItemT item);

    /**
     * Used by FlushCommand before each batch is uploaded.
     */
    UploaderT toUploader(StorageT stored);
}
