/*
 * Holds the multiscreen Status and uses it to decide whether the user may use the feature, opening
 * a dialog when access is refused. The status comes from synchronizedData or from setStatus, and
 * it is refetched after a device bind finishes in BindDeviceDialog. Each change notifies observers
 * synchronously.
 */
package com.zenlera.domrutv.api.managers;

import android.app.Activity;
import android.app.FragmentManager;

import com.android.volley.Response;
import com.zenlera.domrutv.api.ApiAccessor;
import com.zenlera.domrutv.api.DataManager;
import com.zenlera.domrutv.api.entity.Status;
import com.zenlera.domrutv.ui.dialogs.BindDeviceDialog;
import com.zenlera.domrutv.ui.dialogs.LinkingDeviceDialog;
import com.zenlera.domrutv.ui.dialogs.MultiScreenDialog;
import com.zenlera.domrutv.ui.dialogs.NoSlotAvailableDialog;

public class MultiScreenManager extends AbstractObservableManager {

    /**
     * Starts as a freshly constructed Status, so status() returns an object even before the first
     * sync completes.
     */
    Status mStatus = new Status();
    DataManager mDataManager;

    public MultiScreenManager(ApiAccessor apiAccessor, DataManager dataManager) {
        super(apiAccessor);
        mDataManager = dataManager;
    }

    @Override
    public void synchronizedData() {
        mApiAccessor.requestMultiScreenStatus(new Response.Listener<Status.StatusResult>() {
            @Override
            public void onResponse(Status.StatusResult response) {
                mStatus = response.status;
                notifyObservers();
            }
        });
    }

    public Status status() {
        return mStatus;
    }

    public void setStatus(Status status) {
        mStatus = status;
        notifyObservers();
    }

    /**
     * Returns true unless a dialog is shown. If multiscreen is disabled, it shows the offer dialog
     * and returns false. If it is enabled but not bound, it shows the linking dialog when a device
     * can be bound, otherwise the no-slot dialog, and returns false. If it is enabled and bound,
     * or neither flag is set, it returns true.
     */
    public boolean haveAccess(Activity activity, Status status) {
        boolean result;
        if (status.isDisabledMultiScreen()) {
            showGetMultiScreen(activity);
            result = false;
        } else if (status.isEnabledMultiScreen() && !status.is_bound) {
            if (status.canBindDevice()) {
                boolean hasFreeSlot = status.hasFreeSlot();
                // Whether a free slot exists is passed to the dialog, which also receives the
                // DataManager.
                showLinkingDevice(activity, hasFreeSlot);
            } else {
                showNoSlotAvailable(activity);
            }
            result = false;
        } else {
            result = true;
        }
        return result;
    }


    public boolean haveAccess(final Activity activity) {
        return haveAccess(activity, mStatus);
    }


    private void showLinkingDevice(final Activity activity, boolean hasFreeSlot) {
        LinkingDeviceDialog dialog = new LinkingDeviceDialog(hasFreeSlot, mDataManager);
        // The linking dialog's bind action opens the bind dialog on the same activity's
        // FragmentManager.
        dialog.setLinkingDeviceInterface(new LinkingDeviceDialog.LinkingDeviceInterface() {
            @Override
            public void onBindDevice() {
                bindDevice(activity.getFragmentManager());
            }
        });
        dialog.show(activity.getFragmentManager(), "linking_device");
    }

    private void showGetMultiScreen(final Activity activity) {
        MultiScreenDialog dialog = new MultiScreenDialog(mDataManager);
        dialog.show(activity.getFragmentManager(), "multiscreen");
    }

    private void showNoSlotAvailable(final Activity activity) {
        NoSlotAvailableDialog dialog = new NoSlotAvailableDialog(mDataManager);
        dialog.show(activity.getFragmentManager(), "no_slot");
    }


    private void bindDevice(FragmentManager fragmentManager) {
        // Finishing the bind refetches the status, which notifies observers. Cancelling leaves the
        // status as it was.
        BindDeviceDialog bindDeviceDialog = new BindDeviceDialog(new BindDeviceDialog.OnBindFinishListener() {

            @Override
            public void finish() {
                synchronizedData();
            }

            @Override
            public void cancel() {
            }
        });

        bindDeviceDialog.show(fragmentManager, "bind");
    }


}
