package com.zenlera.domrutv.utils.system;

import android.os.Build;

/**
 * Checks for platform features that depend on the Android version.
 */
public class SystemUtils {

    /**
     * Shared element transitions exist from Android 5.0 (API 21) on.
     */
    public static boolean supportsSharedTransitions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
