/*
 * Supplies an AdultContentFirstCheck by resolving an Android Context, a ScreenRouter, an
 * AuthService and a ParentControlService and passing them to the static
 * ApiModule.createDataAccount. get() goes through provideInstance, which resolves the providers,
 * and then through proxyRetrofit, which makes the call and rejects a null result.
 */
package com.zenlera.domrutv.di.api;

import android.content.Context;

import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.ParentControlService;
import com.zenlera.domrutv.checks.AdultContentFirstCheck;
import com.zenlera.domrutv.navigation2.ScreenRouter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitFactory implements Factory<AdultContentFirstCheck> {

    /**
     * Supplies the Android Context, which is handed first to createDataAccount.
     */
    private Provider<Context> context;
    private Provider<ScreenRouter> screenRouterProvider;
    private Provider<AuthService> authServiceProvider;
    private Provider<ParentControlService> parentControlServiceProvider;

    @Override
    public AdultContentFirstCheck get() {
        return provideInstance(context, screenRouterProvider, authServiceProvider, parentControlServiceProvider);
    }

    public static AdultContentFirstCheck provideInstance(Provider<Context> context, Provider<ScreenRouter> screenRouterProvider,
                                                         Provider<AuthService> authServiceProvider, Provider<ParentControlService> parentControlServiceProvider) {
        // Each provider is resolved once per call, in order: context first, parentControlServiceProvider last.
        // Nothing is kept between calls.
        return proxyRetrofit(context.get(), screenRouterProvider.get(), authServiceProvider.get(), parentControlServiceProvider.get());
    }

    /**
     * Works from already-resolved values, so a caller that holds the four objects can skip the
     * providers. A null from createDataAccount makes Preconditions.checkNotNull throw
     * NullPointerException instead of returning it.
     */
    public static AdultContentFirstCheck proxyRetrofit(Context context, ScreenRouter screenRouter,
                                                       AuthService authService,
                                                       ParentControlService parentControlService) {
        return Preconditions.checkNotNull(ApiModule.createDataAccount(context, screenRouter, authService, parentControlService),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
