/*
 * Queues recommendation events and uploads them to the recommendation service through the
 * EventRegistrator flow. The converter turns each BaseRsEvent into a JSON string stored through
 * EventDao. On upload the adapter reads pages back, and the sender joins them into one
 * {"items":[...]} document, parses it into a JsonElement and sends it. Soft flushes follow profile
 * and connectivity changes and hard flushes a ten-minute timer; both run only while
 * AuthService.isFirstRun returns true.
 */
package com.zenlera.core.api.registration;

import com.zenlera.core.CoreClient;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.events.rs.BaseRsEvent;
import com.zenlera.core.api.sync.Converter;
import com.zenlera.core.api.sync.Storage;
import com.zenlera.core.api.sync.SyncQueue;
import com.zenlera.core.api.sync.Uploader;
import com.zenlera.core.db.events.Event2;
import com.zenlera.core.db.events.EventDao;
import com.zenlera.core.utils.network.NetworkStatus;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class RecommendationEventRegistrator extends EventRegistrator<BaseRsEvent, Event2, String> {

    /**
     * The tag string is shared by the registrator's logger and its SyncQueue, so their log lines
     * line up; both flush subscriptions start inside the base constructor.
     */
    public RecommendationEventRegistrator(EventDao dao, AuthService authService) {
        super(
                "RecommendationEventRegistrator",
                new RecommendationFlushPolicy(authService),
                new SyncQueue<>(
                        "RecommendationEventRegistrator",
                        256,
                        new RecommendationEventStorageAdapter(dao),
                        new RecommendationEventSender(),
                        new RecommendationEventConverter()
                ),
                new RecommendationFlushTriggers(authService)
        );
    }

    /**
     * The Object overloads required by Converter cast to BaseRsEvent or Event2 and delegate to the
     * typed methods, so a wrong item type fails with ClassCastException.
     */
    private static class RecommendationEventConverter implements Converter {

        @Override
        public Object toStorage(Object item) {
            return toStorage((BaseRsEvent) item);
        }

        @Override
        public Object toUploader(Object storageItem) {
            return getPayload((Event2) storageItem);
        }

        public Event2 toStorage(BaseRsEvent item) {
            // A fresh Gson instance serializes the event's non-transient fields; the stored Event2
            // keeps only that string.
            final String eventJson = new Gson().toJson(item);
            final Event2 dbItem = new Event2();
            dbItem.setEventJson(eventJson);
            return dbItem;
        }

        public String getPayload(Event2 storageItem) {
            return storageItem.getEventJson();
        }
    }

    private static class RecommendationEventSender implements Uploader<String> {

        @Override
        public Completable upload(List<String> batch) {
            // Strings are joined, then parsed back into a JsonElement so the service receives a
            // JSON tree: stored {"x":1} and {"y":2} give {"items":[{"x":1},{"y":2}]}. A stored
            // string that is not valid JSON makes the parse throw and the upload Completable fail.
            // Joining and parsing run on computation, the request on io.
            return Single.fromCallable(() -> joinEventsJson(batch))
                    .map(RecommendationEventSender::toJsonObject)
                    .subscribeOn(Schedulers.computation())
                    .flatMapCompletable(RecommendationEventSender::sendEvents);
        }

        /**
         * ignoreElements discards the service's emitted values, so completion or error of the call
         * is all the upload reports.
         */
        private static CompletableSource sendEvents(JsonElement payload) throws Exception {
            return CoreClient
                    .getRecommendationService()
                    .sendEvents(payload)
                    .subscribeOn(Schedulers.io())
                    .ignoreElements();
        }

        private static String joinEventsJson(List<String> batch) throws Exception {
            return com.annimon.stream.Stream.of(batch)
                    .collect(com.annimon.stream.Collectors.joining(",", "{\"items\":[", "]}"));
        }

        private static JsonElement toJsonObject(String jsonString) throws Exception {
            return new JsonParser().parse(jsonString);
        }

    }

    /**
     * Each Storage method wraps its EventDao call so it runs only on subscription and on the io
     * scheduler; callers must subscribe for the read, insert, delete or count to happen.
     */
    private static class RecommendationEventStorageAdapter implements Storage<Event2> {

        private final EventDao storage;

        public RecommendationEventStorageAdapter(EventDao storage) {
            this.storage = storage;
        }

        @Override
        public Single<List<Event2>> getPage(int maxEventsPerRequest) {
            return Single.fromCallable(() -> loadBatch(maxEventsPerRequest))
                    .subscribeOn(Schedulers.io());
        }

        private List<Event2> loadBatch(int maxEventsPerRequest) throws Exception {
            return storage.loadEvents(maxEventsPerRequest);
        }

        @Override
        public Completable put(List<Event2> batch) {
            return Completable
                    .fromAction(() -> saveBatch(batch))
                    .subscribeOn(Schedulers.io());
        }

        private void saveBatch(List<Event2> batch) throws Exception {
            storage.insert(batch);
        }

        @Override
        public Completable delete(List<Event2> batch) {
            return Completable
                    .fromAction(() -> deleteBatch(batch))
                    .subscribeOn(Schedulers.io());
        }

        private void deleteBatch(List<Event2> batch) throws Exception {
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

    private static class RecommendationFlushTriggers implements FlushTriggers<BaseRsEvent> {

        private final AuthService authService;

        public RecommendationFlushTriggers(AuthService authService) {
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
        public boolean shouldFlushNow(BaseRsEvent event) {
            // With false here, register always requests a soft flush, never a hard one.
            return false;
        }

        @Override
        public Observable<?> hardFlushTriggers() {
            // The first tick arrives at subscription, then one every ten minutes, so hardFlush is
            // called even when no new events exist.
            return Observable.interval(0, 10, TimeUnit.MINUTES);
        }
    }

    private static class RecommendationFlushPolicy implements FlushPolicy {

        private final AuthService authService;

        public RecommendationFlushPolicy(AuthService authService) {
            this.authService = authService;
        }

        @Override
        public boolean canSoftFlush() {
            // Soft and hard flushes read the same isFirstRun flag, so they are permitted or
            // refused together.
            return authService.isFirstRun();
        }

        @Override
        public boolean canHardFlush() {
            return authService.isFirstRun();
        }

        @Override
        public boolean isEnabled() {
            // Never disabled, so every registered event reaches the queue even while flushing is
            // refused.
            return true;
        }

    }

}
