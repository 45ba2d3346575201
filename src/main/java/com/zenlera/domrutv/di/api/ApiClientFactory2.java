package com.zenlera.domrutv.di.api;

import com.zenlera.domrutv.business.gateway.RecordingGateway;
import com.zenlera.domrutv.checks.SerialBoughtCheck;
import com.zenlera.domrutv.navigation2.ScreenRouter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds SerialBoughtCheck through the static ApiModule.provideApiClient. No module instance is
 * needed, so none is held.
 */
public final class ApiClientFactory2 implements Factory<SerialBoughtCheck> {
    
    private Provider<ScreenRouter> config;
    private Provider<RecordingGateway> repository;
    
    @Override
    public SerialBoughtCheck get() {
        return provideInstance(config, repository);
    }
    
    public static SerialBoughtCheck provideInstance(Provider<ScreenRouter> config, Provider<RecordingGateway> repository) {
        return proxyApiClient(config.get(), repository.get());
    }
    
    public static SerialBoughtCheck proxyApiClient(ScreenRouter config, RecordingGateway repository) {
        // A null from provideApiClient becomes a NullPointerException here instead of reaching the
        // caller.
        return Preconditions.checkNotNull(ApiModule.createDataRepository(config, repository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
