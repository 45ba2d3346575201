/*
 * Converts client items to the storage type and writes them with a single put. Conversion runs
 * lazily on the computation scheduler once execute's result is subscribed, and both conversion and
 * storage errors are wrapped with tags built from toString.
 */
package com.zenlera.core.api.sync;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import java.util.List;

/**
 * This command just adds some new items from the client into the storage.
 *
 * It also transforms items to the local storage type.
 */
class PutCommand<ItemT, StorageT> extends SyncCommand {
    private final List<? extends ItemT> items;
    private final Storage<StorageT> storage;
    private final Converter<ItemT, StorageT, ?> converter;

    public PutCommand(List<? extends ItemT> items,
                      Storage<StorageT> storage,
                      Converter<ItemT, StorageT, ?> converter) {
        this.items = items;
        this.storage = storage;
        this.converter = converter;
    }

    @Override
    public Completable execute() {
        // An empty list completes at once without touching the converter or storage.
        if (items.size() > 0) {
            return Single.fromCallable(this::convertItems)
                .compose(singleTransformer(this.toString() + ", map to storage type"))
                .subscribeOn(Schedulers.computation())
                .flatMapCompletable(this::putToStorage);
        } else {
            return Completable.complete();
        }
    }

    private List convertItems() throws Exception {
        //noinspection unchecked
        return com.annimon.stream.Stream.of(items)
            .map(converter::toStorage)
            .toList();
    }

    private CompletableSource putToStorage(List storedItems) throws Exception {
        return storage
            .put(storedItems)
            .compose(completableTransformer(this.toString() + ", storage.put"));
    }

    @Override
    public String toString() {
        // The item count in the tag identifies the batch in logs, for example "PutCommand[3],
        // storage.put".
        return "PutCommand[" + items.size() + "]";
    }
}
