/*
 * Serves device management for multiscreen and watch-everywhere. Combined reads use combineLatest
 * over the device, multiscreen and watch-everywhere streams. Adding or removing a device triggers
 * cache wipes and refresh signals on the multiscreen and watch-everywhere services for each result
 * it emits. loadDeviceInfo reduces the watch-everywhere statuses to a showcase that holds either
 * no items or the plus tariff.
 */
package com.zenlera.domrutv.business.impl;

import android.support.v4.util.Pair;

import com.annimon.stream.Optional;
import com.zenlera.core.api.catalog.WatchEveryWhereBundle;
import com.zenlera.core.api.data.service.DeviceService;
import com.zenlera.core.api.data.service.MultiscreenService;
import com.zenlera.core.api.data.service.WatchEverywhereService;
import com.zenlera.core.api.entities.Device;
import com.zenlera.core.api.entities.MultiscreenStatus;
import com.zenlera.core.api.entities.Result;
import com.zenlera.core.api.entities.WatchEveryWhereStatus;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.utils.PlayerRxTransformers;
import com.zenlera.core.utils.Triple;
import com.zenlera.domrutv.business.gateway.DeviceGateway;

import java.util.ArrayList;
import java.util.List;
import java.util.zip.DataFormatException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class MultiscreenGatewayImpl implements DeviceGateway {
    private final DeviceService deviceService;
    private final MultiscreenService multiscreenService;
    private final WatchEverywhereService watchEverywhereService;

    public MultiscreenGatewayImpl(DeviceService deviceService,
                                  MultiscreenService multiscreenService,
                                  WatchEverywhereService watchEverywhereService) {

        this.deviceService = deviceService;
        this.multiscreenService = multiscreenService;
        this.watchEverywhereService = watchEverywhereService;
    }

    @Override
    public Observable<Optional<MultiscreenStatus>> loadDevices() {
        return multiscreenService.get();
    }

    @Override
    public Observable<Triple<Optional<Device.DeviceList>, Optional<MultiscreenStatus>, WatchEveryWhereBundle>> loadDevicesWithStatus() {
        // combineLatest emits nothing until all three sources have emitted at least once; after
        // that, a new value from any one source emits a fresh Triple that reuses the latest values
        // of the other two.
        return Observable.combineLatest(deviceService.get(),
                multiscreenService.get(),
                watchEverywhereService.fetch().map(WatchEveryWhereBundle::new),
                Triple::new);
    }

    @Override
    public Observable<Pair<Optional<Device.DeviceList>, WatchEveryWhereBundle>> loadDevicesWithOwner() {
        // Has the same start-up rule as loadDevicesWithStatus: the pair appears only after both
        // the device list and the watch-everywhere bundle have emitted.
        return Observable.combineLatest(deviceService.get(),
                watchEverywhereService.fetch().map(WatchEveryWhereBundle::new),
                Pair::new);
    }

    @Override
    public Observable<Pair<Optional<MultiscreenStatus>, WatchEveryWhereStatus>> loadDevicesWithWatchStatus() {
        // Pairs the raw WatchEveryWhereStatus with the multiscreen status; unlike the two methods
        // above, it does not wrap it in a bundle.
        return Observable.combineLatest(multiscreenService.get(),
                watchEverywhereService.fetch(),
                Pair::new);
    }

    @Override
    public Observable<Result> resetDevices() {
        return multiscreenService.fetchMultiscreenStatus();
    }

    @Override
    public Observable<Result> renameDevice(long id, String name) {
        return deviceService.renameDevice(id, name);
    }

    // cached multiscreen and watch-everywhere states are refreshed after the device list changes
    @Override
    public Observable<Result> removeDevice(long id) {
        // The four hooks run in the order written for every Result the service emits, before the
        // subscriber receives it. Each service has its memory wiped before its refresh is emitted.
        // If any hook throws, RxJava sends that exception as onError in place of the result.
        return deviceService
                .removeDevice(id)
                .doOnNext(this::refreshMultiscreenStatus)
                .doOnNext(this::reloadMultiscreen)
                .doOnNext(this::refreshWatchEverywhere)
                .doOnNext(this::reloadWatchEverywhere);
    }

    private void refreshMultiscreenStatus(Result ignored) throws Exception {
        multiscreenService.wipeMemory();

    }

    private void reloadMultiscreen(Result ignored) throws Exception {
        multiscreenService.emitRefresh();
    }

    private void refreshWatchEverywhere(Result ignored) throws Exception {
        watchEverywhereService.wipeMemory();
    }

    private void reloadWatchEverywhere(Result ignored) throws Exception {
        watchEverywhereService.emitRefresh();
    }

    @Override
    public Observable<Result> addDevice(String code) {
        // Mirrors removeDevice: for each result, the memory is wiped and a refresh is emitted,
        // first for multiscreen and then for watch-everywhere, in that order.
        return deviceService
                .addDevice(code)
                .doOnNext(this::refreshMultiscreenAfterAdd)
                .doOnNext(this::reloadMultiscreenAfterAdd)
                .doOnNext(this::refreshWatchEverywhereAfterAdd)
                .doOnNext(this::reloadWatchEverywhereAfterAdd);
    }

    private void refreshMultiscreenAfterAdd(Result ignored) throws Exception {
        multiscreenService.wipeMemory();

    }

    private void reloadMultiscreenAfterAdd(Result ignored) throws Exception {
        multiscreenService.emitRefresh();
    }

    private void refreshWatchEverywhereAfterAdd(Result ignored) throws Exception {
        watchEverywhereService.wipeMemory();
    }

    private void reloadWatchEverywhereAfterAdd(Result ignored) throws Exception {
        watchEverywhereService.emitRefresh();
    }

    @Override
    public Observable<Showcase2> loadDeviceInfo() {
        // flatMap runs findPlusTariff on each status list, so every new list from the service
        // yields a new showcase or an error.
        return loadWatchEverywhereStatuses()
                .flatMap(statuses -> findPlusTariff(statuses));
    }

    /**
     * The VIP check scans the whole list before any plus check. For example, [plus, VIP enabled]
     * returns an empty showcase, [plus, basic] returns a showcase holding one bundle for the plus
     * status, and an empty list or one with neither ends in DataFormatException.
     */
    private static ObservableSource<Showcase2> findPlusTariff(List<WatchEveryWhereStatus> statuses) throws Exception {
        Showcase2 showcase2 = new Showcase2();
        showcase2.items = new ArrayList<>();

        // A VIP status that is also enabled returns the showcase with its items list still empty.
        for (WatchEveryWhereStatus status : statuses) {
            if (status.isVip() && status.isEnabled()) {
                return Observable.just(showcase2);
            }
        }
        for (WatchEveryWhereStatus status : statuses) {
            // Only the first plus status is added; any later plus statuses are ignored.
            if (status.isPlus()) {
                showcase2.items.add(new WatchEveryWhereBundle(status));
                return Observable.just(showcase2);
            }
        }
        throw new DataFormatException("Can't find plus tariff");
    }

    @Override
    public Observable<WatchEveryWhereBundle> loadDeviceState() {
        return watchEverywhereService.noop().map(WatchEveryWhereBundle::new);
    }

    @Override
    public Observable<WatchEveryWhereBundle> loadDeviceLimits() {
        return watchEverywhereService.clearInProgress().map(WatchEveryWhereBundle::new);
    }

    @Override
    public Observable<WatchEveryWhereBundle> loadDeviceQuota() {
        return watchEverywhereService.getStatusHistory().map(WatchEveryWhereBundle::new);
    }

    private Observable<List<WatchEveryWhereStatus>> loadWatchEverywhereStatuses() {
        // itemTransformer turns the service stream into the List of statuses that loadDeviceInfo
        // iterates.
        return watchEverywhereService.get().compose(PlayerRxTransformers::itemTransformer);
    }
}
