package com.zenlera.domrutv.di.main;

import com.zenlera.domrutv.di.app.AppModule;
import com.zenlera.domrutv.navigation2.ScreenRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideRouterFactory implements Factory<ScreenRouter> {
    private final AppModule module;

    public AppModule_ProvideRouterFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public ScreenRouter get() {
        return proxyProvideRouter(module);
    }

    public static AppModule_ProvideRouterFactory create(AppModule module) {
        return new AppModule_ProvideRouterFactory(module);
    }

    public static ScreenRouter proxyProvideRouter(AppModule module) {
        return Preconditions.checkNotNull(module.provideRouter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
