/*
 * Keeps the device-management screen in step with the device list and multiscreen status, and runs
 * the rename, delete and add flows. observeManagers must run first: it feeds the screen and stores
 * the multiscreen repository that delete and observeAdd use. Each flow has two parts. edit and
 * delete remember the target device and open a dialog. The matching observe method then takes the
 * dialog's output stream, locks the UI during the request and refreshes the device list on
 * success. Every view call is guarded by hasUI.
 */
package com.zenlera.domrutv.features.devicemanagement;

import android.text.TextUtils;
import android.util.Pair;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.dal.DevicesRepository;
import com.zenlera.core.api.dal.MultiScreenRepository;
import com.zenlera.core.api.entities.Device;
import com.zenlera.domrutv.BaseViewModel;
import com.zenlera.domrutv.ui.dialogs.GenericChooserDialog;
import com.zenlera.core.utils.platform.Logger;

import rx.Observable;
import rx.Subscription;

public class DevManModel extends BaseViewModel<IDevManView>{

    private static final String LOG_TAG = "DevManModel";
    /**
     * Null until observeManagers runs, and both delete and observeAdd dereference it.
     */
    MultiScreenRepository msManager;
    /**
     * Set by edit and read by observeRename when a name arrives; cleared once that stream
     * terminates.
     */
    private Device renamingDevice;
    /**
     * Set by delete when its dialog opens. observeDelete unbinds this device rather than the one
     * its stream emits.
     */
    private Device deletingDevice;

    public void observeManagers(DevicesRepository deviceMgr, MultiScreenRepository msMgr) {
        // combineLatest waits until both repositories have emitted once, then re-emits the latest
        // pair whenever either changes, so the list and the status always arrive together.
        autorelease(Observable.combineLatest(deviceMgr.getData(), msMgr.getData(), Pair::new)
        .subscribe(
                devs -> {
                    if (hasUI()) {
                        getView().showMultiscreenDevices(devs.first, devs.second);
                        getView().enableInteractions();
                    }
                },
                error -> Logger.w(LOG_TAG, "observeManagers", error)
        ));
        msManager = msMgr;
    }

    void edit(Device device) {
        // A device whose platform is "new" cannot be renamed, so no dialog opens and
        // renamingDevice keeps its previous value.
        if (!"new".equals(device.platform) && hasUI()) {
            renamingDevice = device;
            getView().showDeviceRenameDialog(device);
        }
    }

    public void observeRename(Observable<String> newNameProvider){
        Subscription sub = newNameProvider
                .map(newTitle -> {
                    // An empty name for this device falls back to its default name
                    if (TextUtils.isEmpty(newTitle) && renamingDevice.extid.equals(ErCore.getDeviceId())) {
                        newTitle = ErCore.getDeviceName();
                    }
                    // An empty title for any other device reaches renameDevice unchanged.
                    return newTitle;
                }).doOnNext(newTitle -> {
                    if (hasUI()) {
                        getView().dismissRenameDialog();
                        // Interactions stay disabled until doOnTerminate, so no other action can
                        // start while the request is in flight.
                        getView().disableInteractions();
                    }
                })
                .flatMap(newTitle -> ErCore.repos().multiScreen().renameDevice(renamingDevice.id, newTitle))
                .doOnTerminate(() -> {
                    renamingDevice = null;
                    if (hasUI()) {
                        getView().enableInteractions();
                    }
                })
                .subscribe(
                        Result -> {
                            // Success only reloads the device list, and the screen then updates
                            // through the combineLatest stream in observeManagers.
                            ErCore.repos().devices().update();
                        },
                        e -> {
                            // Cancelling the dialog arrives as the GenericChooserDialog.CANCELLED
                            // error, which is neither shown nor logged.
                            if(e != GenericChooserDialog.CANCELLED) {
                                if (hasUI()) {
                                    getView().showRenameError();
                                }
                                Logger.w(LOG_TAG, "Rename failed", e);
                            }
                        }
                );
        autorelease(sub);
    }

    void delete(Device device) {
        // take(1) reads only the current multiscreen status for the dialog, so later status
        // changes do not reopen it.
        autorelease(msManager .getData()
                .take(1)
                .subscribe(
                        status -> {
                            if (hasUI()) {
                                getView().showDeviceDeleteDialog(device, status);
                            }
                            deletingDevice = device;
                        },
                        throwable -> Logger.w(LOG_TAG, "delete", throwable)
                ));
    }

    public void observeDelete(Observable<Device> devRemval){
        Subscription sub = devRemval
                .doOnNext(dev -> {
                    if (hasUI()) {
                        getView().dismissDeleteDialog();
                        getView().disableInteractions();
                    }
                })
                .flatMap(dev -> ErCore.repos().multiScreen().unbindDevice(deletingDevice.id))
                .doOnTerminate(() -> {
                    deletingDevice = null;
                    if (hasUI()) {
                        getView().enableInteractions();
                    }
                })
                .subscribe(
                        Result -> {
                            ErCore.repos().devices().update();
                        },
                        e -> {
                            if(e != GenericChooserDialog.CANCELLED) {
                                if (hasUI()) {
                                    getView().showDeletionError();
                                }
                                Logger.w(LOG_TAG, "Delete failed", e);
                            }
                        }
                );
        autorelease(sub);
    }

    void add(){
        if(hasUI()) {
            getView().showDeviceAddDialog();
        }
    }

    public void observeAdd(Observable<String> newDeviceNameProvider){
        Subscription sub = newDeviceNameProvider
                .map(title -> {
                    // Unlike rename, any empty title falls back to ErCore.getDeviceName(), with no
                    // device-id check.
                    if(TextUtils.isEmpty(title)){
                        title = ErCore.getDeviceName();
                    }
                    return title;
                })
                .doOnNext(title -> {
                    if (hasUI()) {
                        getView().disableInteractions();
                        getView().dismissAddDialog();
                    }
                })
                .flatMap(title -> msManager.tryBindDevice(title))
                .doOnTerminate(() -> {
                    if (hasUI()) {
                        getView().enableInteractions();
                    }
                })
                .subscribe(
                        Result -> {
                            ErCore.repos().devices().update();
                        },
                        e -> {
                            if(e != GenericChooserDialog.CANCELLED) {
                                if (hasUI()) {
                                    getView().showAdditionError();
                                }
                                Logger.w(LOG_TAG, "Add failed", e);
                            }
                        }
                );
        autorelease(sub);
    }
}
