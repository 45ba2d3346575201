/*
 * Creates a new AttachDevicePresenter from its four dependencies on each call to
 * createAttachDevice. AttachDeviceFactory reaches it through an instance of this class.
 */
package com.zenlera.domrutv.di.attachdevice;

import android.content.Context;

import com.zenlera.domrutv.business.gateway.DeviceGateway;
import com.zenlera.domrutv.features.attachdevice.AttachDevicePresenter;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

public class AttachDeviceModule {

    /**
     * An instance method, so callers need an AttachDeviceModule object. The arguments go to the
     * presenter in the same order.
     */
    AttachDevicePresenter createAttachDevice(Context context,
                                             ScreenRouter router,
                                             DeviceGateway deviceGateway,
                                             AnalyticsTracker analyticsTracker) {
        return new AttachDevicePresenter(context, router, deviceGateway, analyticsTracker);
    }
}
