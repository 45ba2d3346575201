/*
 * Callbacks that the device-management presenter drives on its screen. They cover rendering the
 * padded device list, opening and dismissing the rename, delete and add dialogs, per-operation
 * errors and success notices, binding availability, and the watch-everywhere status or upgrade
 * offer.
 */
package com.zenlera.domrutv.features.devicemanagement;

import com.zenlera.core.api.catalog.WatchEveryWhereBundle;
import com.zenlera.core.api.entities.Device;
import com.zenlera.domrutv.ui.base.BaseView;

public interface DeviceManagementView extends BaseView {
    void showWatchEverywhereStatus(WatchEveryWhereBundle watchEveryWhereBundle);

    void showRenameDialog(Device device);

    void showDeleteConfirmation(Device device);

    void dismissRenameDialog();

    void dismissDeleteDialog();

    void showRenameError();

    void showDeleteError();

    void onDeviceDeleted();

    void showAddDeviceDialog();

    void dismissAddDialog();

    void showAddError();

    void onDeviceAdded();

    void setHasUnbindableDevices(boolean hasUnbindable);

    /**
     * The binding map is keyed by device id and covers only real devices, not the "new" or
     * "empty_slot" placeholder rows.
     */
    void showDevices(Device.DeviceList deviceList, android.support.v4.util.LongSparseArray<Boolean> bindingMap);

    /**
     * The presenter passes the device state loaded by subscribeStatus first, and the bundle stored
     * from the attach stream second.
     */
    void showWatchEverywhereUpgrade(WatchEveryWhereBundle watchEveryWhereBundle, WatchEveryWhereBundle watchEverywherePlusStatus);

    void showBindingAvailability(DeviceBindingAvailability deviceBindingAvailability);
}
