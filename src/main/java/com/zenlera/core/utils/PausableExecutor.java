/*
 * Thread pool that can be paused between tasks. pause sets a flag under a lock, and each worker
 * that is about to start a task blocks in beforeExecute until resume clears the flag and wakes all
 * waiters. Tasks already running finish normally; tasks picked up by waiting workers and those
 * still queued wait, and new submissions still enter the queue.
 */
package com.zenlera.core.utils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class PausableExecutor extends ThreadPoolExecutor {

    private boolean paused;
    private ReentrantLock lock = new ReentrantLock();
    private Condition resumed = lock.newCondition();

    public PausableExecutor(int corePoolSize, int maximumPoolSize,
                            long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue,
                            ThreadFactory factory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, factory);
    }


    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
        lock.lock();
        try {
            // The loop rechecks the flag after every wakeup, so a spurious wakeup, or a pause
            // issued right after resume, leaves the worker waiting.
            while (paused) {
                resumed.await();
            }
        } catch (InterruptedException ie) {
            // Restores the interrupt status; the task then runs even though the pool is still
            // paused.
            t.interrupt();
        } finally {
            lock.unlock();
        }
    }

    public void pause() {
        lock.lock();
        try {
            paused = true;
        } finally {
            lock.unlock();
        }
    }

    public void resume() {
        lock.lock();
        try {
            paused = false;
            resumed.signalAll();
        } finally {
            lock.unlock();
        }
    }
}
