/*
 * Reloadable device list source that adds, removes and renames devices, and each of these calls
 * emits a Result.
 */
package com.zenlera.core.api.data.service;

import com.zenlera.core.api.entities.Device;
import com.zenlera.core.api.entities.Result;

import io.reactivex.Observable;

public interface DeviceService extends ReloadableService<Device.DeviceList> {

    Observable<Result> addDevice(String deviceName);

    Observable<Result> removeDevice(long id);

    Observable<Result> renameDevice(long id, String newValue);

}
