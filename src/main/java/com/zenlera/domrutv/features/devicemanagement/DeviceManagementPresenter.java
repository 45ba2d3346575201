/*
 * Presenter for the device-management screen. On attach it subscribes to the gateway's combined
 * stream of device list, multiscreen status and watch-everywhere bundle. From each emission it
 * builds a padded display list, a binding map and a binding-availability state, and pushes them to
 * the view. Rename and delete work in two steps: one call stores the target device in a field and
 * opens a dialog, then a second call consumes the dialog's result stream and acts on that stored
 * device. subscribeStatus reads the bundle stored by the attach stream, so that stream must have
 * emitted first; subscribeStatus and loadAndRun each dispose their previous live subscription
 * before starting a new one.
 */
package com.zenlera.domrutv.features.devicemanagement;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.annimon.stream.Optional;
import com.zenlera.core.CoreClient;
import com.zenlera.core.api.catalog.WatchEveryWhereBundle;
import com.zenlera.core.api.entities.Device;
import com.zenlera.core.api.entities.MultiscreenStatus;
import com.zenlera.core.api.entities.WatchEveryWhereStatus;
import com.zenlera.core.api.repository.DefaultSubscriber;
import com.zenlera.core.utils.OptionalUtils;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.business.gateway.DeviceGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.ui.base.RxPresenter;
import com.zenlera.domrutv.ui.base.BasePresenter;
import com.zenlera.domrutv.ui.dialogs.GenericChooserDialog;
import com.zenlera.domrutv.utils.common.callback.Callback2;

import java.util.Iterator;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

public class DeviceManagementPresenter extends RxPresenter<DeviceManagementView> {
    private final Context context;
    private final ContentAccessChecker contentAccessChecker;
    private final DeviceGateway deviceGateway;
    /**
     * Target of the rename flow: set by onDeviceSelected, read by onRenameRequested, and reset to
     * null when the rename stream terminates.
     */
    private Device selectedDevice;
    /**
     * Target of the delete flow: set by onPendingDeviceSet, read by onDeleteRequested, and reset
     * to null when the delete stream terminates.
     */
    private Device pendingDevice;
    /**
     * Latest bundle from the attach stream; it stays null until the first emission, yet
     * subscribeStatus dereferences it.
     */
    private WatchEveryWhereBundle watchEverywhereStatus;
    /**
     * Kept so that a repeated subscribeStatus call can dispose the still-running previous load.
     */
    private Disposable loadSubscription;
    /**
     * Kept so that a repeated loadAndRun call can dispose the still-running previous entitlement
     * check.
     */
    private Disposable statusSubscription;

    public DeviceManagementPresenter(ScreenRouter router, Context context, DeviceGateway deviceGateway, ContentAccessChecker contentAccessChecker) {
        super(router);
        this.context = context;
        this.deviceGateway = deviceGateway;
        this.contentAccessChecker = contentAccessChecker;
    }

    @Override
    public void attachView(DeviceManagementView view) {
        super.attachView(view);
        final CallSite site = CallSite.captureSkipping(1);
        // Each emission carries an optional device list, an optional multiscreen status and the
        // watch-everywhere bundle; errors are only logged, so the screen keeps its last shown
        // state.
        addDisposable(applyFlowableSchedulers(this.deviceGateway.loadDevicesWithStatus()).compose(getFlowableTransformer()).subscribe(bundle -> {
            Device.DeviceList deviceList = OptionalUtils.orNull(bundle.first);
            MultiscreenStatus status = OptionalUtils.orNull(bundle.second);
            // Stored before the null check, so subscribeStatus sees the newest bundle even when
            // this emission lacks the list or the status.
            DeviceManagementPresenter.this.watchEverywhereStatus = bundle.third;
            if (deviceList != null && status != null) {
                // Built from the raw list, so the placeholder rows added by buildDeviceList have
                // no entry in the map.
                android.support.v4.util.LongSparseArray<Boolean> map = DeviceManagementPresenter.this.buildBindingMap(deviceList);
                Device.DeviceList resultDeviceList = DeviceManagementPresenter.this.buildDeviceList(deviceList, status, DeviceManagementPresenter.this.watchEverywhereStatus.status);
                DeviceManagementPresenter.this.getViewState().showDevices(resultDeviceList, map);
                DeviceManagementPresenter.this.updateBindingState(status, DeviceManagementPresenter.this.watchEverywhereStatus.status);
                // Computed on the padded list, which includes the placeholder rows.
                DeviceManagementPresenter.this.getViewState().setHasUnbindableDevices(resultDeviceList.hasUnbindableDevices());
            }
        }, err -> Logger.tag(tag).errorWithThrowable(site, err, "observeManagers")));
    }

    /**
     * "new" marks the placeholder row for the unbound current device, so selecting that row opens
     * no rename dialog.
     */
    void onDeviceSelected(Device device) {
        if (!device.platform.equals("new")) {
            this.selectedDevice = device;
            getViewState().showRenameDialog(device);
        }
    }

    void onRenameRequested(Observable<Optional<String>> nameObservable) {
        final CallSite site = CallSite.captureSkipping(1);
        addDisposable(applyFlowableSchedulers(nameObservable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).map(name -> {
            // An empty name for the current device falls back to the default device name
            if (name.isPresent() || !DeviceManagementPresenter.this.selectedDevice.extid.equals(CoreClient.getDeviceExtId())) {
                return name;
            }
            return Optional.ofNullable(CoreClient.getDefaultDeviceName());
        }).doOnNext(s -> {
            DeviceManagementPresenter.this.getViewState().dismissRenameDialog();
            DeviceManagementPresenter.this.getViewState().showLoading();
        }).flatMap(s -> DeviceManagementPresenter.this.deviceGateway.renameDevice(DeviceManagementPresenter.this.selectedDevice.id, OptionalUtils.orNull(s)))).doOnTerminate(() -> {
            // Runs on completion or error of the whole stream, including a cancelled dialog, so a
            // later rename needs a fresh onDeviceSelected.
            DeviceManagementPresenter.this.selectedDevice = null;
            DeviceManagementPresenter.this.getViewState().hideLoading();
        }).subscribe(result -> {
        }, err -> {
            // The dialog signals cancellation with this shared error instance; a cancel only
            // closes the flow, without an error message or a log entry.
            if (err != GenericChooserDialog.CANCELLED) {
                DeviceManagementPresenter.this.getViewState().showRenameError();
                Logger.tag(tag).errorWithThrowable(site, err, "rename failed");
            }
        }));
    }

    void onPendingDeviceSet(Device device) {
        // Must be set before the dialog result arrives, because onDeleteRequested reads only this
        // field.
        this.pendingDevice = device;
        getViewState().showDeleteConfirmation(device);
    }

    void onDeleteRequested(Observable<Optional<Device>> deviceObservable) {
        final CallSite site = CallSite.captureSkipping(1);
        addDisposable(applyFlowableSchedulers(deviceObservable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(s -> {
            DeviceManagementPresenter.this.getViewState().dismissDeleteDialog();
            DeviceManagementPresenter.this.getViewState().showLoading();
        }).flatMap(s -> DeviceManagementPresenter.this.deviceGateway.removeDevice(DeviceManagementPresenter.this.pendingDevice.id))).doOnTerminate(() -> {
            DeviceManagementPresenter.this.pendingDevice = null;
            DeviceManagementPresenter.this.getViewState().hideLoading();
        }).subscribe(s -> DeviceManagementPresenter.this.getViewState().onDeviceDeleted(), err -> {
            if (err != GenericChooserDialog.CANCELLED) {
                DeviceManagementPresenter.this.getViewState().showDeleteError();
                Logger.tag(tag).errorWithThrowable(site, err, "delete failed");
            }
        }));
    }

    void showAddDeviceDialog() {
        getViewState().showAddDeviceDialog();
    }

    void onAddRequested(Observable<Optional<String>> nameStream) {
        final CallSite site = CallSite.captureSkipping(1);
        // TextUtils.isEmpty covers both an absent name (null) and "", so either case falls back to
        // the default device name.
        addDisposable(applyFlowableSchedulers(nameStream.map(name -> {
            String nameText = OptionalUtils.orNull(name);
            if (TextUtils.isEmpty(nameText)) {
                nameText = CoreClient.getDefaultDeviceName();
            }
            return nameText;
        })).doOnNext(name -> {
            DeviceManagementPresenter.this.getViewState().dismissAddDialog();
            DeviceManagementPresenter.this.getViewState().showLoading();
        }).subscribe(name -> DeviceManagementPresenter.this.addDevice(name), err -> {
            DeviceManagementPresenter.this.getViewState().hideLoading();
            if (err != GenericChooserDialog.CANCELLED) {
                DeviceManagementPresenter.this.getViewState().showAddError();
                Logger.tag(tag).errorWithThrowable(site, err, "add failed");
            }
        }));
    }

    /**
     * Logs the given device in through CoreClient. Both the token and any error are dropped by the
     * empty consumers; the DefaultSubscriber receives every notification through doOnEach, and
     * loading is hidden on termination.
     */
    void onAddDevice(Device device) {
        getViewState().showLoading();
        Disposable sub = applyFlowableSchedulers(CoreClient.getInstance().loginDevice(device)).doOnTerminate(() -> DeviceManagementPresenter.this.getViewState().hideLoading()).doOnEach(new DefaultSubscriber()).subscribe(token -> {
        }, throwable -> {
        });
        addDisposable(sub);
    }

    void subscribeStatus() {
        // Dispose only when a previous subscription exists and is still live.
        if (!(this.loadSubscription == null || this.loadSubscription.isDisposed())) {
            this.loadSubscription.dispose();
        }
        final CallSite site = CallSite.captureSkipping(1);
        // take(1) ends the stream after the first device state. A standard-tier bundle leads to
        // the upgrade offer and any other tier leads to the status view; both branches wait for
        // the entitlement check in loadAndRun.
        this.loadSubscription = applyFlowableSchedulers(this.deviceGateway.loadDeviceState()).take(1).compose(getFlowableTransformer()).subscribe(status -> {
            if (DeviceManagementPresenter.this.watchEverywhereStatus.status.isStandard()) {
                DeviceManagementPresenter.this.loadAndRun(() -> DeviceManagementPresenter.this.getViewState().showWatchEverywhereUpgrade(status, DeviceManagementPresenter.this.watchEverywhereStatus));
            } else {
                DeviceManagementPresenter.this.loadAndRun(() -> DeviceManagementPresenter.this.getViewState().showWatchEverywhereStatus(status));
            }
        }, err -> {
            Logger.tag(tag).errorWithThrowable(site, err, "error while loading watch everywhere plus status");
            DeviceManagementPresenter.this.getViewState().showResource(R.string.error_unknown);
        });
        // Scoped per presenter, so this subscription belongs to the presenter rather than to the
        // current view attachment.
        addDisposableWithScope(this.loadSubscription, BasePresenter.SubscriptionScope.PER_PRESENTER);
    }

    // Runs the callback once the content access check has completed
    private void loadAndRun(final Callback2 callback) {
        final CallSite site = CallSite.capture();
        // Disposing the earlier check means that after quick successive calls only the latest
        // callback runs.
        if (!(this.statusSubscription == null || this.statusSubscription.isDisposed())) {
            this.statusSubscription.dispose();
        }
        // A Maybe that completes without a value reaches neither handler, so in that case the
        // callback never runs and no error is shown.
        this.statusSubscription = applyMaybeSchedulers(this.contentAccessChecker.checkEntitlement()).compose(getMaybeTransformer()).subscribe(state -> callback.call(), err -> {
            Logger.tag(tag).errorWithThrowable(site, err);
            DeviceManagementPresenter.this.getViewState().showResource(R.string.error_unknown);
        });
        addDisposableWithScope(this.statusSubscription, BasePresenter.SubscriptionScope.PER_PRESENTER);
    }

    @Override
    protected void onResultData(Intent data) {
        // The Intent contents are not read; any result leads to a success message and a device
        // added under the default name.
        getViewState().showResource(R.string.purchase_activation_success);
        addDevice(CoreClient.getDefaultDeviceName());
    }

    private void addDevice(String deviceName) {
        final CallSite site = CallSite.captureSkipping(1);
        // Loading is shown on subscribe and hidden in doFinally, which runs on success, on error
        // and on disposal.
        addDisposable(applyFlowableSchedulers(this.deviceGateway.addDevice(deviceName)).doOnSubscribe(disposable -> DeviceManagementPresenter.this.getViewState().showLoading()).compose(getFlowableTransformer()).doFinally(() -> DeviceManagementPresenter.this.getViewState().hideLoading()).subscribe(result -> DeviceManagementPresenter.this.getViewState().onDeviceAdded(), err -> {
            DeviceManagementPresenter.this.getViewState().showAddError();
            Logger.tag(tag).errorWithThrowable(site, err, "add failed");
        }));
    }

    /**
     * Copies the raw list into a new list, then appends placeholders. For example, with 3 empty
     * slots, an unbound device and a non-full list, the result is the raw devices, one "new" row
     * and 2 "empty_slot" rows; a bound device instead gets 3 "empty_slot" rows.
     */
    private Device.DeviceList buildDeviceList(Device.DeviceList rawList, MultiscreenStatus deviceStatus, WatchEveryWhereStatus ewpStatus) {
        int size;
        Device.DeviceList deviceList = new Device.DeviceList();
        deviceList.addAll(rawList);
        if (!deviceStatus.isBound && !ewpStatus.isDeviceListFull()) {
            Device device = new Device();
            device.title = this.context.getString(R.string.currentDevice);
            device.platform = "new";
            deviceList.add(device);
        }
        // An unbound current device occupies one of the free slots
        if (deviceStatus.isBound) {
            size = ewpStatus.getEmptySlotCount();
        } else {
            size = ewpStatus.getEmptySlotCount() - 1;
        }
        // When the device is unbound and no slot is empty, size is -1 and the loop adds nothing.
        for (int i = 0; i < size; i++) {
            Device device = new Device();
            device.platform = "empty_slot";
            deviceList.add(device);
        }
        return deviceList;
    }

    private android.support.v4.util.LongSparseArray<Boolean> buildBindingMap(Device.DeviceList rawList) {
        android.support.v4.util.LongSparseArray<Boolean> deviceBindingMap = new android.support.v4.util.LongSparseArray();
        Iterator it = rawList.iterator();
        while (it.hasNext()) {
            // Every real device starts unbound in the map; devices with the same id collapse into
            // one entry.
            deviceBindingMap.put(((Device) it.next()).id, Boolean.valueOf(false));
        }
        return deviceBindingMap;
    }

    private void updateBindingState(MultiscreenStatus deviceStatus, WatchEveryWhereStatus ewpStatus) {
        // Max is reached only when this device is unbound and the list is full; every other case
        // reports MAX_NOT_REACHED. Within that case, a plus or vip tier gives the connected state,
        // a standard tier gives the not-connected state with the flag set to true, and any other
        // combination gives the not-connected state with the flag false.
        if (!deviceStatus.isBound && ewpStatus.isDeviceListFull()) {
            if (ewpStatus.isEnabled()) {
                if (ewpStatus.isPlus() || ewpStatus.isVip()) {
                    getViewState().showBindingAvailability(new DeviceBindingAvailability(DeviceBindingAvailability.WatchEverywhereState.WATCH_EVERYWHERE_CONNECTED_MAX_REACHED, false));
                } else if (ewpStatus.isStandard()) {
                    getViewState().showBindingAvailability(new DeviceBindingAvailability(DeviceBindingAvailability.WatchEverywhereState.WATCH_EVERYWHERE_NOT_CONNECTED_MAX_REACHED, true));
                } else {
                    getViewState().showBindingAvailability(new DeviceBindingAvailability(DeviceBindingAvailability.WatchEverywhereState.WATCH_EVERYWHERE_NOT_CONNECTED_MAX_REACHED, false));
                }
            } else {
                getViewState().showBindingAvailability(new DeviceBindingAvailability(DeviceBindingAvailability.WatchEverywhereState.WATCH_EVERYWHERE_NOT_CONNECTED_MAX_REACHED, false));
            }
        } else {
            getViewState().showBindingAvailability(new DeviceBindingAvailability(DeviceBindingAvailability.WatchEverywhereState.MAX_NOT_REACHED, false));
        }
    }

    @Override
    protected String getScreenName() {
        return "DevManPresenter";
    }
}
