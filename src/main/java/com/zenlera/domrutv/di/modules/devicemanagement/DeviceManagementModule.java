/*
 * Builds a new DeviceManagementPresenter on every createDeviceManager call from the router,
 * Context, device gateway and access checker it is given, passing them to the constructor in the
 * order received.
 */
package com.zenlera.domrutv.di.modules.devicemanagement;

import android.content.Context;

import com.zenlera.domrutv.business.gateway.DeviceGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.features.devicemanagement.DeviceManagementPresenter;
import com.zenlera.domrutv.navigation2.ScreenRouter;

public class DeviceManagementModule {
    DeviceManagementPresenter createDeviceManager(ScreenRouter screenRouter, Context context, DeviceGateway deviceGateway, ContentAccessChecker contentAccessChecker) {
        return new DeviceManagementPresenter(screenRouter, context, deviceGateway, contentAccessChecker);
    }
}
