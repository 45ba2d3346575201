/*
 * Declares the screen calls the presenter makes: the device list, add and delete results, the
 * replace and watch-everywhere dialogs, and the availability state. Loading, toast and page-name
 * calls come through BaseView.
 */
package com.zenlera.domrutv.features.attachdevice;

import com.zenlera.core.api.catalog.WatchEveryWhereBundle;
import com.zenlera.core.api.entities.Device;
import com.zenlera.domrutv.ui.base.BaseView;

public interface AttachDeviceView extends BaseView {

    void showMultiscreenDevices(Device.DeviceList devices);

    void onAddSuccess();

    void showDeletionError();

    void showAdditionError();

    void showDeviceReplaceDialog(Device device);

    void dismissReplaceDialog();

    void showWatchEverywherePlusDialog(WatchEveryWhereBundle status);

    /**
     * The first argument is the freshly loaded bundle and the second the one stored from the
     * device load.
     */
    void showWatchEverywhereDialog(WatchEveryWhereBundle watchEverywherePlusStatus, WatchEveryWhereBundle showcase);

    void setAttachDeviceAvailabilityState(DeviceAttachState state);
}
