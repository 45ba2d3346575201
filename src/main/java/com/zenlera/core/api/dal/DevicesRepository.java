/*
 * Keeps the multiscreen device list in a repository that loads it through
 * loadFromNetworkAuthorized() and offers getEmptyData(). It calls the inherited update() on each
 * device push message.
 */
package com.zenlera.core.api.dal;

import com.zenlera.core.AuthManager;
import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.Device;
import com.zenlera.core.api.gcm.DeviceMessage;
import com.zenlera.core.utils.cache.ICache;

import rx.Observable;
import rx.Observer;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.BackpressureStrategy;

public class DevicesRepository extends AuthorizedCachedRepository<Device.DeviceList> implements Observer<DeviceMessage.DeviceGcmMessage> {

    public DevicesRepository(AuthManager auth, ICache cache) {
        super(auth, cache);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(DeviceMessage.DeviceGcmMessage deviceGcmMessage) {
        update();
    }

    @Override
    protected Device.DeviceList getEmptyData() {
        // Supplies a new, empty DeviceList each time the base class asks for empty data.
        return new Device.DeviceList();
    }

    @Override
    protected Observable<Device.DeviceList> loadFromNetworkAuthorized() {
        // Converts the RxJava 2 devices request to a v1 observable with buffering backpressure and
        // keeps only the devices field of the response.
        return RxJavaInterop.toV1Observable(ErCore.api().requestMultiscreenDevices(), BackpressureStrategy.BUFFER)
                .map(response -> response.devices);
    }

    @Override
    protected Class<Device.DeviceList> getDataClass() {
        return Device.DeviceList.class;
    }
}
