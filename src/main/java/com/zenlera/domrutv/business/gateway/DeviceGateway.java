/*
 * Declares device management: add, rename, remove and reset calls that each emit a Result, plus
 * loads of device lists, multiscreen status and WatchEveryWhereBundle data, some combined into
 * Pair or Triple values, all through io.reactivex.Observable.
 */
package com.zenlera.domrutv.business.gateway;

import com.zenlera.core.api.catalog.WatchEveryWhereBundle;
import com.zenlera.core.api.entities.Device;
import com.zenlera.core.api.entities.MultiscreenStatus;
import com.zenlera.core.api.entities.Result;
import com.zenlera.core.api.entities.WatchEveryWhereStatus;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.utils.Triple;

public interface DeviceGateway {

    /**
     * Takes a popup message string rather than a device id or name.
     */
    io.reactivex.Observable<Result> addDevice(String popupMessage);

    /**
     * Rename and remove address one device by its long id, while resetDevices takes no argument.
     */
    io.reactivex.Observable<Result> renameDevice(long deviceId, String deviceName);

    io.reactivex.Observable<Result> removeDevice(long deviceId);

    io.reactivex.Observable<Result> resetDevices();

    io.reactivex.Observable<com.annimon.stream.Optional<MultiscreenStatus>> loadDevices();

    io.reactivex.Observable<Showcase2> loadDeviceInfo();

    /**
     * Combines two results in one Pair value, while loadDevicesWithStatus combines three in a
     * Triple.
     */
    io.reactivex.Observable<android.support.v4.util.Pair<com.annimon.stream.Optional<MultiscreenStatus>, WatchEveryWhereStatus>> loadDevicesWithWatchStatus();

    io.reactivex.Observable<android.support.v4.util.Pair<com.annimon.stream.Optional<Device.DeviceList>, WatchEveryWhereBundle>> loadDevicesWithOwner();

    /**
     * Joins the device list and multiscreen status, both in com.annimon.stream.Optional, with a
     * WatchEveryWhereBundle.
     */
    io.reactivex.Observable<Triple<com.annimon.stream.Optional<Device.DeviceList>, com.annimon.stream.Optional<MultiscreenStatus>, WatchEveryWhereBundle>> loadDevicesWithStatus();

    /**
     * loadDeviceState, loadDeviceLimits and loadDeviceQuota share one return type,
     * WatchEveryWhereBundle.
     */
    io.reactivex.Observable<WatchEveryWhereBundle> loadDeviceState();

    io.reactivex.Observable<WatchEveryWhereBundle> loadDeviceLimits();

    io.reactivex.Observable<WatchEveryWhereBundle> loadDeviceQuota();
}
