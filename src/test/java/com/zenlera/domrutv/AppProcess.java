package com.zenlera.domrutv;

import java.lang.reflect.Field;

/**
 * On a device App is created once per process; in the tests it is created again for every test
 * that starts it. This forgets what App.onCreate sets up only once per process.
 */
public final class AppProcess {

    private AppProcess() {
    }

    public static void forgetOnceOnlyState() throws Exception {
        clear(Class.forName("com.squareup.leakcanary.internal.LeakCanaryInternals"), "installedRefWatcher");
        clear(com.zenlera.core.ErCore.class, "instance");
    }

    private static void clear(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
