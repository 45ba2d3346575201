/*
 * Supplies a SerialBoughtCheck on each get() by resolving a ScreenRouter and a RecordingGateway
 * from its two providers and passing them to the static ApiModule.createDataRepository. A null
 * result is rejected with NullPointerException.
 */
package com.zenlera.domrutv.di.api;

import com.zenlera.domrutv.business.gateway.RecordingGateway;
import com.zenlera.domrutv.checks.SerialBoughtCheck;
import com.zenlera.domrutv.navigation2.ScreenRouter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiClientFactory2 implements Factory<SerialBoughtCheck> {
    
    private Provider<ScreenRouter> screenRouterProvider;
    private Provider<RecordingGateway> repository;
    
    @Override
    public SerialBoughtCheck get() {
        return provideInstance(screenRouterProvider, repository);
    }
    
    public static SerialBoughtCheck provideInstance(Provider<ScreenRouter> screenRouterProvider, Provider<RecordingGateway> repository) {
        // Both providers are asked again on every call, screenRouterProvider first. Nothing is
        // cached in this class.
        return proxyApiClient(screenRouterProvider.get(), repository.get());
    }
    
    public static SerialBoughtCheck proxyApiClient(ScreenRouter screenRouter, RecordingGateway repository) {
        // createDataRepository is static on ApiModule, so this factory holds no module object.
        return Preconditions.checkNotNull(ApiModule.createDataRepository(screenRouter, repository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
