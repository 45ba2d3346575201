package com.zenlera.core.api.sync;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * Local queue storage.
 *
 * Supports basic operations required for routing in storage: put, count, get page and delete page.
 */
public interface Storage<T> {
    Completable put(List<T> data);

    /**
     * Flush commands derive their page count from this.
     */
    Single<Integer> count();

    /**
     * Takes no offset. Flushing relies on delete removing the returned items.
     */
    Single<List<T>> getPage(int items);

    /**
     * Receives the same list getPage returned, after upload has succeeded.
     */
    Completable delete(List<T> page);
}
