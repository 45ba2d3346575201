/*
 * Records each view call as a command before forwarding it to the attached views, so commands can
 * be reapplied to views that attach later according to each command's strategy. All six methods
 * follow one pattern. Each builds a command holding the arguments and hands it to
 * mViewCommands.beforeApply. It returns early when no view is attached; otherwise it calls the
 * same method on every view and then afterApply. The nested command classes keep the arguments and
 * repeat the call in apply.
 */
package com.zenlera.domrutv.ui.dialogs.changepassword;

import com.zenlera.core.api.entities.Result;

import java.util.Iterator;

/**
 * Each call is wrapped in a command and passed to mViewCommands.beforeApply. It is then forwarded
 * to every element of mViews,
 * and passed to mViewCommands.afterApply afterwards.
 */
public class ChangePasswordViewState extends com.arellomobile.mvp.viewstate.MvpViewState<ChangePasswordView> implements ChangePasswordView {

    @Override
    public void showPinChangeResult(Result result, String pin) {
        // The command is built and passed to beforeApply even when no view is attached, so the
        // call can still be delivered later.
        ProcessChangePinCommand processTvChannelListCommand = new ProcessChangePinCommand(result, pin);

        this.mViewCommands.beforeApply(processTvChannelListCommand);
        // With mViews null or empty, the method returns after mViewCommands.beforeApply, so
        // mViewCommands.afterApply never receives this command.
        if(this.mViews == null || this.mViews.isEmpty()) return;

        // The iterator is raw, so each element is cast to ChangePasswordView before the call.
        Iterator i = this.mViews.iterator();
        while (i.hasNext()) {
            ((ChangePasswordView) i.next()).showPinChangeResult(result, pin);
        }

        this.mViewCommands.afterApply(processTvChannelListCommand);
    }

    @Override
    public void showPinChangeError() {
        ProcessChangePinErrorCommand processTvChannelListCommand = new ProcessChangePinErrorCommand();

        this.mViewCommands.beforeApply(processTvChannelListCommand);
        // As in showPinChangeResult, an empty or null mViews skips afterApply for this command.
        if(this.mViews == null || this.mViews.isEmpty()) return;

        Iterator i = this.mViews.iterator();
        while (i.hasNext()) {
            ((ChangePasswordView) i.next()).showPinChangeError();
        }

        this.mViewCommands.afterApply(processTvChannelListCommand);
    }

    /**
     * enableInteractions, disableInteractions, showToastResource and showToast come from
     * DialogView and are recorded the same way as the PIN callbacks.
     */
    @Override
    public void enableInteractions() {
        EnableInteractionsCommand cmd = new EnableInteractionsCommand();

        this.mViewCommands.beforeApply(cmd);
        if(this.mViews == null || this.mViews.isEmpty()) return;

        Iterator i = this.mViews.iterator();
        while (i.hasNext()) {
            ((ChangePasswordView) i.next()).enableInteractions();
        }

        this.mViewCommands.afterApply(cmd);
    }

    @Override
    public void disableInteractions() {
        DisableInteractionsCommand cmd = new DisableInteractionsCommand();

        this.mViewCommands.beforeApply(cmd);
        if(this.mViews == null || this.mViews.isEmpty()) return;

        Iterator i = this.mViews.iterator();
        while (i.hasNext()) {
            ((ChangePasswordView) i.next()).disableInteractions();
        }

        this.mViewCommands.afterApply(cmd);
    }

    @Override
    public void showToastResource(int resource) {
        ShowToastResourceCommand cmd = new ShowToastResourceCommand(resource);

        this.mViewCommands.beforeApply(cmd);
        if(this.mViews == null || this.mViews.isEmpty()) return;

        Iterator i = this.mViews.iterator();
        while (i.hasNext()) {
            ((ChangePasswordView) i.next()).showToastResource(resource);
        }

        this.mViewCommands.afterApply(cmd);
    }

    @Override
    public void showToast(String message) {
        ShowToastMessageCommand cmd = new ShowToastMessageCommand(message);

        this.mViewCommands.beforeApply(cmd);
        if(this.mViews == null || this.mViews.isEmpty()) return;

        Iterator i = this.mViews.iterator();
        while (i.hasNext()) {
            ((ChangePasswordView) i.next()).showToast(message);
        }

        this.mViewCommands.afterApply(cmd);
    }

    /**
     * Keeps the result and the PIN so that applying the command later calls the view with the same
     * arguments as the original call.
     */
    public class ProcessChangePinCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ChangePasswordView> {

        public final String pin;
        public final Result result;

        ProcessChangePinCommand(Result result, String pin) {
            // The PIN result, interaction and toast commands use com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.
            // The PIN error command uses com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.
            super("processChangePin", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.result = result;
            this.pin = pin;
        }

        @Override
        public void apply(ChangePasswordView view) {
            view.showPinChangeResult(this.result, this.pin);
        }

    }

    public class ProcessChangePinErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ChangePasswordView> {

        ProcessChangePinErrorCommand() {
            // Under Moxy's AddToEndStrategy the command stays in the queue and is applied again to
            // views that attach later. Under OneExecutionStateStrategy, used by the result
            // command, a command is applied once and then dropped.
            super("processChangePinError", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(ChangePasswordView view) {
            view.showPinChangeError();
        }

    }

    /**
     * Carries no arguments, so applying it reproduces the original call exactly.
     */
    public class EnableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ChangePasswordView> {

        EnableInteractionsCommand() {
            super("enableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChangePasswordView view) {
            view.enableInteractions();
        }

    }

    /**
     * Like EnableInteractionsCommand, it carries no state and only repeats the call.
     */
    public class DisableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ChangePasswordView> {

        DisableInteractionsCommand() {
            super("disableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChangePasswordView view) {
            view.disableInteractions();
        }

    }

    public class ShowToastResourceCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ChangePasswordView> {

        public final int resource;

        ShowToastResourceCommand(int resource) {
            // Uses the same tag, showToast, as ShowToastMessageCommand, so the tag alone does not
            // tell the two apart.
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.resource = resource;
        }

        @Override
        public void apply(ChangePasswordView view) {
            view.showToastResource(resource);
        }

    }

    public class ShowToastMessageCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ChangePasswordView> {

        public final String message;

        ShowToastMessageCommand(String message) {
            // Keeps the message text so that applying the command shows the same text that was
            // passed to showToast.
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ChangePasswordView view) {
            view.showToast(message);
        }

    }
}
