/*
 * Hands out view ids: the platform generator from API 17 (JELLY_BEAN_MR1) on, otherwise a local
 * atomic counter.
 */
package com.zenlera.domrutv.utils;

import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewIds {

    /**
     * Next fallback id. It starts at 1 and stays within 1..0x00FFFFFF, so ids are positive and
     * never 0.
     */
    private static final AtomicInteger nextViewId = new AtomicInteger(1);

    public static int generateId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return View.generateViewId();
        } else {
            return generateIdFallback();
        }
    }

    /**
     * Id сгенерирован по алгоритму из {@link View#generateViewId()}
     */
    private static int generateIdFallback() {
        // Compare-and-set loop: if another thread changed the counter between get and set, it
        // retries, so concurrent callers get distinct values until the counter wraps.
        for (;;) {
            final int result = nextViewId.get();
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (nextViewId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }
}
