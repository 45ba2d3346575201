/*
 * Supplies a DeviceManagementPresenter through the held DeviceManagementModule. Each get()
 * resolves a ScreenRouter, Context, DeviceGateway and ContentAccessChecker from the providers and
 * passes them to the module's createDeviceManager, which constructs the presenter. A null result
 * is turned into NullPointerException by Preconditions.checkNotNull.
 */
package com.zenlera.domrutv.di.modules.devicemanagement;

import android.content.Context;

import com.zenlera.domrutv.business.gateway.DeviceGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.features.devicemanagement.DeviceManagementPresenter;
import com.zenlera.domrutv.navigation2.ScreenRouter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceManagementFactory implements Factory<DeviceManagementPresenter> {

    /**
     * createDeviceManager is package-private, so only code in this package, such as this factory,
     * can call it on the module. A null module fails with NullPointerException inside
     * proxyDeviceManager.
     */
    private DeviceManagementModule module;

    private Provider<ScreenRouter> screenRouterProvider;
    private Provider<Context> context;
    private Provider<DeviceGateway> deviceGatewayProvider;
    private Provider<ContentAccessChecker> contentAccessCheckerProvider;

    @Override
    public DeviceManagementPresenter get() {
        return provideInstance(module, screenRouterProvider, context, deviceGatewayProvider, contentAccessCheckerProvider);
    }

    public static DeviceManagementPresenter provideInstance(DeviceManagementModule module,
                                                            Provider<ScreenRouter> screenRouterProvider, Provider<Context> context,
                                                            Provider<DeviceGateway> deviceGatewayProvider, Provider<ContentAccessChecker> contentAccessCheckerProvider) {
        // Resolves the providers in argument order, screenRouterProvider first and
        // contentAccessCheckerProvider last. The ContentAccessChecker is the type
        // AppServicesFactory builds.
        return proxyDeviceManager(module, screenRouterProvider.get(), context.get(), deviceGatewayProvider.get(), contentAccessCheckerProvider.get());
    }

    public static DeviceManagementPresenter proxyDeviceManager(DeviceManagementModule instance, ScreenRouter screenRouter,
                                                               Context context,
                                                               DeviceGateway deviceGateway, ContentAccessChecker contentAccessChecker) {
        return Preconditions.checkNotNull(instance.createDeviceManager(screenRouter, context, deviceGateway, contentAccessChecker),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
