/*
 * Supplies ResourceProvider through UtilsModule. create() always returns the single shared
 * INSTANCE, which holds no state, and every get() builds a new ResourceProvider via the module.
 */
package com.zenlera.domrutv.di.utils;

import com.zenlera.domrutv.utils.ResourceProvider;

import dagger.internal.Preconditions;

public final class AppUtilsFactory implements dagger.internal.Factory {
    private static final AppUtilsFactory INSTANCE = new AppUtilsFactory();

    @Override
    public Object get() {
        return getAppUtils();
    }

    public ResourceProvider getAppUtils() {
        return provideAppUtils();
    }

    public static ResourceProvider provideAppUtils() {
        return provideAppUtilsChecked();
    }

    public static AppUtilsFactory create() {
        return INSTANCE;
    }

    public static ResourceProvider provideAppUtilsChecked() {
        // App.getInstance() must be able to supply an application context by the time this runs; a
        // null module result throws here.
        return Preconditions.checkNotNull(UtilsModule.provideAppUtils(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
