/*
 * Shares one process-wide thread pool, sized from the processor count, for background work.
 */
package com.zenlera.domrutv.utils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BackgroundExecutor {
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    private static final int corePoolSize = cpuCount + 1;
    private static final int maximumPoolSize = cpuCount * 2 + 1;
    /**
     * With 4 cores this gives 5 core threads and a maximum of 9. ThreadPoolExecutor grows past the
     * core size only once this 128-slot queue is full, and threads beyond the core size stop after
     * 1 second idle. With 9 threads busy and the queue full, execute throws
     * RejectedExecutionException under the default policy.
     */
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(128);

    private static final Executor executor = new ThreadPoolExecutor(
            corePoolSize,
            maximumPoolSize,
            1, TimeUnit.SECONDS,
            workQueue);

    public static Executor getExecutor() {
        return executor;
    }
}
