/*
 * Declares the single Dagger binding for SupportPresenter, which combines a ScreenRouter, a
 * ResourceProvider and a BaseLogger; SupportPresenterFactory calls it.
 */
package com.zenlera.domrutv.di.profile.detail;

import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.features.profile.detail.support.SupportPresenter;
import com.zenlera.domrutv.utils.ResourceProvider;
import com.zenlera.domrutv.utils.logging.BaseLogger;

import dagger.Module;
import dagger.Provides;

@Module
public class SupportModule {
    @Provides
    SupportPresenter provideSupportPresenter(ScreenRouter router, ResourceProvider resourceProvider,
            BaseLogger logger) {
        // A new presenter is created on every call, and the arguments are passed in the order
        // received.
        return new SupportPresenter(router, resourceProvider, logger);
    }
}
