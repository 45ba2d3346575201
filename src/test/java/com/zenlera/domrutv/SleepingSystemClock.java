package com.zenlera.domrutv;

import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Robolectric's clock, except that sleep() sleeps as on a device. Robolectric's own sleep() moves
 * the shared clock on at once, so a thread that sleeps in a loop (vigo.sdk's event sender, once
 * something plays) would run every timer of the app to its end within moments.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class SleepingSystemClock extends ShadowPausedSystemClock {

    @Implementation
    protected static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
