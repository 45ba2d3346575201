/*
 * Stands between AddEmailPresenter and the dialog, so the presenter can call view methods whether
 * or not a dialog is attached. Each method builds a command, gives it to mViewCommands, calls each
 * attached view, then calls afterApply. The command's strategy class decides what is kept for
 * views attached later. showConfirmDialog uses AddToEndStrategy, and the four DialogView methods
 * use OneExecutionStateStrategy.
 */
package com.zenlera.domrutv.features.profile.detail.info.dialog.mail.add;

/**
 * Implements AddEmailView by turning each call into a command object. The command goes to a, and
 * then each view in mViews gets the same call.
 */
public class AddEmailViewState extends com.arellomobile.mvp.viewstate.MvpViewState<AddEmailView> implements AddEmailView
{
    /**
     * With AddToEndStrategy the command stays in mViewCommands after it has run. A view attached
     * afterwards gets showConfirmDialog again, with the same address, through apply.
     */
    public class ShowConfirmDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AddEmailView>
    {
        public final String message;

        ShowConfirmDialogCommand(String message)
        {
            // Unlike the other commands in this class, this one passes com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy as its
            // second argument.
            super("showConfirmDialog", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AddEmailView view)
        {
            view.showConfirmDialog(message);
        }
    }

    @Override
    public void showConfirmDialog(String message)
    {
        // The command is passed to a before any view is called. With mViews null or empty the
        // method
        // returns, and mViewCommands.afterApply is never called for that command.
        ShowConfirmDialogCommand command = new ShowConfirmDialogCommand(message);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (AddEmailView view : mViews)
        {
            view.showConfirmDialog(message);
        }
        mViewCommands.afterApply(command);
    }

    /**
     * OneExecutionStateStrategy keeps the command in mViewCommands from beforeApply and drops it
     * in afterApply, so it runs once on the views attached at that moment.
     */
    public class EnableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AddEmailView>
    {
        EnableInteractionsCommand()
        {
            super("enableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddEmailView view)
        {
            view.enableInteractions();
        }
    }

    @Override
    public void enableInteractions()
    {
        EnableInteractionsCommand command = new EnableInteractionsCommand();
        mViewCommands.beforeApply(command);
        // The early return skips afterApply, so with no view attached the command stays queued and
        // is applied when a view attaches, for example after the dialog is re-created.
        if (mViews == null || mViews.isEmpty()) return;
        for (AddEmailView view : mViews)
        {
            view.enableInteractions();
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Shares the tag showToast with ShowToastCommand. The presenters use this one for string
     * resources and ShowToastCommand for text they already hold.
     */
    public class ShowToastResIdCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AddEmailView>
    {
        public final int resId;

        ShowToastResIdCommand(int resId)
        {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(AddEmailView view)
        {
            view.showToastResource(resId);
        }
    }

    @Override
    public void showToastResource(int messageId)
    {
        ShowToastResIdCommand command = new ShowToastResIdCommand(messageId);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (AddEmailView view : mViews)
        {
            view.showToastResource(messageId);
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Carries the text so that a queued toast can still be shown through apply once a view
     * attaches.
     */
    public class ShowToastCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AddEmailView>
    {
        public final String message;

        ShowToastCommand(String message)
        {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AddEmailView view)
        {
            view.showToast(message);
        }
    }

    @Override
    public void showToast(String message)
    {
        ShowToastCommand command = new ShowToastCommand(message);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        // Every view in mViews receives the same message, so two attached views each show it.
        for (AddEmailView view : mViews)
        {
            view.showToast(message);
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Sent by the presenters when a gateway call is subscribed. The matching
     * EnableInteractionsCommand follows from doOnTerminate, so the two come in pairs, disable
     * first.
     */
    public class DisableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AddEmailView>
    {
        DisableInteractionsCommand()
        {
            super("disableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddEmailView view)
        {
            view.disableInteractions();
        }
    }

    @Override
    public void disableInteractions()
    {
        DisableInteractionsCommand command = new DisableInteractionsCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (AddEmailView view : mViews)
        {
            view.disableInteractions();
        }
        mViewCommands.afterApply(command);
    }
}
