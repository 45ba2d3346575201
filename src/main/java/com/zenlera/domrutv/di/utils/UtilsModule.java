/*
 * Static builders: provideUtilsHelper makes a new PaymentManager, and provideAppUtils wraps the
 * application context from App.getInstance() in a new ResourceProvider.
 */
package com.zenlera.domrutv.di.utils;

import com.zenlera.domrutv.App;
import com.zenlera.domrutv.utils.ResourceProvider;
import com.zenlera.domrutv.utils.payment.PaymentManager;

public abstract class UtilsModule {
    static PaymentManager provideUtilsHelper() {
        return new PaymentManager();
    }

    static ResourceProvider provideAppUtils() {
        return new ResourceProvider(App.getInstance().getApplicationContext());
    }
}
