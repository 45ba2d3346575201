/*
 * Drives the screen that attaches this device to the account's multiscreen device list. When the
 * view attaches, it loads the device list together with a watch-everywhere bundle. It then shows
 * the list, adding a current-device entry while slots remain, and picks an availability state from
 * addMode and the subscription flags. Replacing a device runs in sequence: selectDevice stores the
 * device and opens a confirmation dialog, each confirmation removes selectedDevice through
 * DeviceGateway, and a successful removal adds this device under its model name.
 * watchEverywhereStatus is set by the device load and read later, when the watch-everywhere dialog
 * is chosen.
 */
package com.zenlera.domrutv.features.attachdevice;

import android.content.Context;
import android.content.Intent;
import android.support.v4.util.Pair;

import com.annimon.stream.Optional;
import com.zenlera.core.CoreClient;
import com.zenlera.core.api.catalog.WatchEveryWhereBundle;
import com.zenlera.core.api.entities.Device;
import com.zenlera.core.api.entities.Result;
import com.zenlera.core.api.entities.WatchEveryWhereStatus;
import com.zenlera.core.utils.OptionalUtils;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.business.gateway.DeviceGateway;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.ui.base.BasePresenter;
import com.zenlera.domrutv.ui.base.RxPresenter;
import com.zenlera.domrutv.ui.dialogs.GenericChooserDialog;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import io.reactivex.ObservableSource;

public class AttachDevicePresenter extends RxPresenter<AttachDeviceView> {

    private final Context context;
    private final DeviceGateway deviceInteractor;
    private final AnalyticsTracker analyticsTracker;

    /**
     * Set in selectDevice and removed on the next delete confirmation. It is reset to null only
     * when the confirmation stream terminates, so selectDevice must run before a confirmation
     * arrives, because removeSelectedDevice reads its id.
     */
    private Device selectedDevice;
    /**
     * True applies the add-mode availability rules and false the replace-mode rules. It is set
     * through setAddMode and read each time a device list arrives.
     */
    private boolean addMode = true;
    /**
     * Kept apart from the other subscriptions so that a repeated loadWatchEverywhereStatus can drop the
     * previous request first.
     */
    private io.reactivex.disposables.Disposable statusDisposable;
    /**
     * Bundle from the latest device load. Its status decides the current-device entry, the
     * availability state and which dialog onWatchEverywhereStatusLoaded opens.
     */
    private WatchEveryWhereBundle watchEverywhereStatus;

    public AttachDevicePresenter(Context context,
                                 ScreenRouter screenRouter,
                                 DeviceGateway deviceInteractor,
                                 AnalyticsTracker analyticsTracker) {
        super(screenRouter);
        this.context = context;
        this.deviceInteractor = deviceInteractor;
        this.analyticsTracker = analyticsTracker;
    }

    @Override
    public void attachView(AttachDeviceView view) {
        super.attachView(view);
        // Captured at subscribe time, so the later error log points back to this subscription
        // rather than to the thread the error arrives on.
        final CallSite site = CallSite.captureSkipping(1);
        // A new subscription is added on every attachView, and every emission of a device list and
        // bundle refreshes both the shown list and the availability state.
        addDisposable(applyFlowableSchedulers(deviceInteractor.loadDevicesWithOwner())
                .compose(getFlowableTransformer())
                .subscribe(this::onDevicesAndStatusLoaded,
                        throwable -> onDevicesLoadError(site, throwable)));
    }

    private void onDevicesAndStatusLoaded(Pair<Optional<Device.DeviceList>, WatchEveryWhereBundle> pair) throws Exception {
        // An empty Optional becomes null. The bundle is still stored before the early return, so a
        // later status dialog can read it even when no list came back.
        Device.DeviceList deviceList = OptionalUtils.orNull(pair.first);
        watchEverywhereStatus = pair.second;
        if (deviceList == null) {
            return;
        }
        // The shown list gets the extra current-device entry, while updateView checks availability
        // against the list exactly as loaded.
        getViewState().showMultiscreenDevices(withCurrentDevice(deviceList, watchEverywhereStatus.status));
        updateView(deviceList, watchEverywhereStatus.status);
    }

    private void onDevicesLoadError(CallSite site, Throwable throwable) throws Exception {
        Logger.tag(tag)
                .errorWithThrowable(site, throwable, "getDevicesAndWatchEverywhereShowcase");
    }

    // Appends an entry for this device while the list still has free slots
    private Device.DeviceList withCurrentDevice(Device.DeviceList devices,
                                                WatchEveryWhereStatus status) {
        // Builds a new list so the loaded one stays unchanged. Example: two devices with a list
        // that is not full give three entries, the last titled with the currentDevice string and
        // platform "new". A full list gives a plain copy of the two.
        Device.DeviceList copy = new Device.DeviceList();
        copy.addAll(devices);

        if (!status.isDeviceListFull()) {
            Device device = new Device();
            device.title = context.getString(R.string.currentDevice);
            device.platform = "new";
            copy.add(device);
        }
        return copy;
    }

    void setAddMode(boolean addMode) {
        this.addMode = addMode;
    }

    void selectDevice(Device device) {
        analyticsTracker.trackCancel();

        // Kept for removeSelectedDevice, which runs only after the user confirms in the dialog
        // opened next.
        selectedDevice = device;
        getViewState().showDeviceReplaceDialog(device);
    }

    void observeDeleteConfirmations(io.reactivex.Observable<Optional<Device>> flowable) {

        final CallSite site = CallSite.captureSkipping(1);
        // Dialog dismissal and loading run on the main thread, and the removal call runs on the io
        // scheduler. An error ends the whole subscription, so confirmations emitted after it are
        // no longer observed until this method is called again.
        addDisposable(applyFlowableSchedulers(flowable
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(this::onDeleteStarted)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(deviceOptional -> removeSelectedDevice(deviceOptional)))
                .doOnTerminate(this::clearSelectedDevice)
                .subscribe(this::onDeleteCompleted,
                        throwable -> onDeleteError(site, throwable)));
    }

    private void onDeleteStarted(Optional<Device> deviceOptional) throws Exception {
        getViewState().dismissReplaceDialog();
        getViewState().showLoading();
    }

    /**
     * The emitted Optional is not read. The device removed is always selectedDevice, which must be
     * non-null at this point.
     */
    private ObservableSource<Result> removeSelectedDevice(Optional<Device> deviceOptional) throws Exception {
        return deviceInteractor.removeDevice(selectedDevice.id);
    }

    private void clearSelectedDevice() throws Exception {
        selectedDevice = null;
    }

    /**
     * A successful removal frees a slot, so this device is added at once; a replace is therefore a
     * remove followed by an add.
     */
    private void onDeleteCompleted(Result result) throws Exception {
        addThisDevice();
    }

    private void onDeleteError(CallSite site, Throwable throwable) throws Exception {
        getViewState().hideLoading();

        // Compared by reference with the shared CANCELLED instance. A cancel only hides loading:
        // no error is shown or logged.
        if(throwable == GenericChooserDialog.CANCELLED){
            return;
        }

        getViewState().showDeletionError();
        Logger.tag(tag).errorWithThrowable(site, throwable, "delete failed");
    }

    void dismissReplaceDialog() {
        getRouter().popToRoot();
    }

    void loadWatchEverywhereStatus() {
        // Disposing an unfinished earlier request first stops repeated calls from opening more
        // than one dialog.
        if (statusDisposable != null && !statusDisposable.isDisposed()) {
            statusDisposable.dispose();
        }
        final CallSite site = CallSite.captureSkipping(1);

        // take(1) ends the stream after the first bundle, so each call shows at most one dialog.
        statusDisposable = applyFlowableSchedulers(deviceInteractor.loadDeviceState())
                .take(1)
                .compose(getFlowableTransformer())
                .subscribe(bundle -> onWatchEverywhereStatusLoaded(bundle), throwable -> onWatchEverywhereStatusError(site, throwable));
        // Registered with the PER_PRESENTER scope, unlike the other subscriptions here, which go
        // through addDisposable.
        addDisposableWithScope(statusDisposable, BasePresenter.SubscriptionScope.PER_PRESENTER);
    }

    private void onWatchEverywhereStatusLoaded(WatchEveryWhereBundle bundle) throws Exception {
        // The branch reads the bundle stored by the device load, not the one just received. A
        // standard status opens the dialog that is given both bundles.
        if (watchEverywhereStatus.status.isStandard()) {
            getViewState().showWatchEverywhereDialog(bundle, watchEverywhereStatus);
        } else {
            getViewState().showWatchEverywherePlusDialog(bundle);
        }
    }

    private void onWatchEverywhereStatusError(CallSite site, Throwable throwable) throws Exception {
        Logger.tag(tag)
                .errorWithThrowable(site, throwable, "error while loading watch everywhere plus status");
        getViewState().showResource(R.string.error_unknown);
    }

    @Override
    protected String getScreenName() {
        return "AttachDevicePresenter";
    }

    @Override
    protected void onResultData(Intent data) {
        // Once a result returns, a success message is shown and this device is added under its
        // model name.
        getViewState().showResource(R.string.purchase_activation_success);
        addDevice(CoreClient.getDeviceModel());
    }

    void addThisDevice() {
        addDevice(CoreClient.getDeviceModel());
    }

    private void addDevice(String name) {
        final CallSite site = CallSite.captureSkipping(1);

        // doOnSubscribe shows loading and doFinally hides it after success, error or disposal, so
        // the loading state is never left on.
        addDisposable(applyFlowableSchedulers(deviceInteractor.addDevice(name))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(this::onAddStarted)
                .doFinally(this::onAddFinished)
                .subscribe(this::onAddCompleted,
                        throwable -> onAddError(site, throwable)));
    }

    private void onAddStarted(io.reactivex.disposables.Disposable disposable) throws Exception {
        getViewState().showLoading();
    }

    private void onAddFinished() throws Exception {
        getViewState().hideLoading();
    }

    private void onAddCompleted(Result result) throws Exception {
        getViewState().onAddSuccess();
    }

    private void onAddError(CallSite site, Throwable throwable) throws Exception {
        getViewState().showAdditionError();
        Logger.tag(tag).errorWithThrowable(site, throwable, "add failed");
    }

    // Picks the availability state for the add or the replace mode
    private void updateView(Device.DeviceList devices, WatchEveryWhereStatus status) {
        if (addMode) {
            showAddAvailability(devices, status);
        } else {
            showReplaceAvailability(devices, status);
        }
    }

    /**
     * Add mode: a free slot gives CAN_ATTACH. With a full list the subscription is checked first:
     * an enabled Plus or VIP gives CANNOT_REPLACE when hasOnlyUnbindableDevices holds and
     * CAN_REPLACE otherwise. Any other status gives NEED_SUBSCRIBE_PLUS, with the third flag true
     * only for an enabled standard status. The last flag is true in every add-mode state.
     */
    private void showAddAvailability(Device.DeviceList devices, WatchEveryWhereStatus status) {
        if (!status.isDeviceListFull()) {
            getViewState().setAttachDeviceAvailabilityState(new DeviceAttachState(DeviceAttachState.AttachStatus.CAN_ATTACH,
                    status.maxSlotCount, false, true));
        } else {
            if (status.isEnabled() && (status.isPlus() || status.isVip())) {
                if (devices.hasOnlyUnbindableDevices()) {
                    getViewState().setAttachDeviceAvailabilityState(new DeviceAttachState(DeviceAttachState.AttachStatus.CANNOT_REPLACE,
                            status.maxSlotCount, false, true));
                } else {
                    getViewState().setAttachDeviceAvailabilityState(new DeviceAttachState(DeviceAttachState.AttachStatus.CAN_REPLACE,
                            status.maxSlotCount, false, true));
                }
            } else {
                getViewState().setAttachDeviceAvailabilityState(new DeviceAttachState(DeviceAttachState.AttachStatus.NEED_SUBSCRIBE_PLUS,
                        status.maxSlotCount, status.isEnabled() && status.isStandard(), true));
            }
        }
    }

    /**
     * Replace mode checks the devices before the subscription. Example: a full list holding a
     * bindable device and no Plus or VIP gives CAN_REPLACE here, while add mode gives
     * NEED_SUBSCRIBE_PLUS for the same input. Only all-unbindable lists reach the subscription
     * check, and the last flag is false in every replace-mode state.
     */
    private void showReplaceAvailability(Device.DeviceList devices, WatchEveryWhereStatus status) {
        if (!status.isDeviceListFull()) {
            getViewState().setAttachDeviceAvailabilityState(new DeviceAttachState(DeviceAttachState.AttachStatus.CAN_ATTACH,
                    status.maxSlotCount, false, false));
        } else {
            if (devices.hasOnlyUnbindableDevices()) {
                if (status.isEnabled() && (status.isPlus() || status.isVip())) {
                    getViewState().setAttachDeviceAvailabilityState(new DeviceAttachState(DeviceAttachState.AttachStatus.CANNOT_REPLACE,
                            status.maxSlotCount, false, false));
                } else {
                    getViewState().setAttachDeviceAvailabilityState(new DeviceAttachState(DeviceAttachState.AttachStatus.NEED_SUBSCRIBE_PLUS,
                            status.maxSlotCount, true, false));
                }
            } else {
                getViewState().setAttachDeviceAvailabilityState(new DeviceAttachState(DeviceAttachState.AttachStatus.CAN_REPLACE,
                        status.maxSlotCount, false, false));
            }
        }
    }
}
