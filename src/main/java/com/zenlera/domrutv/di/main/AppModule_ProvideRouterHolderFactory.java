package com.zenlera.domrutv.di.main;

import com.zenlera.domrutv.di.app.AppModule;
import com.zenlera.domrutv.navigation2.RouterHolder;
import com.zenlera.domrutv.navigation2.ScreenRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRouterHolderFactory implements Factory<RouterHolder> {
    private final AppModule module;

    private final Provider<ScreenRouter> routerProvider;

    public AppModule_ProvideRouterHolderFactory(AppModule module, Provider<ScreenRouter> routerProvider) {
        this.module = module;
        this.routerProvider = routerProvider;
    }

    @Override
    public RouterHolder get() {
        return proxyProvideRouterHolder(module, routerProvider.get());
    }

    public static AppModule_ProvideRouterHolderFactory create(AppModule module, Provider<ScreenRouter> routerProvider) {
        return new AppModule_ProvideRouterHolderFactory(module, routerProvider);
    }

    public static RouterHolder proxyProvideRouterHolder(AppModule module, ScreenRouter router) {
        return Preconditions.checkNotNull(module.provideRouterHolder(router),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
