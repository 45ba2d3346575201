/*
 * Drains stored queue items in batches. It counts stored items, turns the count into a number of
 * pages, then for each page loads batchSize items, converts them to the uploader type, uploads
 * them and deletes them from storage. Every stage wraps its errors with a tag built from toString,
 * and the hard flag set by the two factory methods picks the page-count rule.
 */
package com.zenlera.core.api.sync;

import com.zenlera.core.utils.logging.Logger;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import java.util.List;

/**
 * This command physically performs upload of stored items.
 *
 * It can make soft or hard flush. In first case it only uploads full batches,
 * which means that the last batch of few items is not touched.
 * In second case it uploads all the batches, including the last one if it's partial.
 * Using soft or hard flush is the decision of the caller.
 */
class FlushCommand<StorageT, UploaderT> extends SyncCommand {
    private final String tag;

    private final boolean hard;

    /**
     * Must be positive: zero makes the page count divide by zero and fails the flush.
     */
    private final int batchSize;
    private final Storage<StorageT> storage;
    private final Uploader<UploaderT> uploader;
    private final Converter<?, StorageT, UploaderT> converter;

    private FlushCommand(
        String tag,
        boolean hard,
        int batchSize,
        Storage<StorageT> storage,
        Uploader<UploaderT> uploader,
        Converter<?, StorageT, UploaderT> converter) {
        this.tag = tag;
        this.hard = hard;
        this.batchSize = batchSize;
        this.storage = storage;
        this.uploader = uploader;
        this.converter = converter;
    }

    @Override
    public Completable execute() {
        return countStoredItems()
            .flatMapCompletable(this::flushPageCount);
    }

    private CompletableSource flushPageCount(Integer pageCount) throws Exception {
        return flushPages(pageCount);
    }

    private Single<Integer> countStoredItems() {
        return storage.count()
            .map(this::countPages);
    }

    /**
     * With batchSize 10 and 25 stored items, a soft flush gets 2 pages and a hard one 3; 20 items
     * give 2 either way.
     */
    private Integer countPages(Integer itemCount) throws Exception {
        if (hard) {
            return countPagesRoundedUp(itemCount);
        } else {
            return countFullPages(itemCount);
        }

    }

    private int countFullPages(int itemCount) {
        return itemCount / batchSize;
    }

    private int countPagesRoundedUp(int itemCount) {
        return itemCount / batchSize + (itemCount % batchSize > 0 ? 1 : 0);
    }

    private Completable flushPages(int totalPages) {
        if (totalPages > 0) {
            // concatMap starts the next page only after the previous one completed, which matters
            // because each page re-reads storage; overlapping pages could load the same items
            // twice. An error in any page ends the flush and leaves later items stored.
            return Observable.range(0, totalPages)
                .subscribeOn(Schedulers.computation())
                .concatMap(this::flushPageAt)
                .ignoreElements();
        } else {
            return Completable.complete();
        }
    }

    /**
     * The index is ignored: each page takes whatever getPage(batchSize) returns, relying on the
     * previous page having been deleted.
     */
    private ObservableSource flushPageAt(Integer i) throws Exception {
        return flushStoredItems().toObservable();
    }

    private Completable flushStoredItems() {
        return loadStoredItems()
            .flatMapCompletable(this::flushItems);
    }

    /**
     * Deletion is chained with andThen, so it starts only after the upload completed; a failed
     * upload leaves the batch in storage for a later flush.
     */
    private CompletableSource flushItems(List<StorageT> items) throws Exception {
        return mapToUploaders(items)
            .flatMapCompletable(this::uploadItems)
            .andThen(deleteItems(items));
    }

    private Single<List<StorageT>> loadStoredItems() {
        return storage.getPage(batchSize)
            .compose(singleTransformer(this.toString() + ", storage.get"));
    }

    private Single<List<UploaderT>> mapToUploaders(List<StorageT> storedItems) {
        return Single.fromCallable(() -> convertToUploaderTypes(storedItems))
            .compose(singleTransformer(this.toString() + ", map to uploader type"));
    }

    /**
     * A converter exception escapes this callable and is wrapped by the transformer in
     * mapToUploaders.
     */
    private List<UploaderT> convertToUploaderTypes(List<StorageT> storedItems) throws Exception {
        return com.annimon.stream.Stream.of(storedItems)
            .map(converter::toUploader)
            .toList();
    }

    private Completable uploadItems(List<UploaderT> items) {
        return uploader
            .upload(items)
            .compose(completableTransformer(this.toString() + ", uploader.upload[" + items.size() + "]"))
            .doOnComplete(() -> logUploaded(items));
    }

    private void logUploaded(List items) throws Exception {
        Logger.tag(tag).debug("Uploaded " + items.size() + " items");
    }

    private Completable deleteItems(List<StorageT> items) {
        return storage
            .delete(items)
            .compose(completableTransformer(this.toString() + ", storage.delete[" + items.size() + "]"));
    }

    public static <StorageT, UploaderT> FlushCommand<StorageT, UploaderT> createSoft(
        String tag,
        int batchSize,
        Storage<StorageT> storage,
        Uploader<UploaderT> uploader,
        Converter<?, StorageT, UploaderT> converter
    ) {
        return new FlushCommand<>(tag, false, batchSize, storage, uploader, converter);
    }

    public static <StorageT, UploaderT> FlushCommand<StorageT, UploaderT> createHard(
        String tag,
        int batchSize,
        Storage<StorageT> storage,
        Uploader<UploaderT> uploader,
        Converter<?, StorageT, UploaderT> converter
    ) {
        return new FlushCommand<>(tag, true, batchSize, storage, uploader, converter);
    }

    @Override
    public String toString() {
        // This text prefixes every error tag, for example "FlushCommand(soft), storage.get".
        return "FlushCommand("
            + (hard ? "hard" : "soft")
            + ")";
    }
}
