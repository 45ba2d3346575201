/*
 * Stands between ConfirmEmailPresenter and the dialog, so the presenter can call view methods
 * whether or not a dialog is attached. Each method builds a command, gives it to mViewCommands,
 * calls every attached view, then calls afterApply. onConfirmSuccess uses AddToEndStrategy. The
 * interaction and toast commands use OneExecutionStateStrategy, which keeps a command only until
 * afterApply.
 */
package com.zenlera.domrutv.features.profile.detail.info.dialog.mail.confirm;

/**
 * Turns each ConfirmEmailView call into a command, hands it to a, then calls every view in mViews.
 */
public class ConfirmEmailViewState extends com.arellomobile.mvp.viewstate.MvpViewState<ConfirmEmailView> implements ConfirmEmailView {

    /**
     * AddToEndStrategy keeps this command after it runs, so a view attached later is told of
     * success again through apply.
     */
    public class OnConfirmSuccessCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ConfirmEmailView> {
        OnConfirmSuccessCommand() {
            super("onSuccessConfirm", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(ConfirmEmailView view) {
            view.onConfirmSuccess();
        }
    }

    @Override
    public void onConfirmSuccess() {
        OnConfirmSuccessCommand command = new OnConfirmSuccessCommand();
        mViewCommands.beforeApply(command);
        // Returning early leaves the command given only to mViewCommands.beforeApply.
        // mViewCommands.afterApply runs only after at least one
        // view has been called.
        if (mViews == null || mViews.isEmpty()) return;
        for (ConfirmEmailView view : mViews) {
            view.onConfirmSuccess();
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Under OneExecutionStateStrategy this command is dropped in afterApply once the attached
     * views have run it. With no view attached it waits in mViewCommands for the next one.
     */
    public class EnableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ConfirmEmailView> {
        EnableInteractionsCommand() {
            super("enableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfirmEmailView view) {
            view.enableInteractions();
        }
    }

    @Override
    public void enableInteractions() {
        EnableInteractionsCommand command = new EnableInteractionsCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (ConfirmEmailView view : mViews) {
            view.enableInteractions();
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Shares the tag showToast with ShowToastCommand. This one carries a string resource id, for
     * example the code-sent and generic error strings.
     */
    public class ShowToastResIdCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ConfirmEmailView> {
        public final int resId;

        ShowToastResIdCommand(int resId) {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(ConfirmEmailView view) {
            view.showToastResource(resId);
        }
    }

    @Override
    public void showToastResource(int messageId) {
        ShowToastResIdCommand command = new ShowToastResIdCommand(messageId);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (ConfirmEmailView view : mViews) {
            view.showToastResource(messageId);
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Carries the text of a gateway or billing message so a queued toast can still be shown
     * through apply.
     */
    public class ShowToastCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ConfirmEmailView> {
        public final String message;

        ShowToastCommand(String message) {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);

            this.message = message;
        }

        @Override
        public void apply(ConfirmEmailView view) {
            view.showToast(message);
        }
    }

    @Override
    public void showToast(String message) {
        ShowToastCommand command = new ShowToastCommand(message);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (ConfirmEmailView view : mViews) {
            view.showToast(message);
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Sent when a gateway call is subscribed. The matching enable command follows from
     * doOnTerminate, so a view attached between the two gets disable, then enable.
     */
    public class DisableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ConfirmEmailView> {
        DisableInteractionsCommand() {
            super("disableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfirmEmailView view) {
            view.disableInteractions();
        }
    }

    @Override
    public void disableInteractions() {
        DisableInteractionsCommand command = new DisableInteractionsCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (ConfirmEmailView view : mViews) {
            view.disableInteractions();
        }
        mViewCommands.afterApply(command);
    }
}
