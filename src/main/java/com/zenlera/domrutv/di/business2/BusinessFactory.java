/*
 * Builds a DeviceGateway on demand. The factory keeps a BusinessModule and three service
 * providers, and each get() call pulls one service from every provider and hands them to the
 * module, which constructs the gateway. The call path is get() to getInteractor() to
 * provideInteractorFromProviders() to provideInteractorChecked(). The two static methods let
 * callers skip the instance and pass either providers or ready services directly. A null result
 * from the module becomes an exception instead of a return value.
 */
package com.zenlera.domrutv.di.business2;

import com.zenlera.core.api.data.service.DeviceService;
import com.zenlera.core.api.data.service.MultiscreenService;
import com.zenlera.core.api.data.service.WatchEverywhereService;
import com.zenlera.domrutv.business.gateway.DeviceGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BusinessFactory implements Factory {
    /**
     * Module whose provideInteractor builds the gateway; only the constructor sets the fields, so
     * every get() reuses these same references.
     */
    private BusinessModule module;

    private javax.inject.Provider<DeviceService> deviceServiceProvider;

    private javax.inject.Provider<MultiscreenService> multiscreenServiceProvider;

    private javax.inject.Provider<WatchEverywhereService> watchEverywhereServiceProvider;

    public BusinessFactory(BusinessModule module, javax.inject.Provider<DeviceService> deviceServiceProvider,
                           javax.inject.Provider<MultiscreenService> multiscreenServiceProvider,
                           javax.inject.Provider<WatchEverywhereService> watchEverywhereServiceProvider) {
        this.module = module;
        this.deviceServiceProvider = deviceServiceProvider;
        this.multiscreenServiceProvider = multiscreenServiceProvider;
        this.watchEverywhereServiceProvider = watchEverywhereServiceProvider;
    }

    @Override
    public Object get() {
        // Returns Object to meet the raw Factory interface; callers that need the typed result can
        // call getInteractor() instead.
        return getInteractor();
    }

    public static BusinessFactory create(BusinessModule module, javax.inject.Provider<DeviceService> deviceServiceProvider,
                                         javax.inject.Provider<MultiscreenService> multiscreenServiceProvider,
                                         javax.inject.Provider<WatchEverywhereService> watchEverywhereServiceProvider) {
        // Static counterpart of the constructor with the same argument order; it adds no checks or
        // caching.
        return new BusinessFactory(module, deviceServiceProvider, multiscreenServiceProvider, watchEverywhereServiceProvider);
    }

    public DeviceGateway getInteractor() {
        return provideInteractorFromProviders(module, deviceServiceProvider, multiscreenServiceProvider, watchEverywhereServiceProvider);
    }

    public static DeviceGateway provideInteractorFromProviders(BusinessModule module,
                                                               javax.inject.Provider<DeviceService> deviceServiceProvider,
                                                               javax.inject.Provider<MultiscreenService> multiscreenServiceProvider,
                                                               javax.inject.Provider<WatchEverywhereService> watchEverywhereServiceProvider) {
        // Each provider is asked once per call, in device, multiscreen, watch-everywhere order,
        // before the module runs.
        return provideInteractorChecked(module, deviceServiceProvider.get(), multiscreenServiceProvider.get(), watchEverywhereServiceProvider.get());
    }

    public static DeviceGateway provideInteractorChecked(BusinessModule module, DeviceService deviceService,
                                                         MultiscreenService multiscreenService,
                                                         WatchEverywhereService watchEverywhereService) {
        // checkNotNull throws a NullPointerException carrying this message if the module returns
        // null; otherwise the value passes through unchanged.
        return Preconditions.checkNotNull(module.provideInteractor(deviceService, multiscreenService, watchEverywhereService),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
