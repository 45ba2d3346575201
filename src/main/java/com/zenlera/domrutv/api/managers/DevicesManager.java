/*
 * Holds the device list fetched from the API and reports whether a current device is bound. Each
 * refresh also triggers a refresh in the multiscreen manager.
 */
package com.zenlera.domrutv.api.managers;

import com.android.volley.Response;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.api.ApiAccessor;
import com.zenlera.domrutv.api.entity.Device;

public class DevicesManager extends AbstractObservableManager {

    Device.DeviceList devices = new Device.DeviceList();

    public DevicesManager(ApiAccessor apiAccessor) {
        super(apiAccessor);
    }

    public Device.DeviceList devices() {
        return devices;
    }

    /**
     * Check bound device
     */
    public boolean isBoundDevice() {
        Device device = this.devices.currentDevice();
        return device != null;
    }

    @Override
    public void synchronizedData() {
        // On response, the list is replaced, the multiscreen status is resynced through the
        // app-wide managers, and then observers are notified directly inside the callback.
        mApiAccessor.requestMultiscreenDevices(new Response.Listener<Device.Devices>() {
            @Override
            public void onResponse(Device.Devices response) {
                devices = response.devices;
                App.getManagers().multiScreenManager().synchronizedData();
                notifyObservers();

            }
        });

    }
}
