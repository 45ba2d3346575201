package com.zenlera.domrutv.features.attachdevice;

import com.zenlera.core.api.catalog.WatchEveryWhereBundle;
import com.zenlera.core.api.entities.Device;

/**
 * Implements the view by turning each call into a command object. The command is handed to a.a
 * before delivery and to a.b after it. The same call is then made on every view iterated from b.
 */
public class AttachDeviceViewState extends com.b.a.b.a_2<AttachDeviceView> implements AttachDeviceView {

    public AttachDeviceViewState() {
    }

    /**
     * Each command keeps its arguments, so a later a(view) call repeats the same view method with
     * the same values.
     */
    public class ShowMultiscreenDevicesCommand extends com.b.a.b.b_2<AttachDeviceView> {

        public final Device.DeviceList devices;

        ShowMultiscreenDevicesCommand(Device.DeviceList devices) {
            // This command and the two page-name commands pass a_2 as the second constructor
            // argument, while all the others pass c.
            super("showMultiscreenDevices", com.b.a.b.a.a_2.class);
            this.devices = devices;
        }

        @Override
        public void a(AttachDeviceView view) {
            view.showMultiscreenDevices(devices);
        }
    }

    @Override
    public void showMultiscreenDevices(Device.DeviceList devices) {
        ShowMultiscreenDevicesCommand command = new ShowMultiscreenDevicesCommand(devices);
        // a.a runs first, whether or not any view is present.
        a.a(command);

        // With b null or empty the method returns here. The command then has been given to a.a
        // only, and a.b is never called for it.
        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (AttachDeviceView view : this.b) {
            view.showMultiscreenDevices(devices);
        }

        // Reached only after every view has received the call. An exception thrown by a view skips
        // it.
        a.b(command);
    }

    public class OnAddSuccessCommand extends com.b.a.b.b_2<AttachDeviceView> {


        OnAddSuccessCommand() {
            // Tag strings match the interface method names, except for the loading, toast and
            // restart commands below.
            super("onAddSuccess", com.b.a.b.a.c.class);
        }

        @Override
        public void a(AttachDeviceView view) {
            view.onAddSuccess();
        }
    }

    @Override
    public void onAddSuccess() {
        OnAddSuccessCommand command = new OnAddSuccessCommand();
        a.a(command);

        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (AttachDeviceView view : this.b) {
            view.onAddSuccess();
        }

        a.b(command);
    }

    public class ShowDeletionErrorCommand extends com.b.a.b.b_2<AttachDeviceView> {


        ShowDeletionErrorCommand() {
            super("showDeletionError", com.b.a.b.a.c.class);
        }

        @Override
        public void a(AttachDeviceView view) {
            view.showDeletionError();
        }
    }

    @Override
    public void showDeletionError() {
        ShowDeletionErrorCommand command = new ShowDeletionErrorCommand();
        a.a(command);

        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (AttachDeviceView view : this.b) {
            view.showDeletionError();
        }

        a.b(command);
    }

    public class ShowAdditionErrorCommand extends com.b.a.b.b_2<AttachDeviceView> {


        ShowAdditionErrorCommand() {
            super("showAdditionError", com.b.a.b.a.c.class);
        }

        @Override
        public void a(AttachDeviceView view) {
            view.showAdditionError();
        }
    }

    @Override
    public void showAdditionError() {
        ShowAdditionErrorCommand command = new ShowAdditionErrorCommand();
        a.a(command);

        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (AttachDeviceView view : this.b) {
            view.showAdditionError();
        }

        a.b(command);
    }

    public class ShowDeviceReplaceDialogCommand extends com.b.a.b.b_2<AttachDeviceView> {

        public final Device device;

        ShowDeviceReplaceDialogCommand(Device device) {
            super("showDeviceReplaceDialog", com.b.a.b.a.c.class);
            this.device = device;
        }

        @Override
        public void a(AttachDeviceView view) {
            view.showDeviceReplaceDialog(device);
        }
    }

    @Override
    public void showDeviceReplaceDialog(Device device) {
        ShowDeviceReplaceDialogCommand command = new ShowDeviceReplaceDialogCommand(device);
        a.a(command);

        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (AttachDeviceView view : this.b) {
            view.showDeviceReplaceDialog(device);
        }

        a.b(command);
    }

    public class DismissReplaceDialogCommand extends com.b.a.b.b_2<AttachDeviceView> {


        DismissReplaceDialogCommand() {
            super("dismissReplaceDialog", com.b.a.b.a.c.class);
        }

        @Override
        public void a(AttachDeviceView view) {
            view.dismissReplaceDialog();
        }
    }

    @Override
    public void dismissReplaceDialog() {
        DismissReplaceDialogCommand command = new DismissReplaceDialogCommand();
        a.a(command);

        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (AttachDeviceView view : this.b) {
            view.dismissReplaceDialog();
        }

        a.b(command);
    }

    public class ShowWatchEverywherePlusDialogCommand extends com.b.a.b.b_2<AttachDeviceView> {

        public final WatchEveryWhereBundle status;

        ShowWatchEverywherePlusDialogCommand(WatchEveryWhereBundle status) {
            super("showWatchEverywherePlusDialog", com.b.a.b.a.c.class);
            this.status = status;
        }

        @Override
        public void a(AttachDeviceView view) {
            view.showWatchEverywherePlusDialog(status);
        }
    }

    @Override
    public void showWatchEverywherePlusDialog(WatchEveryWhereBundle status) {
        ShowWatchEverywherePlusDialogCommand command = new ShowWatchEverywherePlusDialogCommand(status);
        a.a(command);

        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (AttachDeviceView view : this.b) {
            view.showWatchEverywherePlusDialog(status);
        }

        a.b(command);
    }

    public class ShowWatchEverywhereDialogCommand extends com.b.a.b.b_2<AttachDeviceView> {

        public final WatchEveryWhereBundle firstStatus;
        public final WatchEveryWhereBundle secondStatus;

        ShowWatchEverywhereDialogCommand(WatchEveryWhereBundle watchEverywherePlusStatus, WatchEveryWhereBundle showcase) {
            super("showWatchEverywhereDialog", com.b.a.b.a.c.class);
            this.firstStatus = watchEverywherePlusStatus;
            this.secondStatus = showcase;
        }

        @Override
        public void a(AttachDeviceView view) {
            view.showWatchEverywhereDialog(firstStatus, secondStatus);
        }
    }

    @Override
    public void showWatchEverywhereDialog(WatchEveryWhereBundle watchEverywherePlusStatus, WatchEveryWhereBundle showcase) {
        ShowWatchEverywhereDialogCommand command = new ShowWatchEverywhereDialogCommand(watchEverywherePlusStatus, showcase);
        a.a(command);

        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (AttachDeviceView view : this.b) {
            view.showWatchEverywhereDialog(watchEverywherePlusStatus, showcase);
        }

        a.b(command);
    }

    public class SetAttachDeviceAvailabilityCommand extends com.b.a.b.b_2<AttachDeviceView> {
        public final DeviceAttachState state;

        SetAttachDeviceAvailabilityCommand(DeviceAttachState state) {
            super("setAttachDeviceAvailabilityState", com.b.a.b.a.c.class);
            this.state = state;
        }

        @Override
        public void a(AttachDeviceView view) {
            view.setAttachDeviceAvailabilityState(state);
        }
    }

    @Override
    public void setAttachDeviceAvailabilityState(DeviceAttachState state) {
        SetAttachDeviceAvailabilityCommand command = new SetAttachDeviceAvailabilityCommand(state);
        a.a(command);

        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (AttachDeviceView view : this.b) {
            view.setAttachDeviceAvailabilityState(state);
        }

        a.b(command);
    }

    @Override
    public void hideLoading() {
        // hideLoading is wrapped in a command tagged "enableInteractions", and its name differs
        // from the method's.
        EnableInteractionsCommand command = new EnableInteractionsCommand();
        a.a(command);

        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (AttachDeviceView view : this.b) {
            view.hideLoading();
        }

        a.b(command);
    }

    public class EnableInteractionsCommand extends com.b.a.b.b_2<AttachDeviceView> {


        EnableInteractionsCommand() {
            // Replays hideLoading, not a method of this name.
            super("enableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(AttachDeviceView view) {
            view.hideLoading();
        }
    }

    @Override
    public void showLoading() {
        // showLoading is wrapped in a command tagged "disableInteractions".
        DisableInteractionsCommand command = new DisableInteractionsCommand();
        a.a(command);

        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (AttachDeviceView view : this.b) {
            view.showLoading();
        }

        a.b(command);
    }

    public class DisableInteractionsCommand extends com.b.a.b.b_2<AttachDeviceView> {


        DisableInteractionsCommand() {
            // Replays showLoading.
            super("disableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(AttachDeviceView view) {
            view.showLoading();
        }
    }

    public class ShowToastResourceCommand extends com.b.a.b.b_2<AttachDeviceView> {

        public final int resId;

        ShowToastResourceCommand(int resId) {
            // Same tag as ShowToastMessageCommand, so resource toasts and text toasts carry one
            // name while calling different view methods.
            super("showToast", com.b.a.b.a.c.class);
            this.resId = resId;
        }

        @Override
        public void a(AttachDeviceView view) {
            view.showResource(resId);
        }
    }

    @Override
    public void showResource(int resId) {
        ShowToastResourceCommand command = new ShowToastResourceCommand(resId);
        a.a(command);

        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (AttachDeviceView view : this.b) {
            view.showResource(resId);
        }

        a.b(command);
    }

    public class ShowToastMessageCommand extends com.b.a.b.b_2<AttachDeviceView> {

        public final String message;

        ShowToastMessageCommand(String message) {
            // Shares the "showToast" tag with ShowToastResourceCommand but replays showText.
            super("showToast", com.b.a.b.a.c.class);
            this.message = message;
        }

        @Override
        public void a(AttachDeviceView view) {
            view.showText(message);
        }
    }

    @Override
    public void showText(String message) {
        ShowToastMessageCommand command = new ShowToastMessageCommand(message);
        a.a(command);

        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (AttachDeviceView view : this.b) {
            view.showText(message);
        }

        a.b(command);
    }

    public class RestartFragmentCommand extends com.b.a.b.b_2<AttachDeviceView> {


        RestartFragmentCommand() {
            // Tagged "restartFragment", yet it replays onReady.
            super("restartFragment", com.b.a.b.a.c.class);
        }

        @Override
        public void a(AttachDeviceView view) {
            view.onReady();
        }
    }

    @Override
    public void onReady() {
        RestartFragmentCommand command = new RestartFragmentCommand();
        a.a(command);

        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (AttachDeviceView view : this.b) {
            view.onReady();
        }

        a.b(command);
    }

    public class SetPreviousPageNameCommand extends com.b.a.b.b_2<AttachDeviceView> {
        public final String previousPageName;

        SetPreviousPageNameCommand(String previousPageName) {
            // Like the page-name command below, this passes a_2, the same second argument as
            // ShowMultiscreenDevicesCommand.
            super("setPreviousPageName", com.b.a.b.a.a_2.class);
            this.previousPageName = previousPageName;
        }

        @Override
        public void a(AttachDeviceView view) {
            view.setPreviousPageName(previousPageName);
        }
    }

    @Override
    public void setPreviousPageName(String pageName) {
        SetPreviousPageNameCommand command = new SetPreviousPageNameCommand(pageName);
        a.a(command);

        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (AttachDeviceView view : this.b) {
            view.setPreviousPageName(pageName);
        }

        a.b(command);
    }

    public class SetPageNameCommand extends com.b.a.b.b_2<AttachDeviceView> {
        public final String pageName;

        SetPageNameCommand(String pageName) {
            super("setPageName", com.b.a.b.a.a_2.class);
            this.pageName = pageName;
        }

        @Override
        public void a(AttachDeviceView view) {
            view.setPageName(pageName);
        }
    }

    @Override
    public void setPageName(String pageName) {
        SetPageNameCommand command = new SetPageNameCommand(pageName);
        a.a(command);

        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (AttachDeviceView view : this.b) {
            view.setPageName(pageName);
        }

        a.b(command);
    }

}
