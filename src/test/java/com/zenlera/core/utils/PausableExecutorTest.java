package com.zenlera.core.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

/**
 * CoreClient's executor (HTTP dispatcher, push registration): work handed to it during a
 * re-login waits until the re-login is over.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PausableExecutorTest {

    @Test
    public void workHeldDuringReloginRunsOnceResumed() throws Exception {
        PausableExecutor executor = new PausableExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                new SynchronousQueue<>(), Executors.defaultThreadFactory());
        CountDownLatch sent = new CountDownLatch(1);

        executor.pause();
        executor.execute(sent::countDown);
        assertFalse(sent.await(300, TimeUnit.MILLISECONDS));

        executor.resume();
        assertTrue(sent.await(5, TimeUnit.SECONDS));
        executor.shutdown();
    }
}
