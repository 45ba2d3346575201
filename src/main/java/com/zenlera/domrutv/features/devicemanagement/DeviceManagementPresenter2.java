/*
 * Acts as the MvpViewState for DeviceManagementView. Each of its 23 overriding methods wraps its
 * arguments in a matching inner ViewCommand, gives that command to mViewCommands.beforeApply,
 * forwards the call to every view in mViews, and then gives the command to
 * mViewCommands.afterApply. Each inner command stores its arguments in public final fields and
 * makes the same view call from apply(view), which lets mViewCommands run it on a view that
 * attaches later. Each command's constructor passes a tag string and a strategy class to
 * ViewCommand. SetPageNameCommand, SetPreviousPageNameCommand and ShowMultiscreenDevicesCommand
 * use AddToEndSingleStrategy, and the other twenty use OneExecutionStateStrategy.
 */
package com.zenlera.domrutv.features.devicemanagement;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.zenlera.core.api.catalog.WatchEveryWhereBundle;
import com.zenlera.core.api.entities.Device;

import java.util.Iterator;

/**
 * Records view commands and replays them to every attached {@link DeviceManagementView}.
 */
public class DeviceManagementPresenter2 extends MvpViewState<DeviceManagementView> implements DeviceManagementView {
    /**
     * Every method below keeps one order: build a command from the arguments, pass it to
     * this.mViewCommands.beforeApply,
     * return if this.mViews is null or empty, call the same method on each element of this.mViews, then pass
     * the command to this.mViewCommands.afterApply.
     */
    @Override
    public void showDevices(Device.DeviceList deviceList, android.support.v4.util.LongSparseArray<Boolean> bindingMap) {
        // The command and every view in this.mViews get the same bindingMap reference, so one bindingMap
        // can reach several views.
        final ShowMultiscreenDevicesCommand command = new ShowMultiscreenDevicesCommand(deviceList, bindingMap);
        // This runs before the empty check, so this.mViewCommands.beforeApply receives the command
        // even when no view
        // gets the call.
        this.mViewCommands.beforeApply(command);
        // When this.mViews is null or has no elements, the method returns here and
        // this.mViewCommands.afterApply is never
        // called with this command.
        if(this.mViews == null || this.mViews.isEmpty()) {
            // showDevices builds an AddToEndSingleStrategy command. For the
            // OneExecutionStateStrategy commands in the methods below, returning here without
            // afterApply is what leaves the command held in mViewCommands for a view that attaches
            // later.
            return;
        }

        // Views are called one after another on the calling thread, in the iteration order of
        // mViews. A view that throws stops the loop, so the views after it miss this call.
        Iterator<DeviceManagementView> iterator = this.mViews.iterator();
        while(iterator.hasNext()) {
            // The loop passes the method's own arguments, and the command holds the same two
            // references. A later change to deviceList or bindingMap therefore also changes what
            // apply(view) shows when the command is replayed.
            iterator.next().showDevices(deviceList, bindingMap);
        }

        // Reached only after every element of this.mViews has been called. An exception thrown by any
        // view skips this line.
        this.mViewCommands.afterApply(command);
    }

    /**
     * Recorded as ShowDeviceRenameDialogCommand, whose apply(view) calls showDevice with the same
     * device.
     */
    @Override
    public void showRenameDialog(Device device) {
        // device is stored unchecked, so a null device is kept in the command. It is handed to
        // every view now and again to any view the command is later applied to.
        final ShowDeviceRenameDialogCommand command = new ShowDeviceRenameDialogCommand(device);
        this.mViewCommands.beforeApply(command);
        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.mViews.iterator();
        while(iterator.hasNext()) {
            // ShowDeviceRenameDialogCommand.apply(view) calls showRenameDialog with its stored
            // device, so a replay makes the same call as this loop.
            iterator.next().showRenameDialog(device);
        }

        this.mViewCommands.afterApply(command);
    }

    /**
     * Recorded as ShowRenameErrorCommand, whose apply(view) calls showRenameFailed.
     */
    @Override
    public void showRenameError() {
        // The command has no fields, since showRenameError takes no arguments; its apply(view)
        // calls showRenameError under the tag showRenameError.
        final ShowRenameErrorCommand command = new ShowRenameErrorCommand();
        this.mViewCommands.beforeApply(command);
        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.mViews.iterator();
        while(iterator.hasNext()) {
            iterator.next().showRenameError();
        }

        this.mViewCommands.afterApply(command);
    }

    /**
     * Recorded as DismissRenameDialogCommand. Its apply(view) calls showLoading2, so the command
     * name
     * and the method it repeats differ. Keep both sides in step when renaming either.
     */
    @Override
    public void dismissRenameDialog() {
        // DismissRenameDialogCommand.apply(view) calls dismissRenameDialog, the method this loop
        // calls, so the live call and a replay match.
        final DismissRenameDialogCommand command = new DismissRenameDialogCommand();
        this.mViewCommands.beforeApply(command);
        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.mViews.iterator();
        while(iterator.hasNext()) {
            iterator.next().dismissRenameDialog();
        }

        this.mViewCommands.afterApply(command);
    }

    /**
     * Recorded as OnAddSuccessCommand, whose apply(view) calls showAddSuccess.
     */
    @Override
    public void onDeviceAdded() {
        // OnAddSuccessCommand carries no data. Its apply(view) calls onDeviceAdded, and its tag is
        // onAddSuccess rather than the method name.
        final OnAddSuccessCommand command = new OnAddSuccessCommand();
        this.mViewCommands.beforeApply(command);
        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.mViews.iterator();
        while(iterator.hasNext()) {
            iterator.next().onDeviceAdded();
        }

        this.mViewCommands.afterApply(command);
    }

    /**
     * Recorded as OnDeleteSuccessCommand, whose apply(view) calls hideLoading2, not a method named
     * after deletion.
     */
    @Override
    public void onDeviceDeleted() {
        // OnDeleteSuccessCommand.apply(view) calls onDeviceDeleted, the same method this loop
        // calls. The tag it passes to ViewCommand is onDeleteSuccess.
        final OnDeleteSuccessCommand command = new OnDeleteSuccessCommand();
        this.mViewCommands.beforeApply(command);
        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.mViews.iterator();
        while(iterator.hasNext()) {
            iterator.next().onDeviceDeleted();
        }

        this.mViewCommands.afterApply(command);
    }

    /**
     * Recorded as ShowDeviceDeleteDialogCommand, which keeps the device for apply(view).
     */
    @Override
    public void showDeleteConfirmation(Device device) {
        // device is kept by reference in ShowDeviceDeleteDialogCommand, whose apply(view) calls
        // showDeleteConfirmation with it; a null device passes through unchanged.
        final ShowDeviceDeleteDialogCommand command = new ShowDeviceDeleteDialogCommand(device);
        this.mViewCommands.beforeApply(command);
        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.mViews.iterator();
        while(iterator.hasNext()) {
            iterator.next().showDeleteConfirmation(device);
        }

        this.mViewCommands.afterApply(command);
    }

    /**
     * Recorded as DismissDeleteDialogCommand, whose apply(view) calls showRenameSuccess.
     */
    @Override
    public void dismissDeleteDialog() {
        // DismissDeleteDialogCommand.apply(view) calls dismissDeleteDialog, so a replay repeats
        // exactly this loop's call.
        final DismissDeleteDialogCommand command = new DismissDeleteDialogCommand();
        this.mViewCommands.beforeApply(command);
        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.mViews.iterator();
        while(iterator.hasNext()) {
            iterator.next().dismissDeleteDialog();
        }

        this.mViewCommands.afterApply(command);
    }

    /**
     * Recorded as ShowDeletionErrorCommand, whose apply(view) calls showDeleteFailed.
     */
    @Override
    public void showDeleteError() {
        // The command class is named ShowDeletionErrorCommand and tagged showDeletionError, while
        // both this loop and its apply(view) call showDeleteError.
        final ShowDeletionErrorCommand command = new ShowDeletionErrorCommand();
        this.mViewCommands.beforeApply(command);
        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.mViews.iterator();
        while(iterator.hasNext()) {
            iterator.next().showDeleteError();
        }

        this.mViewCommands.afterApply(command);
    }

    /**
     * Recorded as ShowDeviceAddDialogCommand, whose apply(view) calls showDeviceAddInProgress.
     */
    @Override
    public void showAddDeviceDialog() {
        // ShowDeviceAddDialogCommand holds no arguments, and its apply(view) calls
        // showAddDeviceDialog, matching this loop.
        final ShowDeviceAddDialogCommand command = new ShowDeviceAddDialogCommand();
        this.mViewCommands.beforeApply(command);
        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.mViews.iterator();
        while(iterator.hasNext()) {
            iterator.next().showAddDeviceDialog();
        }

        this.mViewCommands.afterApply(command);
    }

    /**
     * Recorded as DismissAddDialogCommand, whose apply(view) calls showAddFailed.
     */
    @Override
    public void dismissAddDialog() {
        // DismissAddDialogCommand.apply(view) calls dismissAddDialog, matching this loop; the
        // command carries no data.
        final DismissAddDialogCommand command = new DismissAddDialogCommand();
        this.mViewCommands.beforeApply(command);
        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.mViews.iterator();
        while(iterator.hasNext()) {
            iterator.next().dismissAddDialog();
        }

        this.mViewCommands.afterApply(command);
    }

    /**
     * Recorded as ShowAdditionErrorCommand, whose apply(view) calls showAddFailedMessage.
     */
    @Override
    public void showAddError() {
        // ShowAdditionErrorCommand.apply(view) calls showAddError, matching this loop; its tag is
        // showAdditionError.
        final ShowAdditionErrorCommand command = new ShowAdditionErrorCommand();
        this.mViewCommands.beforeApply(command);
        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.mViews.iterator();
        while(iterator.hasNext()) {
            iterator.next().showAddError();
        }

        this.mViewCommands.afterApply(command);
    }

    /**
     * Recorded as ShowWatchEverywherePlusDialogCommand, which keeps plan for apply(view).
     */
    @Override
    public void showWatchEverywhereStatus(WatchEveryWhereBundle plan) {
        // plan is kept by reference in ShowWatchEverywherePlusDialogCommand, whose apply(view)
        // calls showWatchEverywhereStatus with it. A replay therefore shows the plan object as it
        // is at replay time.
        final ShowWatchEverywherePlusDialogCommand command = new ShowWatchEverywherePlusDialogCommand(plan);
        this.mViewCommands.beforeApply(command);
        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.mViews.iterator();
        while(iterator.hasNext()) {
            iterator.next().showWatchEverywhereStatus(plan);
        }

        this.mViewCommands.afterApply(command);
    }

    /**
     * first and second are stored and passed on in this order. Swapping them in the constructor
     * call would swap them for every later apply(view).
     */
    @Override
    public void showWatchEverywhereUpgrade(WatchEveryWhereBundle first, WatchEveryWhereBundle second) {
        final ShowWatchEverywhereDialogCommand command = new ShowWatchEverywhereDialogCommand(first, second);
        this.mViewCommands.beforeApply(command);
        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.mViews.iterator();
        while(iterator.hasNext()) {
            // Views receive first and second in the same positions that
            // ShowWatchEverywhereDialogCommand.apply(view) uses, so a live call and a replay
            // agree.
            iterator.next().showWatchEverywhereUpgrade(first, second);
        }

        this.mViewCommands.afterApply(command);
    }

    /**
     * availabilityState goes into SetDeviceBindingAvailabilityStateCommand by reference.
     * DeviceBindingAvailability has private fields and no setters, so a replay hands views the
     * same state and available values they received here.
     */
    @Override
    public void showBindingAvailability(DeviceBindingAvailability availabilityState) {
        final SetDeviceBindingAvailabilityStateCommand command = new SetDeviceBindingAvailabilityStateCommand(availabilityState);
        this.mViewCommands.beforeApply(command);
        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.mViews.iterator();
        while(iterator.hasNext()) {
            iterator.next().showBindingAvailability(availabilityState);
        }

        this.mViewCommands.afterApply(command);
    }

    /**
     * Recorded as SetWarningVisibilityCommand, whose apply(view) passes visible to
     * setWatchEverywhereEnabled.
     */
    @Override
    public void setHasUnbindableDevices(boolean visible) {
        // visible is a primitive, so the command keeps its value at call time.
        // SetWarningVisibilityCommand.apply(view) passes that value to setHasUnbindableDevices
        // under the tag setWarningVisibility.
        final SetWarningVisibilityCommand command = new SetWarningVisibilityCommand(visible);
        this.mViewCommands.beforeApply(command);
        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.mViews.iterator();
        while(iterator.hasNext()) {
            iterator.next().setHasUnbindableDevices(visible);
        }

        this.mViewCommands.afterApply(command);
    }

    /**
     * Recorded as EnableInteractionsCommand, whose apply(view) calls hideLoading.
     */
    @Override
    public void hideLoading() {
        // EnableInteractionsCommand.apply(view) calls hideLoading. It and the showLoading command
        // below are separate classes with separate tags, enableInteractions and
        // disableInteractions.
        final EnableInteractionsCommand command = new EnableInteractionsCommand();
        this.mViewCommands.beforeApply(command);
        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.mViews.iterator();
        while(iterator.hasNext()) {
            iterator.next().hideLoading();
        }

        this.mViewCommands.afterApply(command);
    }

    /**
     * Recorded as DisableInteractionsCommand, whose apply(view) calls showLoading.
     */
    @Override
    public void showLoading() {
        // DisableInteractionsCommand.apply(view) calls showLoading. With no view attached, calling
        // showLoading and then hideLoading leaves both one-execution commands held in
        // mViewCommands, in the order they were made.
        final DisableInteractionsCommand command = new DisableInteractionsCommand();
        this.mViewCommands.beforeApply(command);
        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.mViews.iterator();
        while(iterator.hasNext()) {
            iterator.next().showLoading();
        }

        this.mViewCommands.afterApply(command);
    }

    /**
     * ShowToastResourceCommand keeps messageResId as an int copied at call time and calls
     * showResource in apply(view). Its tag, showToast, is the same string ShowToastCommand passes.
     */
    @Override
    public void showResource(int messageResId) {
        final ShowToastResourceCommand command = new ShowToastResourceCommand(messageResId);
        this.mViewCommands.beforeApply(command);
        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.mViews.iterator();
        while(iterator.hasNext()) {
            iterator.next().showResource(messageResId);
        }

        this.mViewCommands.afterApply(command);
    }

    /**
     * message is stored as given, null included, in ShowToastCommand, whose apply(view) calls
     * showText with it.
     */
    @Override
    public void showText(String message) {
        final ShowToastCommand command = new ShowToastCommand(message);
        this.mViewCommands.beforeApply(command);
        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.mViews.iterator();
        while(iterator.hasNext()) {
            iterator.next().showText(message);
        }

        this.mViewCommands.afterApply(command);
    }

    /**
     * Recorded as RestartFragmentCommand, whose apply(view) calls onReady.
     */
    @Override
    public void onReady() {
        // RestartFragmentCommand.apply(view) calls onReady, the method this loop calls; its tag is
        // restartFragment.
        final RestartFragmentCommand command = new RestartFragmentCommand();
        this.mViewCommands.beforeApply(command);
        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.mViews.iterator();
        while(iterator.hasNext()) {
            iterator.next().onReady();
        }

        this.mViewCommands.afterApply(command);
    }

    /**
     * Recorded as SetPreviousPageNameCommand, one of the three commands built with
     * com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class.
     */
    @Override
    public void setPreviousPageName(String previousPageName) {
        // previousPageName is stored as given, null included, and
        // SetPreviousPageNameCommand.apply(view) passes it to setPreviousPageName.
        final SetPreviousPageNameCommand command = new SetPreviousPageNameCommand(previousPageName);
        this.mViewCommands.beforeApply(command);
        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.mViews.iterator();
        while(iterator.hasNext()) {
            iterator.next().setPreviousPageName(previousPageName);
        }

        this.mViewCommands.afterApply(command);
    }

    /**
     * Recorded as SetPageNameCommand, also built with com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class.
     */
    @Override
    public void setPageName(String pageName) {
        // pageName is stored as given, and SetPageNameCommand.apply(view) passes it to
        // setPageName. setPageName and setPreviousPageName use different command classes with
        // different tags.
        final SetPageNameCommand command = new SetPageNameCommand(pageName);
        this.mViewCommands.beforeApply(command);
        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        Iterator<DeviceManagementView> iterator = this.mViews.iterator();
        while(iterator.hasNext()) {
            iterator.next().setPageName(pageName);
        }

        this.mViewCommands.afterApply(command);
    }

    /**
     * Each command class passes a string and a class to ViewCommand. Its apply(view) repeats one
     * DeviceManagementView call with the values captured at construction.
     */
    public class RestartFragmentCommand extends ViewCommand<DeviceManagementView> {
        /**
         * The constructor is package-private, so only this package builds the command. As a
         * non-static inner class, each instance also keeps a reference to the
         * DeviceManagementPresenter2 that made it, for as long as the command is held.
         */
        RestartFragmentCommand() {
            super("restartFragment", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        /**
         * Takes no stored data; each time the command is applied, the given view gets onReady.
         */
        @Override
        public void apply(DeviceManagementView view) {
            view.onReady();
        }
    }

    public class ShowToastCommand extends ViewCommand<DeviceManagementView> {
        /**
         * Public and final, so the message read by apply(view) is always the one given at
         * construction.
         */
        public final String message;

        ShowToastCommand(String message) {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DeviceManagementView view) {
            view.showText(this.message);
        }
    }

    /**
     * Tagged showToast like ShowToastCommand, even though its apply(view) calls showResource
     * rather than showText.
     */
    public class ShowToastResourceCommand extends ViewCommand<DeviceManagementView> {
        public final int messageResId;

        ShowToastResourceCommand(int messageResId) {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(DeviceManagementView view) {
            view.showResource(this.messageResId);
        }
    }

    /**
     * Tagged disableInteractions; it carries no data, and its apply(view) calls showLoading.
     */
    public class DisableInteractionsCommand extends ViewCommand<DeviceManagementView> {
        DisableInteractionsCommand() {
            super("disableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DeviceManagementView view) {
            view.showLoading();
        }
    }

    /**
     * Tagged enableInteractions; it carries no data, and its apply(view) calls hideLoading.
     */
    public class EnableInteractionsCommand extends ViewCommand<DeviceManagementView> {
        EnableInteractionsCommand() {
            super("enableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DeviceManagementView view) {
            view.hideLoading();
        }
    }

    /**
     * Tagged setWarningVisibility; it stores one boolean and forwards it to
     * setHasUnbindableDevices.
     */
    public class SetWarningVisibilityCommand extends ViewCommand<DeviceManagementView> {
        public final boolean visible;

        SetWarningVisibilityCommand(boolean visible) {
            super("setWarningVisibility", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(DeviceManagementView view) {
            view.setHasUnbindableDevices(this.visible);
        }
    }

    /**
     * Holds one DeviceBindingAvailability reference and forwards it to showBindingAvailability
     * under the tag setDeviceBindingAvailabilityState.
     */
    public class SetDeviceBindingAvailabilityStateCommand extends ViewCommand<DeviceManagementView> {
        public final DeviceBindingAvailability availabilityState;

        SetDeviceBindingAvailabilityStateCommand(DeviceBindingAvailability availabilityState) {
            super("setDeviceBindingAvailabilityState", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.availabilityState = availabilityState;
        }

        @Override
        public void apply(DeviceManagementView view) {
            view.showBindingAvailability(this.availabilityState);
        }
    }

    public class ShowWatchEverywhereDialogCommand extends ViewCommand<DeviceManagementView> {
        /**
         * first and second must keep the order given to the constructor. apply(view) passes them in
         * that order.
         */
        public final WatchEveryWhereBundle first;
        public final WatchEveryWhereBundle second;

        /**
         * Both bundles are stored without a null check, so a null either one reaches
         * showWatchEverywhereUpgrade in that position.
         */
        ShowWatchEverywhereDialogCommand(WatchEveryWhereBundle first, WatchEveryWhereBundle second) {
            super("showWatchEverywhereDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.first = first;
            this.second = second;
        }

        @Override
        public void apply(DeviceManagementView view) {
            view.showWatchEverywhereUpgrade(this.first, this.second);
        }
    }

    /**
     * Tagged showWatchEverywherePlusDialog; it forwards its single plan to
     * showWatchEverywhereStatus.
     */
    public class ShowWatchEverywherePlusDialogCommand extends ViewCommand<DeviceManagementView> {
        public final WatchEveryWhereBundle plan;

        ShowWatchEverywherePlusDialogCommand(WatchEveryWhereBundle plan) {
            super("showWatchEverywherePlusDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.plan = plan;
        }

        @Override
        public void apply(DeviceManagementView view) {
            view.showWatchEverywhereStatus(this.plan);
        }
    }

    /**
     * No fields; apply(view) calls showAddError under the tag showAdditionError.
     */
    public class ShowAdditionErrorCommand extends ViewCommand<DeviceManagementView> {
        ShowAdditionErrorCommand() {
            super("showAdditionError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DeviceManagementView view) {
            view.showAddError();
        }
    }

    /**
     * No fields; apply(view) calls dismissAddDialog under the tag dismissAddDialog.
     */
    public class DismissAddDialogCommand extends ViewCommand<DeviceManagementView> {
        DismissAddDialogCommand() {
            super("dismissAddDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DeviceManagementView view) {
            view.dismissAddDialog();
        }
    }

    /**
     * No fields; apply(view) calls showAddDeviceDialog under the tag showDeviceAddDialog.
     */
    public class ShowDeviceAddDialogCommand extends ViewCommand<DeviceManagementView> {
        ShowDeviceAddDialogCommand() {
            super("showDeviceAddDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DeviceManagementView view) {
            view.showAddDeviceDialog();
        }
    }

    /**
     * No fields; apply(view) calls showDeleteError under the tag showDeletionError.
     */
    public class ShowDeletionErrorCommand extends ViewCommand<DeviceManagementView> {
        ShowDeletionErrorCommand() {
            super("showDeletionError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DeviceManagementView view) {
            view.showDeleteError();
        }
    }

    public class DismissDeleteDialogCommand extends ViewCommand<DeviceManagementView> {
        DismissDeleteDialogCommand() {
            super("dismissDeleteDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        /**
         * apply(view) calls dismissDeleteDialog on the given view, the same method that
         * dismissDeleteDialog above forwards to live views.
         */
        @Override
        public void apply(DeviceManagementView view) {
            // The name says dismiss delete dialog, but apply(view) calls showRenameSuccess.
            view.dismissDeleteDialog();
        }
    }

    /**
     * Keeps the Device handed to showDeleteConfirmation and passes it back to
     * showDeleteConfirmation in apply(view).
     */
    public class ShowDeviceDeleteDialogCommand extends ViewCommand<DeviceManagementView> {
        public final Device device;

        ShowDeviceDeleteDialogCommand(Device device) {
            super("showDeviceDeleteDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.device = device;
        }

        @Override
        public void apply(DeviceManagementView view) {
            view.showDeleteConfirmation(this.device);
        }
    }

    public class OnDeleteSuccessCommand extends ViewCommand<DeviceManagementView> {
        OnDeleteSuccessCommand() {
            super("onDeleteSuccess", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        /**
         * apply(view) calls onDeviceDeleted on the given view, matching the live call made in
         * onDeviceDeleted above.
         */
        @Override
        public void apply(DeviceManagementView view) {
            // The name says delete success, but apply(view) calls hideLoading2.
            view.onDeviceDeleted();
        }
    }

    /**
     * No fields; apply(view) calls onDeviceAdded under the tag onAddSuccess.
     */
    public class OnAddSuccessCommand extends ViewCommand<DeviceManagementView> {
        OnAddSuccessCommand() {
            super("onAddSuccess", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DeviceManagementView view) {
            view.onDeviceAdded();
        }
    }

    public class DismissRenameDialogCommand extends ViewCommand<DeviceManagementView> {
        DismissRenameDialogCommand() {
            super("dismissRenameDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        /**
         * apply(view) calls dismissRenameDialog on the given view, the same method that
         * dismissRenameDialog above forwards to live views.
         */
        @Override
        public void apply(DeviceManagementView view) {
            // The name says dismiss rename dialog, but apply(view) calls showLoading2.
            view.dismissRenameDialog();
        }
    }

    /**
     * No fields; apply(view) calls showRenameError under the tag showRenameError.
     */
    public class ShowRenameErrorCommand extends ViewCommand<DeviceManagementView> {
        ShowRenameErrorCommand() {
            super("showRenameError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DeviceManagementView view) {
            view.showRenameError();
        }
    }

    /**
     * Keeps the Device handed to showRenameDialog and passes it back to showRenameDialog in
     * apply(view).
     */
    public class ShowDeviceRenameDialogCommand extends ViewCommand<DeviceManagementView> {
        public final Device device;

        ShowDeviceRenameDialogCommand(Device device) {
            super("showDeviceRenameDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.device = device;
        }

        @Override
        public void apply(DeviceManagementView view) {
            view.showRenameDialog(this.device);
        }
    }

    public class ShowMultiscreenDevicesCommand extends ViewCommand<DeviceManagementView> {
        /**
         * Holds the same LongSparseArray reference the caller passed, as the constructor assigns
         * it directly, so changes made to it after the call show up when the command is applied
         * again.
         */
        public final android.support.v4.util.LongSparseArray<Boolean> bindingMap;
        public final Device.DeviceList deviceList;

        ShowMultiscreenDevicesCommand(Device.DeviceList deviceList, android.support.v4.util.LongSparseArray<Boolean> bindingMap) {
            // Unlike most commands here, this passes com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class, as do
            // SetPageNameCommand and SetPreviousPageNameCommand.
            super("showMultiscreenDevices", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.deviceList = deviceList;
            this.bindingMap = bindingMap;
        }

        @Override
        public void apply(DeviceManagementView view) {
            // Arguments go back in the order deviceList, then bindingMap, which is the order
            // showDevices takes them.
            view.showDevices(this.deviceList, this.bindingMap);
        }
    }

    /**
     * Holds the page name for setPageName under the tag setPageName.
     */
    public class SetPageNameCommand extends ViewCommand<DeviceManagementView> {
        public final String pageName;

        SetPageNameCommand(String pageName) {
            // Built with com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class, like ShowMultiscreenDevicesCommand.
            super("setPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.pageName = pageName;
        }

        @Override
        public void apply(DeviceManagementView view) {
            view.setPageName(this.pageName);
        }
    }

    public class SetPreviousPageNameCommand extends ViewCommand<DeviceManagementView> {
        public final String previousPageName;

        SetPreviousPageNameCommand(String previousPageName) {
            // Built with com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class, like SetPageNameCommand.
            super("setPreviousPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.previousPageName = previousPageName;
        }

        @Override
        public void apply(DeviceManagementView view) {
            // Forwards the stored previousPageName unchanged to setPreviousPageName each time the
            // command is applied.
            view.setPreviousPageName(this.previousPageName);
        }
    }
}
