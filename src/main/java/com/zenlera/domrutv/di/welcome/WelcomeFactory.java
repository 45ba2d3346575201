/*
 * Builds a WelcomePresenter from a ScreenRouter and a ResourceProvider. create wraps the
 * constructor, get() resolves both stored Providers through proxyProvideWelcome, and
 * provideWelcome builds the presenter through WelcomeModule.createWelcome and rejects null.
 */
package com.zenlera.domrutv.di.welcome;

import com.zenlera.domrutv.features.welcome.WelcomePresenter;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.utils.ResourceProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WelcomeFactory implements Factory
{
    /**
     * Providers stay unresolved until get(), so each call reads them again and builds a new
     * presenter.
     */
    private Provider<ScreenRouter> routerProvider;
    private Provider<ResourceProvider> resourceProviderProvider;

    public WelcomeFactory(Provider<ScreenRouter> routerProvider, Provider<ResourceProvider> resourceProviderProvider)
    {
        this.routerProvider = routerProvider;
        this.resourceProviderProvider = resourceProviderProvider;
    }

    @Override
    public WelcomePresenter get()
    {
        return WelcomeFactory.proxyProvideWelcome(this.routerProvider, resourceProviderProvider);
    }

    public static WelcomeFactory create(Provider<ScreenRouter> routerProvider, Provider<ResourceProvider> resourceProviderProvider)
    {
        return new WelcomeFactory(routerProvider, resourceProviderProvider);
    }

    public static WelcomePresenter proxyProvideWelcome(Provider<ScreenRouter> routerProvider,
                                                       Provider<ResourceProvider> resourceProviderProvider)
    {
        // Router is resolved before the resource provider, matching createWelcome's parameters.
        return provideWelcome(
                routerProvider.get(),
                resourceProviderProvider.get());
    }

    public static WelcomePresenter provideWelcome(ScreenRouter router, ResourceProvider resourceProvider)
    {
        // checkNotNull throws a NullPointerException with this message if createWelcome returns
        // null.
        return Preconditions.checkNotNull(WelcomeModule.createWelcome(router, resourceProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
