/*
 * Static setters that write injected dependencies straight into App's package-private fields, one
 * per field, with no checks, so a null argument leaves the field null. App.onCreate reads the
 * logger, monitor, analytics tracker, interceptor and device service during startup, so these
 * setters must have run before those steps or the startup code meets nulls.
 */
package com.zenlera.domrutv;

import android.app.Activity;

import com.zenlera.core.CoreClient;
import com.zenlera.core.api.data.service.DeviceService;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;
import com.zenlera.domrutv.utils.logging.BaseLogger;

import dagger.android.DispatchingAndroidInjector;

import okhttp3.Interceptor;

public final class AppMembersInjector {
    public static void setInjector(App instance,
                                   DispatchingAndroidInjector<Activity> injector) {
        instance.injector = injector;
    }

    public static void setInterceptor(App instance, Interceptor interceptor) {
        instance.interceptor = interceptor;
    }

    public static void setCore(App instance, CoreClient core) {
        instance.core = core;
    }

    public static void setMonitor(App instance, com.zenlera.domrutv.monitoring.AnalyticsTracker monitor) {
        instance.monitor = monitor;
    }

    public static void setAnalyticsTracker(App instance, AnalyticsTracker analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    public static void setLogger(App instance, BaseLogger logger) {
        instance.logger = logger;
    }

    public static void setDeviceService(App instance, DeviceService deviceService) {
        instance.deviceService = deviceService;
    }
}
