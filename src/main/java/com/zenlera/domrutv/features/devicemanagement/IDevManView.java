/*
 * Screen operations that DevManModel drives: showing the device list with its multiscreen status,
 * opening and dismissing the rename, delete and add dialogs, and reporting each action's failure.
 */
package com.zenlera.domrutv.features.devicemanagement;

import com.zenlera.core.api.entities.Device;
import com.zenlera.core.api.entities.Status;
import com.zenlera.domrutv.IBaseView;

public interface IDevManView extends IBaseView {
    void showMultiscreenDevices(Device.DeviceList deviceList, Status msStatus);

    void showDeviceRenameDialog(Device device);

    void dismissRenameDialog();

    void showRenameError();

    void showDeviceDeleteDialog(Device device, Status msStatus);

    void dismissDeleteDialog();

    void showDeviceAddDialog();

    void showDeletionError();

    void dismissAddDialog();

    void showAdditionError();
}
