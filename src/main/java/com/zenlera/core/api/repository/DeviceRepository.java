/*
 * Holds the multiscreen device list in an observing repository and wraps the middleware's add,
 * remove and rename calls. Device push messages arrive through the Observer callbacks. Any such
 * message, like every successful device change, triggers emitRefresh so the list is reloaded.
 */
package com.zenlera.core.api.repository;

import android.annotation.SuppressLint;

import com.annimon.stream.Optional;
import com.zenlera.core.CoreClient;
import com.zenlera.core.api.MiddleWareService;
import com.zenlera.core.api.entities.Device;
import com.zenlera.core.api.entities.Result;
import com.zenlera.core.api.gcm.DeviceMessage;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.DeviceService;
import com.zenlera.core.utils.storage2.Storage;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DeviceRepository extends ObservingRepository<Device.DeviceList> implements DeviceService, Observer {
    private final MiddleWareService service;

    @Override
    public void onSubscribe(Disposable d) {}

    @Override
    public void onNext(Object value) {
        // Each value is cast to a device message whose content is not read.
        onDeviceMessage((DeviceMessage.DeviceGcmMessage) value);
    }

    @Override
    public void onError(Throwable e) {}

    @Override
    public void onComplete() {}

    @SuppressLint("CheckResult")
    public DeviceRepository(AuthService authService, Storage storage, MiddleWareService middleWare) {
        super(authService, storage);
        this.service = middleWare;
    }

    public void onDeviceMessage(DeviceMessage.DeviceGcmMessage gcmMessage) {
        emitRefresh();
    }

    /**
     * Emits an empty DeviceList locally without a network call. The server list comes from fetchRemoteData.
     */
    @Override
    protected Observable<Optional<Device.DeviceList>> fetchRemote() {
        return Observable.just(new Device.DeviceList()).map(Optional::ofNullable);
    }

    @Override
    protected Observable<Device.DeviceList> fetchRemoteData() {
        // Unwraps the devices field from the response. No retry is applied here, unlike the
        // channel list.
        return service.requestMultiscreenDevices().map(DeviceRepository::extractDevices);
    }

    private static Device.DeviceList extractDevices(Device.DevicesResult devicesResult) throws Exception {
        return devicesResult.devices;
    }

    @Override
    protected Class<Device.DeviceList> getDataClass() {
        return Device.DeviceList.class;
    }

    @Override
    public Observable<Result> addDevice(String macAddres) {
        // The refresh and the device id save both run in doOnNext, so they happen only after a
        // result arrives; an error skips both.
        return service.devManAddDevice(macAddres).doOnNext(this::onAdded);
    }

    private void onAdded(Result result) throws Exception {
        emitRefresh();
        // Runs after emitRefresh and stores whatever id CoreClient resolves at that moment.
        CoreClient.saveDeviceId(CoreClient.resolveDeviceId());
    }

    @Override
    public Observable<Result> removeDevice(long deviceId) {
        return service.devManDelete(deviceId).doOnNext(this::onRemoved);
    }

    private void onRemoved(Result result) throws Exception {
        // The refresh follows removal and rename alike, whatever the returned result holds.
        emitRefresh();
    }

    @Override
    public Observable<Result> renameDevice(long deviceId, String newName) {
        return service.devManRename(deviceId, newName).doOnNext(this::onRenamed);
    }

    private void onRenamed(Result result) throws Exception {
        emitRefresh();
    }
}
