/*
 * Creates SupportPresenter instances for Dagger by resolving a ScreenRouter, a ResourceProvider
 * and a BaseLogger and handing them to SupportModule.provideSupportPresenter. get() passes its
 * stored module and providers to getFromProviders, which resolves each provider once per call.
 * provideSupportPresenter then invokes the module and rejects a null return.
 */
package com.zenlera.domrutv.di.profile.detail;

import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.features.profile.detail.support.SupportPresenter;
import com.zenlera.domrutv.utils.ResourceProvider;
import com.zenlera.domrutv.utils.logging.BaseLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * screenRouterProvider supplies the ScreenRouter, resourceProviderProvider the ResourceProvider, and
 * loggerProvider the BaseLogger.
 */
public final class SupportPresenterFactory implements Factory<SupportPresenter> {
    private SupportModule module;
    private Provider<ScreenRouter> screenRouterProvider;
    private Provider<ResourceProvider> resourceProviderProvider;
    private Provider<BaseLogger> loggerProvider;

    @Override
    public final SupportPresenter get() {
        // Each call builds a fresh presenter through the module; nothing is cached between calls.
        return getFromProviders(module, this.screenRouterProvider, this.resourceProviderProvider,
                this.loggerProvider);
    }

    public static SupportPresenter getFromProviders(SupportModule module,
            Provider<ScreenRouter> screenRouterProvider,
            Provider<ResourceProvider> resourceProviderProvider,
            Provider<BaseLogger> loggerProvider) {
        // Providers are resolved in the order router, resources, logger, all before the module
        // runs, so an exception from any of them stops construction.
        return provideSupportPresenter(module, screenRouterProvider.get(), resourceProviderProvider.get(),
                loggerProvider.get());
    }

    public static SupportPresenter provideSupportPresenter(SupportModule module,
            ScreenRouter router, ResourceProvider resourceProvider, BaseLogger logger) {
        // A null presenter from the module is turned into a NullPointerException with the message
        // below.
        return Preconditions.checkNotNull(module.provideSupportPresenter(router, resourceProvider, logger),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
