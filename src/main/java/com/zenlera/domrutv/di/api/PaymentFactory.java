/*
 * Builds a LoginFunction from a ScreenRouter and an AuthService. get() passes the stored Providers
 * to proxyProvidePayment, which resolves them, and providePayment builds the object through
 * ApiModule.createDataLink and rejects null.
 */
package com.zenlera.domrutv.di.api;

import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.domrutv.checks.LoginFunction;
import com.zenlera.domrutv.navigation2.ScreenRouter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentFactory implements Factory
{
    private Provider<ScreenRouter> routerProvider;
    private Provider<AuthService> authServiceProvider;

    @Override
    public LoginFunction get()
    {
        return PaymentFactory.proxyProvidePayment(routerProvider, authServiceProvider);
    }

    public static LoginFunction proxyProvidePayment(Provider<ScreenRouter> routerProvider,
                                                    Provider<AuthService> authServiceProvider)
    {
        // Router is resolved first, then the auth service, matching createDataLink's parameters.
        return providePayment(
                routerProvider.get(),
                authServiceProvider.get());
    }

    public static LoginFunction providePayment(ScreenRouter router, AuthService authService)
    {
        // checkNotNull throws a NullPointerException with this message if createDataLink yields
        // null.
        return Preconditions.checkNotNull(ApiModule.createDataLink(router, authService),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
