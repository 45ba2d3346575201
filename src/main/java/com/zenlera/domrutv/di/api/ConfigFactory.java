/*
 * Builds an AdultContentSecondCheck from a ScreenRouter and a ParentControlService. create wraps
 * the constructor, get() resolves both stored Providers through proxyProvideConfig, and
 * provideConfig builds the object through ApiModule.createDataConfig and rejects null. The static
 * methods let the same construction run with other Providers or with ready instances.
 */
package com.zenlera.domrutv.di.api;

import com.zenlera.core.api.data.service.ParentControlService;
import com.zenlera.domrutv.checks.AdultContentSecondCheck;
import com.zenlera.domrutv.navigation2.ScreenRouter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigFactory implements Factory
{
    /**
     * Providers are kept rather than their values, so each get() resolves them afresh.
     */
    private Provider<ScreenRouter> routerProvider;
    private Provider<ParentControlService> parentControlServiceProvider;

    public ConfigFactory(Provider<ScreenRouter> routerProvider, Provider<ParentControlService> parentControlServiceProvider)
    {
        this.routerProvider = routerProvider;
        this.parentControlServiceProvider = parentControlServiceProvider;
    }

    @Override
    public AdultContentSecondCheck get()
    {
        // Each call yields a new AdultContentSecondCheck, because createDataConfig constructs one
        // every time.
        return ConfigFactory.proxyProvideConfig(routerProvider,
                parentControlServiceProvider);
    }

    public static ConfigFactory create(Provider<ScreenRouter> routerProvider, Provider<ParentControlService> parentControlServiceProvider)
    {
        return new ConfigFactory(routerProvider, parentControlServiceProvider);
    }

    public static AdultContentSecondCheck proxyProvideConfig(Provider<ScreenRouter> routerProvider,
                                                             Provider<ParentControlService> parentControlServiceProvider)
    {
        // Router is resolved before the parent-control service, matching the argument order of
        // createDataConfig.
        return provideConfig(
                routerProvider.get(),
                parentControlServiceProvider.get());
    }

    public static AdultContentSecondCheck provideConfig(ScreenRouter router,
                                                        ParentControlService parentControlService)
    {
        // checkNotNull turns a null from createDataConfig into a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(ApiModule.createDataConfig(router, parentControlService),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
