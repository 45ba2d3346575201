/*
 * Records and forwards every AttachDeviceView call as a Moxy ViewCommand, including the loading,
 * toast, page-name and onReady calls inherited through BaseView. Each view method builds a command
 * holding its arguments, hands it to mViewCommands, calls the same method directly on each
 * attached view, and then reports the command as applied. The strategy class passed to each
 * command's constructor decides what is kept for views that attach later. The device list and both
 * page names use AddToEndSingleStrategy; every other command uses OneExecutionStateStrategy.
 */
package com.zenlera.domrutv.features.attachdevice;

import com.zenlera.core.api.catalog.WatchEveryWhereBundle;
import com.zenlera.core.api.entities.Device;

/**
 * Implements the view by turning each call into a command object. The command is handed to
 * mViewCommands.beforeApply
 * before delivery and to mViewCommands.afterApply after it. The same call is then made on every
 * view iterated from mViews.
 */
public class AttachDeviceViewState extends com.arellomobile.mvp.viewstate.MvpViewState<AttachDeviceView> implements AttachDeviceView {

    /**
     * Takes no arguments; mViews and mViewCommands are inherited from MvpViewState.
     */
    public AttachDeviceViewState() {
    }

    /**
     * Each command keeps its arguments, so a later apply(view) call repeats the same view method
     * with
     * the same values.
     */
    public class ShowMultiscreenDevicesCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AttachDeviceView> {

        public final Device.DeviceList devices;

        ShowMultiscreenDevicesCommand(Device.DeviceList devices) {
            // AddToEndSingleStrategy keeps only the newest command of this class in the queue. A
            // view that attaches later therefore receives the latest device list once, not every
            // earlier one.
            super("showMultiscreenDevices", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.devices = devices;
        }

        @Override
        public void apply(AttachDeviceView view) {
            view.showMultiscreenDevices(devices);
        }
    }

    @Override
    public void showMultiscreenDevices(Device.DeviceList devices) {
        ShowMultiscreenDevicesCommand command = new ShowMultiscreenDevicesCommand(devices);
        // mViewCommands.beforeApply runs first, whether or not any view is present.
        mViewCommands.beforeApply(command);

        // With mViews null or empty the method returns here. The command then has been given to
        // mViewCommands.beforeApply
        // only, and mViewCommands.afterApply is never called for it.
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        // Attached views get the direct method call. The command's apply is used only when a
        // queued command is replayed to a view.
        for (AttachDeviceView view : this.mViews) {
            view.showMultiscreenDevices(devices);
        }

        // Runs once after the loop over all views, not once per view.
        mViewCommands.afterApply(command);
    }

    public class OnAddSuccessCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AttachDeviceView> {


        OnAddSuccessCommand() {
            // Under OneExecutionStateStrategy, beforeApply queues the command and afterApply
            // removes it. With views attached it runs once and is not kept; with none attached it
            // stays queued and is applied when a view attaches.
            super("onAddSuccess", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AttachDeviceView view) {
            view.onAddSuccess();
        }
    }

    @Override
    public void onAddSuccess() {
        OnAddSuccessCommand command = new OnAddSuccessCommand();
        mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (AttachDeviceView view : this.mViews) {
            view.onAddSuccess();
        }

        mViewCommands.afterApply(command);
    }

    public class ShowDeletionErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AttachDeviceView> {


        ShowDeletionErrorCommand() {
            // Deletion errors are one-shot like the add result: once delivered, a view attaching
            // afterwards does not see the message again.
            super("showDeletionError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AttachDeviceView view) {
            view.showDeletionError();
        }
    }

    @Override
    public void showDeletionError() {
        ShowDeletionErrorCommand command = new ShowDeletionErrorCommand();
        mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (AttachDeviceView view : this.mViews) {
            view.showDeletionError();
        }

        mViewCommands.afterApply(command);
    }

    public class ShowAdditionErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AttachDeviceView> {


        ShowAdditionErrorCommand() {
            // Same one-shot rule as the deletion error, so a failed add is reported to the views
            // present at delivery, or to the first view that attaches.
            super("showAdditionError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AttachDeviceView view) {
            view.showAdditionError();
        }
    }

    @Override
    public void showAdditionError() {
        ShowAdditionErrorCommand command = new ShowAdditionErrorCommand();
        mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (AttachDeviceView view : this.mViews) {
            view.showAdditionError();
        }

        mViewCommands.afterApply(command);
    }

    public class ShowDeviceReplaceDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AttachDeviceView> {

        /**
         * The device shown in the dialog. The presenter keeps its own reference in selectedDevice
         * for the removal that follows confirmation.
         */
        public final Device device;

        ShowDeviceReplaceDialogCommand(Device device) {
            // The replace dialog is one-shot, so reattaching a view after delivery does not reopen
            // it.
            super("showDeviceReplaceDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.device = device;
        }

        @Override
        public void apply(AttachDeviceView view) {
            view.showDeviceReplaceDialog(device);
        }
    }

    @Override
    public void showDeviceReplaceDialog(Device device) {
        ShowDeviceReplaceDialogCommand command = new ShowDeviceReplaceDialogCommand(device);
        mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (AttachDeviceView view : this.mViews) {
            view.showDeviceReplaceDialog(device);
        }

        mViewCommands.afterApply(command);
    }

    public class DismissReplaceDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AttachDeviceView> {


        DismissReplaceDialogCommand() {
            // Dismissal is queued the same way, so if no view is attached it is applied to the
            // next view together with any still-queued dialog command, in call order.
            super("dismissReplaceDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AttachDeviceView view) {
            view.dismissReplaceDialog();
        }
    }

    @Override
    public void dismissReplaceDialog() {
        DismissReplaceDialogCommand command = new DismissReplaceDialogCommand();
        mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (AttachDeviceView view : this.mViews) {
            view.dismissReplaceDialog();
        }

        mViewCommands.afterApply(command);
    }

    public class ShowWatchEverywherePlusDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AttachDeviceView> {

        /**
         * Holds the bundle the presenter received from loadDeviceState.
         */
        public final WatchEveryWhereBundle status;

        ShowWatchEverywherePlusDialogCommand(WatchEveryWhereBundle status) {
            super("showWatchEverywherePlusDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.status = status;
        }

        @Override
        public void apply(AttachDeviceView view) {
            view.showWatchEverywherePlusDialog(status);
        }
    }

    @Override
    public void showWatchEverywherePlusDialog(WatchEveryWhereBundle status) {
        ShowWatchEverywherePlusDialogCommand command = new ShowWatchEverywherePlusDialogCommand(status);
        mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (AttachDeviceView view : this.mViews) {
            view.showWatchEverywherePlusDialog(status);
        }

        mViewCommands.afterApply(command);
    }

    public class ShowWatchEverywhereDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AttachDeviceView> {

        /**
         * firstStatus carries the watchEverywherePlusStatus argument and secondStatus the showcase
         * argument, in the order apply passes them back.
         */
        public final WatchEveryWhereBundle firstStatus;
        public final WatchEveryWhereBundle secondStatus;

        ShowWatchEverywhereDialogCommand(WatchEveryWhereBundle watchEverywherePlusStatus, WatchEveryWhereBundle showcase) {
            super("showWatchEverywhereDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.firstStatus = watchEverywherePlusStatus;
            this.secondStatus = showcase;
        }

        @Override
        public void apply(AttachDeviceView view) {
            view.showWatchEverywhereDialog(firstStatus, secondStatus);
        }
    }

    @Override
    public void showWatchEverywhereDialog(WatchEveryWhereBundle watchEverywherePlusStatus, WatchEveryWhereBundle showcase) {
        // Both bundles are captured together, so a replay shows the same pair the presenter
        // passed.
        ShowWatchEverywhereDialogCommand command = new ShowWatchEverywhereDialogCommand(watchEverywherePlusStatus, showcase);
        mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (AttachDeviceView view : this.mViews) {
            view.showWatchEverywhereDialog(watchEverywherePlusStatus, showcase);
        }

        mViewCommands.afterApply(command);
    }

    public class SetAttachDeviceAvailabilityCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AttachDeviceView> {
        public final DeviceAttachState state;

        SetAttachDeviceAvailabilityCommand(DeviceAttachState state) {
            // Availability is one-shot too, unlike the device list. A view attaching after
            // delivery gets no replay; only a new presenter call, made on each device emission,
            // sets it again.
            super("setAttachDeviceAvailabilityState", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(AttachDeviceView view) {
            view.setAttachDeviceAvailabilityState(state);
        }
    }

    @Override
    public void setAttachDeviceAvailabilityState(DeviceAttachState state) {
        SetAttachDeviceAvailabilityCommand command = new SetAttachDeviceAvailabilityCommand(state);
        mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (AttachDeviceView view : this.mViews) {
            view.setAttachDeviceAvailabilityState(state);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // hideLoading is recorded as EnableInteractionsCommand with tag enableInteractions, whose
        // apply calls hideLoading.
        EnableInteractionsCommand command = new EnableInteractionsCommand();
        mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (AttachDeviceView view : this.mViews) {
            view.hideLoading();
        }

        mViewCommands.afterApply(command);
    }

    public class EnableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AttachDeviceView> {


        EnableInteractionsCommand() {
            super("enableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AttachDeviceView view) {
            view.hideLoading();
        }
    }

    @Override
    public void showLoading() {
        // showLoading is recorded as DisableInteractionsCommand. Both loading commands are
        // one-shot, so with no view attached a show and a later hide stay queued and replay in
        // that order.
        DisableInteractionsCommand command = new DisableInteractionsCommand();
        mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (AttachDeviceView view : this.mViews) {
            view.showLoading();
        }

        mViewCommands.afterApply(command);
    }

    public class DisableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AttachDeviceView> {


        DisableInteractionsCommand() {
            super("disableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AttachDeviceView view) {
            view.showLoading();
        }
    }

    public class ShowToastResourceCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AttachDeviceView> {

        public final int resId;

        ShowToastResourceCommand(int resId) {
            // The resource toast and the text toast share the tag showToast but are different
            // classes, holding an int resId or a String message.
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(AttachDeviceView view) {
            view.showResource(resId);
        }
    }

    @Override
    public void showResource(int resId) {
        // The presenter calls this for the unknown-error and purchase-success messages.
        ShowToastResourceCommand command = new ShowToastResourceCommand(resId);
        mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (AttachDeviceView view : this.mViews) {
            view.showResource(resId);
        }

        mViewCommands.afterApply(command);
    }

    public class ShowToastMessageCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AttachDeviceView> {

        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AttachDeviceView view) {
            view.showText(message);
        }
    }

    @Override
    public void showText(String message) {
        // The message is held as given and replayed unchanged if queued.
        ShowToastMessageCommand command = new ShowToastMessageCommand(message);
        mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (AttachDeviceView view : this.mViews) {
            view.showText(message);
        }

        mViewCommands.afterApply(command);
    }

    public class RestartFragmentCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AttachDeviceView> {


        RestartFragmentCommand() {
            // Tag restartFragment; apply calls onReady on the view.
            super("restartFragment", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AttachDeviceView view) {
            view.onReady();
        }
    }

    @Override
    public void onReady() {
        // Like the other one-shot calls, an onReady made with no view attached stays queued and
        // reaches the first view that attaches.
        RestartFragmentCommand command = new RestartFragmentCommand();
        mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (AttachDeviceView view : this.mViews) {
            view.onReady();
        }

        mViewCommands.afterApply(command);
    }

    public class SetPreviousPageNameCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AttachDeviceView> {
        public final String previousPageName;

        SetPreviousPageNameCommand(String previousPageName) {
            // Page names use AddToEndSingleStrategy like the device list, so the latest name is
            // kept and replayed to any view that attaches later.
            super("setPreviousPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.previousPageName = previousPageName;
        }

        @Override
        public void apply(AttachDeviceView view) {
            view.setPreviousPageName(previousPageName);
        }
    }

    @Override
    public void setPreviousPageName(String pageName) {
        SetPreviousPageNameCommand command = new SetPreviousPageNameCommand(pageName);
        mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (AttachDeviceView view : this.mViews) {
            view.setPreviousPageName(pageName);
        }

        mViewCommands.afterApply(command);
    }

    public class SetPageNameCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AttachDeviceView> {
        public final String pageName;

        SetPageNameCommand(String pageName) {
            // The current page name is kept the same way, so a reattached view gets only the
            // newest one.
            super("setPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.pageName = pageName;
        }

        @Override
        public void apply(AttachDeviceView view) {
            view.setPageName(pageName);
        }
    }

    @Override
    public void setPageName(String pageName) {
        SetPageNameCommand command = new SetPageNameCommand(pageName);
        mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (AttachDeviceView view : this.mViews) {
            view.setPageName(pageName);
        }

        mViewCommands.afterApply(command);
    }

}
