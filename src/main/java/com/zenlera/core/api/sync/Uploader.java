package com.zenlera.core.api.sync;

import io.reactivex.Completable;

import java.util.List;

/**
 * Uploads prepared data to remote repository.
 *
 * Returns completable for determining when the upload of all items is finished.
 * Errors are logged by the queue.
 */
public interface Uploader<T> {
    /**
     * An error keeps the batch in storage, because it is deleted only after this completes.
     */
    Completable upload(List<T> data);
}
