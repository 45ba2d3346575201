package com.zenlera.domrutv.business.gateway;

import com.zenlera.core.api.catalog.WatchEveryWhereBundle;
import com.zenlera.core.api.entities.Device;
import com.zenlera.core.api.entities.MultiscreenStatus;
import com.zenlera.core.api.entities.Result;
import com.zenlera.core.api.entities.WatchEveryWhereStatus;
import com.zenlera.core.api.showcase.items.ShowcaseItem;
import com.zenlera.core.utils.Triplet;

/**
 * Device ids are primitive longs throughout, so none of them can be null.
 */
public interface DeviceGateway {

    io.reactivex.p<Result> addDevice(String popupMessage);

    io.reactivex.p<Result> renameDevice(long deviceId, String deviceName);

    io.reactivex.p<Result> removeDevice(long deviceId);

    io.reactivex.p<Result> resetDevices();

    io.reactivex.p<com.a.a.f<MultiscreenStatus>> loadDevices();

    io.reactivex.p<ShowcaseItem> loadDeviceInfo();

    /**
     * Combines two results in one j value, while loadDevicesWithStatus combines three in a
     * Triplet.
     */
    io.reactivex.p<android.support.v4.g.j<com.a.a.f<MultiscreenStatus>, WatchEveryWhereStatus>> loadDevicesWithWatchStatus();

    io.reactivex.p<android.support.v4.g.j<com.a.a.f<Device.DeviceList>, WatchEveryWhereBundle>> loadDevicesWithOwner();

    io.reactivex.p<Triplet<com.a.a.f<Device.DeviceList>, com.a.a.f<MultiscreenStatus>, WatchEveryWhereBundle>> loadDevicesWithStatus();

    /**
     * State, limits and quota all share the WatchEveryWhereBundle return type.
     */
    io.reactivex.p<WatchEveryWhereBundle> loadDeviceState();

    io.reactivex.p<WatchEveryWhereBundle> loadDeviceLimits();

    io.reactivex.p<WatchEveryWhereBundle> loadDeviceQuota();
}
