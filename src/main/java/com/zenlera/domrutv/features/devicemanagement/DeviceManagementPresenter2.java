package com.zenlera.domrutv.features.devicemanagement;

import com.b.a.b.a_2;
import com.b.a.b.b_2;
import com.zenlera.core.api.data.model.catalog.WatchEverywhereBundle;
import com.zenlera.core.api.entities.Device;

import java.util.Iterator;

/**
 * Records view commands and replays them to every attached {@link DeviceManagementView}.
 */
public class DeviceManagementPresenter2 extends a_2<DeviceManagementView> implements DeviceManagementView {
    /**
     * Every method below keeps one order: build a command from the arguments, pass it to this.a.a,
     * return if this.b is null or empty, call the same method on each element of this.b, then pass
     * the command to this.a.b.
     */
    @Override
    public void showMultiscreenDevices(Device.DeviceList deviceList, android.support.v4.g.f<Boolean> callback) {
        // The command and every view in this.b get the same callback reference, so one callback
        // can reach several views.
        final ShowMultiscreenDevicesCommand command = new ShowMultiscreenDevicesCommand(deviceList, callback);
        // This runs before the empty check, so this.a.a receives the command even when no view
        // gets the call.
        this.a.a(command);
        // When this.b is null or has no elements, the method returns here and this.a.b is never
        // called with this command.
        if(this.b == null || this.b.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.b.iterator();
        while(iterator.hasNext()) {
            iterator.next().showMultiscreenDevices(deviceList, callback);
        }

        // Reached only after every element of this.b has been called. An exception thrown by any
        // view skips this line.
        this.a.b(command);
    }

    /**
     * Recorded as ShowDeviceRenameDialogCommand, whose a(view) calls showDevice with the same
     * device.
     */
    @Override
    public void showDevice(Device device) {
        final ShowDeviceRenameDialogCommand command = new ShowDeviceRenameDialogCommand(device);
        this.a.a(command);
        if(this.b == null || this.b.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.b.iterator();
        while(iterator.hasNext()) {
            iterator.next().showDevice(device);
        }

        this.a.b(command);
    }

    /**
     * Recorded as ShowRenameErrorCommand, whose a(view) calls showRenameFailed.
     */
    @Override
    public void showRenameFailed() {
        final ShowRenameErrorCommand command = new ShowRenameErrorCommand();
        this.a.a(command);
        if(this.b == null || this.b.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.b.iterator();
        while(iterator.hasNext()) {
            iterator.next().showRenameFailed();
        }

        this.a.b(command);
    }

    /**
     * Recorded as DismissRenameDialogCommand. Its a(view) calls showLoading2, so the command name
     * and the method it repeats differ. Keep both sides in step when renaming either.
     */
    @Override
    public void showLoading2() {
        final DismissRenameDialogCommand command = new DismissRenameDialogCommand();
        this.a.a(command);
        if(this.b == null || this.b.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.b.iterator();
        while(iterator.hasNext()) {
            iterator.next().showLoading2();
        }

        this.a.b(command);
    }

    /**
     * Recorded as OnAddSuccessCommand, whose a(view) calls showAddSuccess.
     */
    @Override
    public void showAddSuccess() {
        final OnAddSuccessCommand command = new OnAddSuccessCommand();
        this.a.a(command);
        if(this.b == null || this.b.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.b.iterator();
        while(iterator.hasNext()) {
            iterator.next().showAddSuccess();
        }

        this.a.b(command);
    }

    /**
     * Recorded as OnDeleteSuccessCommand, whose a(view) calls hideLoading2, not a method named
     * after deletion.
     */
    @Override
    public void hideLoading2() {
        final OnDeleteSuccessCommand command = new OnDeleteSuccessCommand();
        this.a.a(command);
        if(this.b == null || this.b.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.b.iterator();
        while(iterator.hasNext()) {
            iterator.next().hideLoading2();
        }

        this.a.b(command);
    }

    /**
     * Recorded as ShowDeviceDeleteDialogCommand, which keeps the device for a(view).
     */
    @Override
    public void showDeviceDeleteDialog(Device device) {
        final ShowDeviceDeleteDialogCommand command = new ShowDeviceDeleteDialogCommand(device);
        this.a.a(command);
        if(this.b == null || this.b.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.b.iterator();
        while(iterator.hasNext()) {
            iterator.next().showDeviceDeleteDialog(device);
        }

        this.a.b(command);
    }

    /**
     * Recorded as DismissDeleteDialogCommand, whose a(view) calls showRenameSuccess.
     */
    @Override
    public void showRenameSuccess() {
        final DismissDeleteDialogCommand command = new DismissDeleteDialogCommand();
        this.a.a(command);
        if(this.b == null || this.b.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.b.iterator();
        while(iterator.hasNext()) {
            iterator.next().showRenameSuccess();
        }

        this.a.b(command);
    }

    /**
     * Recorded as ShowDeletionErrorCommand, whose a(view) calls showDeleteFailed.
     */
    @Override
    public void showDeleteFailed() {
        final ShowDeletionErrorCommand command = new ShowDeletionErrorCommand();
        this.a.a(command);
        if(this.b == null || this.b.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.b.iterator();
        while(iterator.hasNext()) {
            iterator.next().showDeleteFailed();
        }

        this.a.b(command);
    }

    /**
     * Recorded as ShowDeviceAddDialogCommand, whose a(view) calls showDeviceAddInProgress.
     */
    @Override
    public void showDeviceAddInProgress() {
        final ShowDeviceAddDialogCommand command = new ShowDeviceAddDialogCommand();
        this.a.a(command);
        if(this.b == null || this.b.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.b.iterator();
        while(iterator.hasNext()) {
            iterator.next().showDeviceAddInProgress();
        }

        this.a.b(command);
    }

    /**
     * Recorded as DismissAddDialogCommand, whose a(view) calls showAddFailed.
     */
    @Override
    public void showAddFailed() {
        final DismissAddDialogCommand command = new DismissAddDialogCommand();
        this.a.a(command);
        if(this.b == null || this.b.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.b.iterator();
        while(iterator.hasNext()) {
            iterator.next().showAddFailed();
        }

        this.a.b(command);
    }

    /**
     * Recorded as ShowAdditionErrorCommand, whose a(view) calls showAddFailedMessage.
     */
    @Override
    public void showAddFailedMessage() {
        final ShowAdditionErrorCommand command = new ShowAdditionErrorCommand();
        this.a.a(command);
        if(this.b == null || this.b.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.b.iterator();
        while(iterator.hasNext()) {
            iterator.next().showAddFailedMessage();
        }

        this.a.b(command);
    }

    /**
     * Recorded as ShowWatchEverywherePlusDialogCommand, which keeps plan for a(view).
     */
    @Override
    public void showWatchEverywherePlusDialog(WatchEverywhereBundle plan) {
        final ShowWatchEverywherePlusDialogCommand command = new ShowWatchEverywherePlusDialogCommand(plan);
        this.a.a(command);
        if(this.b == null || this.b.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.b.iterator();
        while(iterator.hasNext()) {
            iterator.next().showWatchEverywherePlusDialog(plan);
        }

        this.a.b(command);
    }

    /**
     * first and second are stored and passed on in this order. Swapping them in the constructor
     * call would swap them for every later a(view).
     */
    @Override
    public void showWatchEverywhereDialog(WatchEverywhereBundle first, WatchEverywhereBundle second) {
        final ShowWatchEverywhereDialogCommand command = new ShowWatchEverywhereDialogCommand(first, second);
        this.a.a(command);
        if(this.b == null || this.b.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.b.iterator();
        while(iterator.hasNext()) {
            iterator.next().showWatchEverywhereDialog(first, second);
        }

        this.a.b(command);
    }

    /**
     * The command keeps the same availabilityState reference that the views receive.
     */
    @Override
    public void setDeviceBindingAvailabilityState(DeviceBindingAvailability availabilityState) {
        final SetDeviceBindingAvailabilityStateCommand command = new SetDeviceBindingAvailabilityStateCommand(availabilityState);
        this.a.a(command);
        if(this.b == null || this.b.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.b.iterator();
        while(iterator.hasNext()) {
            iterator.next().setDeviceBindingAvailabilityState(availabilityState);
        }

        this.a.b(command);
    }

    /**
     * Recorded as SetWarningVisibilityCommand, whose a(view) passes visible to
     * setWatchEverywhereEnabled.
     */
    @Override
    public void setWatchEverywhereEnabled(boolean visible) {
        final SetWarningVisibilityCommand command = new SetWarningVisibilityCommand(visible);
        this.a.a(command);
        if(this.b == null || this.b.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.b.iterator();
        while(iterator.hasNext()) {
            iterator.next().setWatchEverywhereEnabled(visible);
        }

        this.a.b(command);
    }

    /**
     * Recorded as EnableInteractionsCommand, whose a(view) calls hideLoading.
     */
    @Override
    public void hideLoading() {
        final EnableInteractionsCommand command = new EnableInteractionsCommand();
        this.a.a(command);
        if(this.b == null || this.b.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.b.iterator();
        while(iterator.hasNext()) {
            iterator.next().hideLoading();
        }

        this.a.b(command);
    }

    /**
     * Recorded as DisableInteractionsCommand, whose a(view) calls showLoading.
     */
    @Override
    public void showLoading() {
        final DisableInteractionsCommand command = new DisableInteractionsCommand();
        this.a.a(command);
        if(this.b == null || this.b.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.b.iterator();
        while(iterator.hasNext()) {
            iterator.next().showLoading();
        }

        this.a.b(command);
    }

    /**
     * Recorded as ShowToastResourceCommand. messageResId goes to the views unchanged.
     */
    @Override
    public void showResource(int messageResId) {
        final ShowToastResourceCommand command = new ShowToastResourceCommand(messageResId);
        this.a.a(command);
        if(this.b == null || this.b.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.b.iterator();
        while(iterator.hasNext()) {
            iterator.next().showResource(messageResId);
        }

        this.a.b(command);
    }

    /**
     * Recorded as ShowToastCommand. message is stored and passed exactly as given, null included.
     */
    @Override
    public void showText(String message) {
        final ShowToastCommand command = new ShowToastCommand(message);
        this.a.a(command);
        if(this.b == null || this.b.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.b.iterator();
        while(iterator.hasNext()) {
            iterator.next().showText(message);
        }

        this.a.b(command);
    }

    /**
     * Recorded as RestartFragmentCommand, whose a(view) calls onReady.
     */
    @Override
    public void onReady() {
        final RestartFragmentCommand command = new RestartFragmentCommand();
        this.a.a(command);
        if(this.b == null || this.b.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.b.iterator();
        while(iterator.hasNext()) {
            iterator.next().onReady();
        }

        this.a.b(command);
    }

    /**
     * Recorded as SetPreviousPageNameCommand, one of the three commands built with
     * com.b.a.b.a.a_2.class.
     */
    @Override
    public void setPreviousPageName(String previousPageName) {
        final SetPreviousPageNameCommand command = new SetPreviousPageNameCommand(previousPageName);
        this.a.a(command);
        if(this.b == null || this.b.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.b.iterator();
        while(iterator.hasNext()) {
            iterator.next().setPreviousPageName(previousPageName);
        }

        this.a.b(command);
    }

    /**
     * Recorded as SetPageNameCommand, also built with com.b.a.b.a.a_2.class.
     */
    @Override
    public void setPageName(String pageName) {
        final SetPageNameCommand command = new SetPageNameCommand(pageName);
        this.a.a(command);
        if(this.b == null || this.b.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.b.iterator();
        while(iterator.hasNext()) {
            iterator.next().setPageName(pageName);
        }

        this.a.b(command);
    }

    /**
     * Each command class passes a string and a class to b_2. Its a(view) repeats one
     * DeviceManagementView call with the values captured at construction.
     */
    public class RestartFragmentCommand extends b_2<DeviceManagementView> {
        RestartFragmentCommand() {
            super("restartFragment", com.b.a.b.a.c.class);
        }

        @Override
        public void a(DeviceManagementView view) {
            view.onReady();
        }
    }

    public class ShowToastCommand extends b_2<DeviceManagementView> {
        public final String message;

        ShowToastCommand(String message) {
            // ShowToastResourceCommand passes this same string.
            super("showToast", com.b.a.b.a.c.class);
            this.message = message;
        }

        @Override
        public void a(DeviceManagementView view) {
            view.showText(this.message);
        }
    }

    public class ShowToastResourceCommand extends b_2<DeviceManagementView> {
        public final int messageResId;

        ShowToastResourceCommand(int messageResId) {
            // This uses the same string as ShowToastCommand, though the two call different view
            // methods.
            super("showToast", com.b.a.b.a.c.class);
            this.messageResId = messageResId;
        }

        @Override
        public void a(DeviceManagementView view) {
            view.showResource(this.messageResId);
        }
    }

    public class DisableInteractionsCommand extends b_2<DeviceManagementView> {
        DisableInteractionsCommand() {
            super("disableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(DeviceManagementView view) {
            // This is the counterpart of EnableInteractionsCommand, which calls hideLoading.
            view.showLoading();
        }
    }

    public class EnableInteractionsCommand extends b_2<DeviceManagementView> {
        EnableInteractionsCommand() {
            super("enableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(DeviceManagementView view) {
            view.hideLoading();
        }
    }

    public class SetWarningVisibilityCommand extends b_2<DeviceManagementView> {
        public final boolean visible;

        SetWarningVisibilityCommand(boolean visible) {
            super("setWarningVisibility", com.b.a.b.a.c.class);
            this.visible = visible;
        }

        @Override
        public void a(DeviceManagementView view) {
            // The field is named visible, but it goes to setWatchEverywhereEnabled.
            view.setWatchEverywhereEnabled(this.visible);
        }
    }

    public class SetDeviceBindingAvailabilityStateCommand extends b_2<DeviceManagementView> {
        public final DeviceBindingAvailability availabilityState;

        SetDeviceBindingAvailabilityStateCommand(DeviceBindingAvailability availabilityState) {
            super("setDeviceBindingAvailabilityState", com.b.a.b.a.c.class);
            this.availabilityState = availabilityState;
        }

        @Override
        public void a(DeviceManagementView view) {
            view.setDeviceBindingAvailabilityState(this.availabilityState);
        }
    }

    public class ShowWatchEverywhereDialogCommand extends b_2<DeviceManagementView> {
        /**
         * first and second must keep the order given to the constructor. a(view) passes them in
         * that order.
         */
        public final WatchEverywhereBundle first;
        public final WatchEverywhereBundle second;

        ShowWatchEverywhereDialogCommand(WatchEverywhereBundle first, WatchEverywhereBundle second) {
            super("showWatchEverywhereDialog", com.b.a.b.a.c.class);
            this.first = first;
            this.second = second;
        }

        @Override
        public void a(DeviceManagementView view) {
            view.showWatchEverywhereDialog(this.first, this.second);
        }
    }

    public class ShowWatchEverywherePlusDialogCommand extends b_2<DeviceManagementView> {
        public final WatchEverywhereBundle plan;

        ShowWatchEverywherePlusDialogCommand(WatchEverywhereBundle plan) {
            super("showWatchEverywherePlusDialog", com.b.a.b.a.c.class);
            this.plan = plan;
        }

        @Override
        public void a(DeviceManagementView view) {
            view.showWatchEverywherePlusDialog(this.plan);
        }
    }

    public class ShowAdditionErrorCommand extends b_2<DeviceManagementView> {
        ShowAdditionErrorCommand() {
            super("showAdditionError", com.b.a.b.a.c.class);
        }

        @Override
        public void a(DeviceManagementView view) {
            view.showAddFailedMessage();
        }
    }

    public class DismissAddDialogCommand extends b_2<DeviceManagementView> {
        DismissAddDialogCommand() {
            super("dismissAddDialog", com.b.a.b.a.c.class);
        }

        @Override
        public void a(DeviceManagementView view) {
            view.showAddFailed();
        }
    }

    public class ShowDeviceAddDialogCommand extends b_2<DeviceManagementView> {
        ShowDeviceAddDialogCommand() {
            super("showDeviceAddDialog", com.b.a.b.a.c.class);
        }

        @Override
        public void a(DeviceManagementView view) {
            view.showDeviceAddInProgress();
        }
    }

    public class ShowDeletionErrorCommand extends b_2<DeviceManagementView> {
        ShowDeletionErrorCommand() {
            super("showDeletionError", com.b.a.b.a.c.class);
        }

        @Override
        public void a(DeviceManagementView view) {
            view.showDeleteFailed();
        }
    }

    public class DismissDeleteDialogCommand extends b_2<DeviceManagementView> {
        DismissDeleteDialogCommand() {
            super("dismissDeleteDialog", com.b.a.b.a.c.class);
        }

        @Override
        public void a(DeviceManagementView view) {
            // The name says dismiss delete dialog, but a(view) calls showRenameSuccess.
            view.showRenameSuccess();
        }
    }

    public class ShowDeviceDeleteDialogCommand extends b_2<DeviceManagementView> {
        public final Device device;

        ShowDeviceDeleteDialogCommand(Device device) {
            super("showDeviceDeleteDialog", com.b.a.b.a.c.class);
            this.device = device;
        }

        @Override
        public void a(DeviceManagementView view) {
            view.showDeviceDeleteDialog(this.device);
        }
    }

    public class OnDeleteSuccessCommand extends b_2<DeviceManagementView> {
        OnDeleteSuccessCommand() {
            super("onDeleteSuccess", com.b.a.b.a.c.class);
        }

        @Override
        public void a(DeviceManagementView view) {
            // The name says delete success, but a(view) calls hideLoading2.
            view.hideLoading2();
        }
    }

    public class OnAddSuccessCommand extends b_2<DeviceManagementView> {
        OnAddSuccessCommand() {
            super("onAddSuccess", com.b.a.b.a.c.class);
        }

        @Override
        public void a(DeviceManagementView view) {
            view.showAddSuccess();
        }
    }

    public class DismissRenameDialogCommand extends b_2<DeviceManagementView> {
        DismissRenameDialogCommand() {
            super("dismissRenameDialog", com.b.a.b.a.c.class);
        }

        @Override
        public void a(DeviceManagementView view) {
            // The name says dismiss rename dialog, but a(view) calls showLoading2.
            view.showLoading2();
        }
    }

    public class ShowRenameErrorCommand extends b_2<DeviceManagementView> {
        ShowRenameErrorCommand() {
            super("showRenameError", com.b.a.b.a.c.class);
        }

        @Override
        public void a(DeviceManagementView view) {
            view.showRenameFailed();
        }
    }

    public class ShowDeviceRenameDialogCommand extends b_2<DeviceManagementView> {
        public final Device device;

        ShowDeviceRenameDialogCommand(Device device) {
            super("showDeviceRenameDialog", com.b.a.b.a.c.class);
            this.device = device;
        }

        @Override
        public void a(DeviceManagementView view) {
            view.showDevice(this.device);
        }
    }

    public class ShowMultiscreenDevicesCommand extends b_2<DeviceManagementView> {
        /**
         * The same reference is handed to every view that this command is later applied to.
         */
        public final android.support.v4.g.f<Boolean> callback;
        public final Device.DeviceList deviceList;

        ShowMultiscreenDevicesCommand(Device.DeviceList deviceList, android.support.v4.g.f<Boolean> callback) {
            // Unlike most commands here, this passes com.b.a.b.a.a_2.class, as do
            // SetPageNameCommand and SetPreviousPageNameCommand.
            super("showMultiscreenDevices", com.b.a.b.a.a_2.class);
            this.deviceList = deviceList;
            this.callback = callback;
        }

        @Override
        public void a(DeviceManagementView view) {
            view.showMultiscreenDevices(this.deviceList, this.callback);
        }
    }

    public class SetPageNameCommand extends b_2<DeviceManagementView> {
        public final String pageName;

        SetPageNameCommand(String pageName) {
            // Built with com.b.a.b.a.a_2.class, like ShowMultiscreenDevicesCommand.
            super("setPageName", com.b.a.b.a.a_2.class);
            this.pageName = pageName;
        }

        @Override
        public void a(DeviceManagementView view) {
            view.setPageName(this.pageName);
        }
    }

    public class SetPreviousPageNameCommand extends b_2<DeviceManagementView> {
        public final String previousPageName;

        SetPreviousPageNameCommand(String previousPageName) {
            // Built with com.b.a.b.a.a_2.class, like SetPageNameCommand.
            super("setPreviousPageName", com.b.a.b.a.a_2.class);
            this.previousPageName = previousPageName;
        }

        @Override
        public void a(DeviceManagementView view) {
            view.setPreviousPageName(this.previousPageName);
        }
    }
}
