package com.zenlera.core.api.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.annimon.stream.Optional;
import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.utils.cache.DiskStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

/**
 * The in-memory and disk caches every repository sits on. No test here reaches the network stage:
 * it waits for the session of a running CoreClient.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CachedRepositoryTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void holdTimersAndRunTheRestHere() {
        TestScheduler timers = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> timers);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void onlyFreshDataReplacesTheMemoryCopyThatIsServedFirst() {
        MemoryRepository repository = new MemoryRepository();
        Channel.ChannelsList fresh = channels(7);
        Channel.ChannelsList expired = channels(8);
        expired.expire();

        repository.writeData(fresh);
        repository.writeData(expired);
        repository.writeData(null);

        TestObserver<Optional<Channel.ChannelsList>> read = repository.get().test();
        read.assertValueCount(1);
        assertSame(fresh, read.values().get(0).get());
    }

    @Test
    public void diskCopyServesTheNextStartUntilTheMemoryIsWiped() throws Exception {
        DiskStorage disk = DiskStorage.open(folder.newFolder("managers_cache"), 1, Long.MAX_VALUE);
        new DiskRepository(disk).saveToDisk(channels(7));

        TestObserver<Optional<Channel.ChannelsList>> read = new DiskRepository(disk).get().test();
        read.assertValueCount(1);
        assertEquals(7, read.values().get(0).get().get(0).erLcn);

        DiskRepository afterUserChange = new DiskRepository(disk);
        afterUserChange.wipeMemory();
        assertNull(disk.load(afterUserChange.getCacheKey()));
    }

    private static Channel.ChannelsList channels(long lcn) {
        Channel channel = new Channel();
        channel.erLcn = lcn;
        Channel.ChannelsList list = new Channel.ChannelsList();
        list.add(channel);
        return list;
    }

    private static class MemoryRepository extends CachedRepository<Channel.ChannelsList> {
        @Override
        protected Observable<Optional<Channel.ChannelsList>> fetchFromNetwork() {
            return Observable.never();
        }
    }

    private static class DiskRepository extends CachedRepository2<Channel.ChannelsList> {
        DiskRepository(DiskStorage disk) {
            super(disk);
        }

        @Override
        protected Class<Channel.ChannelsList> getDataClass() {
            return Channel.ChannelsList.class;
        }

        @Override
        protected Observable<Optional<Channel.ChannelsList>> fetchFromNetwork() {
            return Observable.never();
        }
    }
}
