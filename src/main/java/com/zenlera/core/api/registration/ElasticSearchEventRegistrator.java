/*
 * Queues events and posts them to the search service's logging call on top of the generic
 * EventRegistrator. Each registered Event is serialized to JSON by the converter, stored through
 * ElasticEventDao by the storage adapter, and later read back in pages. The pages are joined into
 * one {"events":[...]} body and sent. The triggers fire on profile or connectivity changes and on
 * a ten-minute timer, and the policy lets both flush kinds run only while AuthService.isFirstRun
 * is true.
 */
package com.zenlera.core.api.registration;

import com.zenlera.core.CoreClient;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.events.Event;
import com.zenlera.core.api.sync.Converter;
import com.zenlera.core.api.sync.Storage;
import com.zenlera.core.api.sync.SyncQueue;
import com.zenlera.core.api.sync.Uploader;
import com.zenlera.core.db.elastic.ElasticEvent;
import com.zenlera.core.db.elastic.ElasticEventDao;
import com.zenlera.core.utils.network.NetworkStatus;
import com.google.gson.Gson;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ElasticSearchEventRegistrator extends EventRegistrator<Event, ElasticEvent, String> {

    /**
     * The registrator and its queue share one tag string, so their log lines can be matched; the
     * base constructor starts both flush subscriptions before this constructor returns.
     */
    public ElasticSearchEventRegistrator(ElasticEventDao dao, AuthService authService) {
        super(
                "ElasticSearchEventRegistrator",
                new ElasticSearchFlushPolicy(authService),
                new SyncQueue<>(
                        "ElasticSearchEventRegistrator",
                        256,
                        new ElasticSearchEventStorageAdapter(dao),
                        new ElasticSearchEventSender(),
                        new ElasticSearchEventConverter()
                ),
                new ElasticSearchFlushTriggers(authService)
        );
    }

    /**
     * The Object overloads required by Converter cast and delegate to the typed methods, so an
     * item that is not an Event or ElasticEvent fails with ClassCastException.
     */
    private static class ElasticSearchEventConverter implements Converter {

        @Override
        public Object toStorage(Object item) {
            return toStorage((Event) item);
        }

        @Override
        public Object toUploader(Object storageItem) {
            return getPayload((ElasticEvent) storageItem);
        }

        public ElasticEvent toStorage(Event item) {
            // A fresh Gson instance serializes the event's non-transient fields; the stored row
            // keeps only this JSON string.
            final String eventJson = new Gson().toJson(item);
            final ElasticEvent dbItem = new ElasticEvent();
            dbItem.setEventJson(eventJson);
            return dbItem;
        }

        public String getPayload(ElasticEvent storageItem) {
            return storageItem.getEventJson();
        }
    }

    /**
     * Joins already-serialized events and posts them in one request: stored {"a":1} and {"b":2}
     * become {"events":[{"a":1},{"b":2}]}, and an empty batch becomes {"events":[]}. Joining runs
     * on the computation scheduler and the request on io.
     */
    private static class ElasticSearchEventSender implements Uploader<String> {

        @Override
        public Completable upload(List<String> batch) {
            return Single.fromCallable(() -> joinEventsJson(batch))
                    .subscribeOn(Schedulers.computation())
                    .flatMapCompletable(ElasticSearchEventSender::sendLoggingEvents);
        }

        /**
         * ignoreElements drops whatever the service emits, so the upload completes when the call
         * completes and fails when it fails.
         */
        private static CompletableSource sendLoggingEvents(String payload) throws Exception {
            return CoreClient
                    .getSearchService()
                    .requestLoggingEvents(payload)
                    .subscribeOn(Schedulers.io())
                    .ignoreElements();
        }

        private static String joinEventsJson(List<String> batch) throws Exception {
            return com.annimon.stream.Stream.of(batch)
                    .collect(com.annimon.stream.Collectors.joining(",", "{\"events\":[", "]}"));
        }

    }

    /**
     * Each Storage method wraps its ElasticEventDao call lazily, so nothing touches the database
     * until the returned Single or Completable is subscribed, and then it runs on the io
     * scheduler.
     */
    private static class ElasticSearchEventStorageAdapter implements Storage<ElasticEvent> {

        private final ElasticEventDao storage;

        public ElasticSearchEventStorageAdapter(ElasticEventDao storage) {
            this.storage = storage;
        }

        @Override
        public Single<List<ElasticEvent>> getPage(int maxEventsPerRequest) {
            return Single.fromCallable(() -> loadBatch(maxEventsPerRequest))
                    .subscribeOn(Schedulers.io());
        }

        private List<ElasticEvent> loadBatch(int maxEventsPerRequest) throws Exception {
            return storage.getEvents(maxEventsPerRequest);
        }

        @Override
        public Completable put(List<ElasticEvent> batch) {
            return Completable
                    .fromAction(() -> saveBatch(batch))
                    .subscribeOn(Schedulers.io());
        }

        private void saveBatch(List<ElasticEvent> batch) throws Exception {
            storage.insert(batch);
        }

        @Override
        public Completable delete(List<ElasticEvent> batch) {
            return Completable
                    .fromAction(() -> deleteBatch(batch))
                    .subscribeOn(Schedulers.io());
        }

        private void deleteBatch(List<ElasticEvent> batch) throws Exception {
            storage.delete(batch);
        }

        @Override
        public Single<Integer> count() {
            return Single.fromCallable(this::countStored)
                    .subscribeOn(Schedulers.io());
        }

        private Integer countStored() throws Exception {
            return storage.count();
        }

    }

    private static class ElasticSearchFlushTriggers implements FlushTriggers<Event> {

        private final AuthService authService;

        public ElasticSearchFlushTriggers(AuthService authService) {
            this.authService = authService;
        }

        @Override
        public Observable<?> softFlushTriggers() {
            return Observable.merge(
                    authService.observeProfile(),
                    NetworkStatus.getConnectable()
            );
        }

        @Override
        public boolean shouldFlushNow(Event event) {
            // Returning false means register never forces a hard flush here; each registered event
            // only requests a soft flush.
            return false;
        }

        @Override
        public Observable<?> hardFlushTriggers() {
            // Emits first at subscription time and then every ten minutes, so hardFlush is called
            // at startup even when nothing was registered.
            return Observable.interval(0, 10, TimeUnit.MINUTES);
        }
    }

    private static class ElasticSearchFlushPolicy implements FlushPolicy {

        private final AuthService authService;

        public ElasticSearchFlushPolicy(AuthService authService) {
            this.authService = authService;
        }

        @Override
        public boolean canSoftFlush() {
            // Both flush gates read the same flag, so soft and hard flushes are allowed or refused
            // together.
            return authService.isFirstRun();
        }

        @Override
        public boolean canHardFlush() {
            return authService.isFirstRun();
        }

        @Override
        public boolean isEnabled() {
            // Always enabled, so register hands every event to the queue whether or not a flush is
            // currently allowed.
            return true;
        }

    }

}
