package com.zenlera.core.api.sync;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.arch.persistence.room.Room;

import com.zenlera.core.db.AppDatabaseImpl;
import com.zenlera.core.db.elastic.ElasticEvent;
import com.zenlera.core.db.elastic.ElasticEventDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The queue the event registrators keep in the app database: events are stored, sent in batches
 * and deleted only once the server took them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SyncQueueTest {

    private AppDatabaseImpl database;
    private ElasticEventDao dao;
    private final List<List<String>> sent = new ArrayList<>();
    private boolean serverDown;
    private SyncQueue<String, ElasticEvent, String> queue;

    @Before
    public void openQueue() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.trampoline());
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabaseImpl.class)
                .allowMainThreadQueries()
                .build();
        dao = database.getElasticEventDao();
        queue = new SyncQueue<>("events", 2, storedIn(dao), this::upload, new Converter<String, ElasticEvent, String>() {
            @Override
            public ElasticEvent toStorage(String item) {
                ElasticEvent event = new ElasticEvent();
                event.setEventJson(item);
                return event;
            }

            @Override
            public String toUploader(ElasticEvent stored) {
                return stored.getEventJson();
            }
        });
    }

    @After
    public void close() {
        database.close();
        RxJavaPlugins.reset();
    }

    @Test
    public void softFlushSendsFullBatchesOnlyAndHardFlushTheRest() {
        queue.putItems(Arrays.asList("a", "b", "c"));
        assertEquals(3, dao.count());

        queue.flushSoft();
        assertEquals(Arrays.asList(Arrays.asList("a", "b")), sent);
        assertEquals(1, dao.count());

        queue.flushHard();
        assertEquals(Arrays.asList("c"), sent.get(1));
        assertEquals(0, dao.count());
    }

    @Test
    public void failedSendKeepsTheEventsForTheNextFlush() {
        queue.putItems(Arrays.asList("a", "b", "c"));
        serverDown = true;

        queue.flushHard();
        assertEquals(3, dao.count());

        serverDown = false;
        queue.putItem("d");
        queue.flushHard();
        assertEquals(Arrays.asList(Arrays.asList("a", "b"), Arrays.asList("c", "d")), sent);
        assertEquals(0, dao.count());
    }

    private Completable upload(List<String> batch) {
        if (serverDown) {
            return Completable.error(new IOException("unreachable"));
        }
        sent.add(batch);
        return Completable.complete();
    }

    private static Storage<ElasticEvent> storedIn(ElasticEventDao dao) {
        return new Storage<ElasticEvent>() {
            @Override
            public Completable put(List<ElasticEvent> data) {
                return Completable.fromAction(() -> dao.insert(data));
            }

            @Override
            public Single<Integer> count() {
                return Single.fromCallable(dao::count);
            }

            @Override
            public Single<List<ElasticEvent>> getPage(int items) {
                return Single.fromCallable(() -> dao.getEvents(items));
            }

            @Override
            public Completable delete(List<ElasticEvent> page) {
                return Completable.fromAction(() -> dao.delete(page));
            }
        };
    }
}
