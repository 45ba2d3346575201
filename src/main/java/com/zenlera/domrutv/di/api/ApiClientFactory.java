/*
 * Builds a ParentControlCheck from an Android Context, a ScreenRouter, an AuthService and a
 * ParentControlService. get() resolves the four stored Providers through proxyProvideApiClient,
 * which passes the values to provideApiClient; that method builds the object through
 * ApiModule.createDataSession and rejects a null result. create is the static entry point and only
 * wraps the constructor.
 */
package com.zenlera.domrutv.di.api;

import android.content.Context;

import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.ParentControlService;
import com.zenlera.domrutv.checks.ParentControlCheck;
import com.zenlera.domrutv.navigation2.ScreenRouter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiClientFactory implements Factory
{
    /**
     * These four Providers are stored as given and not resolved until get() runs. A new
     * ParentControlCheck is built on each call, but the Context and services inside it are
     * whatever the Providers return at that moment.
     */
    private Provider<Context> contextProvider;
    private Provider<ScreenRouter> routerProvider;
    private Provider<AuthService> authServiceProvider;
    private Provider<ParentControlService> parentControlServiceProvider;

    public ApiClientFactory(Provider<Context> contextProvider, Provider<ScreenRouter> routerProvider,
                            Provider<AuthService> authServiceProvider, Provider<ParentControlService> parentControlServiceProvider)
    {
        this.contextProvider = contextProvider;
        this.routerProvider = routerProvider;
        this.authServiceProvider = authServiceProvider;
        this.parentControlServiceProvider = parentControlServiceProvider;
    }

    @Override
    public ParentControlCheck get()
    {
        // The Providers go to the static proxy in the same order that ApiModule.createDataSession
        // takes its arguments, which is context, router, auth service, parent-control service.
        return ApiClientFactory.proxyProvideApiClient(contextProvider, routerProvider, authServiceProvider,
                parentControlServiceProvider);
    }

    public static ApiClientFactory create(Provider<Context> contextProvider, Provider<ScreenRouter> routerProvider,
                                          Provider<AuthService> authServiceProvider, Provider<ParentControlService> parentControlServiceProvider)
    {
        return new ApiClientFactory(contextProvider, routerProvider, authServiceProvider, parentControlServiceProvider);
    }

    public static ParentControlCheck proxyProvideApiClient(Provider<Context> contextProvider,
                                                           Provider<ScreenRouter> routerProvider,
                                                           Provider<AuthService> authServiceProvider,
                                                           Provider<ParentControlService> parentControlServiceProvider)
    {
        // Each Provider is resolved exactly once per call, in argument order, so one get()
        // triggers four Provider lookups.
        return provideApiClient(
                contextProvider.get(),
                routerProvider.get(),
                authServiceProvider.get(),
                parentControlServiceProvider.get());
    }

    public static ParentControlCheck provideApiClient(Context context,
                                                      ScreenRouter router,
                                                      AuthService authService,
                                                      ParentControlService parentControlService)
    {
        // If createDataSession returned null, Preconditions.checkNotNull would throw a
        // NullPointerException with this message instead of passing null on to the dependent
        // checks.
        return Preconditions.checkNotNull(
                ApiModule.createDataSession(context, router, authService, parentControlService),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
