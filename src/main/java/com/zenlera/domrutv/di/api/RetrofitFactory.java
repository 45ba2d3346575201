package com.zenlera.domrutv.di.api;

import android.content.Context;

import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.ParentControlService;
import com.zenlera.domrutv.checks.AdultContentFirstCheck;
import com.zenlera.domrutv.navigation2.ScreenRouter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds an AdultContentFirstCheck through the static ApiModule.provideRetrofit. Because that
 * method is static, this factory keeps no module reference.
 */
public final class RetrofitFactory implements Factory<AdultContentFirstCheck> {

    private Provider<Context> context;
    private Provider<ScreenRouter> config;
    private Provider<AuthService> apiClient;
    private Provider<ParentControlService> interceptor;

    @Override
    public AdultContentFirstCheck get() {
        return provideInstance(context, config, apiClient, interceptor);
    }

    public static AdultContentFirstCheck provideInstance(Provider<Context> context, Provider<ScreenRouter> config,
                                                         Provider<AuthService> apiClient, Provider<ParentControlService> interceptor) {
        // Each provider is resolved once per call, in order: context first, interceptor last.
        // Nothing is kept between calls.
        return proxyRetrofit(context.get(), config.get(), apiClient.get(), interceptor.get());
    }

    public static AdultContentFirstCheck proxyRetrofit(Context context, ScreenRouter config,
                                                       AuthService apiClient,
                                                       ParentControlService interceptor) {
        // A null from provideRetrofit is turned into a NullPointerException with this message.
        return Preconditions.checkNotNull(ApiModule.createDataAccount(context, config, apiClient, interceptor),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
