/*
 * Espresso idling resource whose flag named loading is what isIdleNow reports, so true means idle.
 * setLoading(true) reports idle only after a 100 ms delay on a pool thread and calls
 * onTransitionToIdle at that point. setLoading(false) marks it busy at once and cancels any
 * pending delayed report.
 */
package com.zenlera.domrutv.utils.screen;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class Throttle implements android.support.test.espresso.IdlingResource {

    private volatile boolean cancelled = false;
    private ExecutorService executor = Executors.newFixedThreadPool(4);
    private static long delayMillis = 100;

    /**
     * Starts true, so a new throttle reads as idle.
     */
    private AtomicBoolean loading = new AtomicBoolean(true);
    private volatile android.support.test.espresso.IdlingResource.ResourceCallback listener;

    public void setLoading(boolean loading) {
        if (loading) {
            cancelled = false;
            executor.execute(() -> runDelayed(loading));
        } else {
            cancelled = true;
            notifyListener(loading);
        }
    }

    /**
     * setEnabled and setBlocked both pass their value straight to setLoading.
     */
    public void setEnabled(boolean enabled) {
        setLoading(enabled);
    }

    public void setBlocked(boolean blocked) {
        setLoading(blocked);
    }

    private void runDelayed(boolean loading) {
        try {
            Thread.sleep(delayMillis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // A setLoading(false) during the sleep sets cancelled, so this late report is dropped.
        if (!cancelled) {
            cancelled = false;
            notifyListener(loading);
        }
    }

    private void notifyListener(boolean loading) {
        this.loading.set(loading);
        if (this.listener != null) {
            if (loading) {
                this.listener.onTransitionToIdle();
            }
        }
    }

    @Override
    public String getName() {
        // Every subclass reports this same name.
        return Throttle.class.getName();
    }

    @Override
    public boolean isIdleNow() {
        return this.loading.get();
    }

    @Override
    public void registerIdleTransitionCallback(android.support.test.espresso.IdlingResource.ResourceCallback callback) {
        this.listener = callback;
    }

}
