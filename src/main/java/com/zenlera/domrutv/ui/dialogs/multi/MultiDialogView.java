package com.zenlera.domrutv.ui.dialogs.multi;

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

/**
 * Each call is wrapped in a command, passed to mViewCommands.beforeApply, forwarded to every view
 * in mViews, then passed to
 * mViewCommands.afterApply.
 */
public class MultiDialogView extends MvpViewState<DialogView> implements DialogView {

    @Override
    public void enableInteractions() {
        EnableInteractionsCommand command = new EnableInteractionsCommand();
        mViewCommands.beforeApply(command);

        // With mViews null or empty, this returns after mViewCommands.beforeApply, so
        // mViewCommands.afterApply is never called for this command.
        if (mViews == null || mViews.isEmpty()) return;
        for (DialogView view : mViews)
            view.enableInteractions();

        mViewCommands.afterApply(command);
    }

    /**
     * Command form of enableInteractions. apply(view) repeats the call on the given view.
     */
    public class EnableInteractionsCommand extends ViewCommand<DialogView>{

        EnableInteractionsCommand() {
            super("enableInteractions", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DialogView view) {
            view.enableInteractions();
        }
    }

    @Override
    public void disableInteractions() {
        DisableInteractionsCommand command = new DisableInteractionsCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (DialogView view : mViews)
            view.disableInteractions();

        mViewCommands.afterApply(command);
    }

    /**
     * Command form of disableInteractions. apply(view) repeats the call on the given view.
     */
    public class DisableInteractionsCommand extends ViewCommand<DialogView>{

        DisableInteractionsCommand() {
            super("disableInteractions", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DialogView view) {
            view.disableInteractions();
        }

    }

    @Override
    public void showToastResource(int messageId) {
        ShowToastResourceCommand toastCommand = new ShowToastResourceCommand(messageId);
        mViewCommands.beforeApply(toastCommand);

        if (mViews == null || mViews.isEmpty()) return;
        for (DialogView view : mViews)
            view.showToastResource(messageId);

        mViewCommands.afterApply(toastCommand);
    }

    /**
     * Stores resId so apply(view) can repeat the call with the same message.
     */
    public class ShowToastResourceCommand extends ViewCommand<DialogView>{

        public final int resId;

        ShowToastResourceCommand(int resId) {
            // Uses the same name "showToast" as ShowToastCommand, so both toast kinds share one
            // command name.
            super("showToast", OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(DialogView view) {
            view.showToastResource(resId);
        }

    }

    @Override
    public void showToast(String text) {
        ShowToastCommand toastCommand = new ShowToastCommand(text);
        mViewCommands.beforeApply(toastCommand);

        if (mViews == null || mViews.isEmpty()) return;
        for (DialogView view : mViews)
            view.showToast(text);

        mViewCommands.afterApply(toastCommand);
    }

    public class ShowToastCommand extends ViewCommand<DialogView>{

        /**
         * Stores the text so apply(view) can repeat the call with the same message.
         */
        public final String message;

        ShowToastCommand(String message) {
            super("showToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DialogView view) {
            view.showToast(message);
        }

    }
}
