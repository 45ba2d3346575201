package com.zenlera.core.api.sync;

import com.zenlera.core.api.repository.DefaultSubscriber;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;

import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

/**
 * Queue synchronizer for pushing local changes to the remote repositories.
 *
 * Items are stored first and later uploaded in batches of {@code batchSize} items.
 * Commands are executed one after another.
 *
 * Usage:
 * <li> Pass in all required dependencies: storage, uploader, converters, {@code tag} for logging
 *      and desired number of items for batch processing, as {@code batchSize}
 * <li> Call {@link #putItem(Object)} whenever some items are updated.
 * <li> Call {@link #flushSoft()} or {@link #flushHard()} to schedule flushing operation.
 *
 * For each call of {@code putItem} or {@code flush}, the operation will be queued to execute
 * in the background thread. Once {@code putItem} call is executed, then corresponding {@code items}
 * will be converted and stored for later batched uploading.
 *
 * The difference between {@code flush} methods is the strategy of pushing out the data.
 * Soft flush will push all full batches from the storage. If there are any stored items that
 * didn't form a complete batch, then they are left untouched.
 *
 * Hard flush is similar to the soft one, but it always drains the whole storage.
 * So if there are any stored items that didn't form a complete batch, then the partial batch
 * will be pushed along with all full batches.
 *
 * ItemT - domain type;
 * StorageT - local type;
 * UploaderT - remote type.
 */
public class SyncQueue<ItemT, StorageT, UploaderT> {
    /**
     * Tag passed to the logger for every error this queue reports.
     */
    private final String tag;
    private final Storage<StorageT> storage;
    private final Converter<ItemT, StorageT, UploaderT> converter;

    /**
     * Every command goes through this one stream, so puts and flushes run in the order they were
     * submitted.
     */
    private final io.reactivex.subjects.PublishSubject<SyncCommand> subject;

    /**
     * Each flush command is built once and reused; it re-counts storage on every execute(), so it
     * keeps no state between runs.
     */
    private final FlushCommand<StorageT, UploaderT> softFlush;
    private final FlushCommand<StorageT, UploaderT> hardFlush;

    public SyncQueue(String tag,
                     int batchSize,
                     Storage<StorageT> storage,
                     Uploader<UploaderT> uploader,
                     Converter<ItemT, StorageT, UploaderT> converter) {

        this.tag = tag;
        this.storage = storage;
        this.converter = converter;

        subject = io.reactivex.subjects.PublishSubject.create();

        softFlush = FlushCommand.createSoft(tag, batchSize, storage, uploader, converter);
        hardFlush = FlushCommand.createHard(tag, batchSize, storage, uploader, converter);

        // Subscribed last, after every field above is set.
        subscribeCommands();
    }

    public void putItem(ItemT item) {
        // A one-item list goes down the same path as putItems.
        putItems(Collections.singletonList(item));
    }

    /**
     * The list itself is kept by PutCommand until the command runs in the background, so callers
     * should not change it after this call.
     */
    public void putItems(List<? extends ItemT> items) {
        subject.onNext(new PutCommand<>(items, storage, converter));
    }

    public void flushSoft() {
        subject.onNext(softFlush);
    }

    public void flushHard() {
        subject.onNext(hardFlush);
    }

    /**
     * Starts listening for sync commands.
     */
    private void subscribeCommands() {
        // concatMap starts a command only after the previous one has finished, so a flush never
        // overlaps a put or another flush.
        subject
            .concatMap(command -> command.execute()
                .subscribeOn(Schedulers.computation())
                .doOnError(error -> onCommandError(command, error))
                .onErrorComplete()
                .toObservable())
            .subscribe(new DefaultSubscriber());
    }

    /**
     * Logs errors of failed commands.
     */
    private void onCommandError(SyncCommand command, Throwable error) throws Exception {
        handleError(command, error);
    }

    /**
     * SyncException already carries its own tag and call site. Anything else gets the command's
     * toString() as context.
     */
    private void handleError(SyncCommand command, Throwable error) {
        if (error instanceof SyncException) {
            logSyncException((SyncException) error);
        } else {
            logUnexpectedError(command, error);
        }
    }

    private void logSyncException(SyncException exception) {
        Logger.tag(tag).errorWithThrowable(
            exception.getCallSite(),
            exception.getError(),
            exception.getTag());
    }

    private void logUnexpectedError(SyncCommand command, Throwable error) {
        // Passed to CallSite.captureSkipping, the same depth SyncCommand uses.
        int callDepth = 1;

        Logger.tag(tag).errorWithThrowable(
            CallSite.captureSkipping(callDepth),
            error,
            "Unexpected error at " + command);
    }

}
