/*
 * Supplies PaymentManager. create() returns one shared, stateless INSTANCE, and get() passes down
 * through the static methods to UtilsModule, which constructs a new PaymentManager on each call.
 */
package com.zenlera.domrutv.di.utils;

import com.zenlera.domrutv.utils.payment.PaymentManager;

import dagger.internal.Preconditions;

public final class UtilsHelperFactory implements dagger.internal.Factory {
    private static final UtilsHelperFactory INSTANCE = new UtilsHelperFactory();

    @Override
    public Object get() {
        return getUtilsHelper();
    }

    public PaymentManager getUtilsHelper() {
        return provideUtilsHelper();
    }

    public static PaymentManager provideUtilsHelper() {
        return provideUtilsHelperChecked();
    }

    public static UtilsHelperFactory create() {
        return INSTANCE;
    }

    public static PaymentManager provideUtilsHelperChecked() {
        // A null from the module would throw a NullPointerException with this message instead of
        // being returned.
        return Preconditions.checkNotNull(UtilsModule.provideUtilsHelper(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
