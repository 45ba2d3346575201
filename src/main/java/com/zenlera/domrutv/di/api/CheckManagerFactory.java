/*
 * Supplies a CheckFactory by calling the static, argument-free ApiModule.provideChecker on every
 * get() and rejecting a null result with NullPointerException.
 */
package com.zenlera.domrutv.di.api;

import com.zenlera.core.check.CheckFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CheckManagerFactory implements Factory<CheckFactory> {

    private static final CheckManagerFactory INSTANCE =
            new CheckManagerFactory();

    @Override
    public CheckFactory get() {
        return provideInstance();
    }

    /**
     * Takes no providers because provideChecker needs no inputs. Each call returns whatever that
     * method yields.
     */
    public static CheckFactory provideInstance() {
        return proxyCheckManager();
    }

    public static CheckFactory proxyCheckManager() {
        return Preconditions.checkNotNull(ApiModule.provideChecker(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
