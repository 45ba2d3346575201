/*
 * Builds an AttachDevicePresenter from a Context, a ScreenRouter, a DeviceGateway and an
 * AnalyticsTracker. Unlike the api factories, construction runs through an instance method, so the
 * factory also holds an AttachDeviceModule and passes it through. get() gives the module and
 * Providers to proxyProvideAttachDevice, which resolves the Providers, and provideAttachDevice
 * calls the module's createAttachDevice and rejects a null result.
 */
package com.zenlera.domrutv.di.attachdevice;

import android.content.Context;

import com.zenlera.domrutv.business.gateway.DeviceGateway;
import com.zenlera.domrutv.features.attachdevice.AttachDevicePresenter;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AttachDeviceFactory implements Factory
{
    /**
     * Module object whose createAttachDevice does the construction. Because that method is not
     * static, provideAttachDevice needs this instance.
     */
    private AttachDeviceModule attachDeviceModule;
    private Provider<Context> contextProvider;
    private Provider<ScreenRouter> routerProvider;
    private Provider<AnalyticsTracker> analyticsTrackerProvider;
    private Provider<DeviceGateway> deviceGatewayProvider;

    @Override
    public AttachDevicePresenter get()
    {
        // The device gateway Provider is passed before the analytics tracker Provider, which is
        // the parameter order of the proxy and not the field declaration order.
        return AttachDeviceFactory.proxyProvideAttachDevice(attachDeviceModule,
                contextProvider,
                routerProvider,
                deviceGatewayProvider,
                analyticsTrackerProvider);
    }

    public static AttachDevicePresenter proxyProvideAttachDevice(AttachDeviceModule instance,
                                                                 Provider<Context> contextProvider,
                                                                 Provider<ScreenRouter> routerProvider,
                                                                 Provider<DeviceGateway> deviceGatewayProvider,
                                                                 Provider<AnalyticsTracker> analyticsTrackerProvider)
    {
        // The module is passed through unchanged, and only the four Providers are resolved, in
        // order: context, router, device gateway, tracker.
        return provideAttachDevice(instance,
                contextProvider.get(),
                routerProvider.get(),
                deviceGatewayProvider.get(),
                analyticsTrackerProvider.get());
    }

    public static AttachDevicePresenter provideAttachDevice(AttachDeviceModule instance,
                                                            Context context,
                                                            ScreenRouter router,
                                                            DeviceGateway deviceGateway,
                                                            AnalyticsTracker analyticsTracker)
    {
        // If createAttachDevice returns null, checkNotNull throws a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(
                instance.createAttachDevice(context, router, deviceGateway, analyticsTracker),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
