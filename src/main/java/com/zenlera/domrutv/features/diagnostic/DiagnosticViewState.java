/*
 * Stands between the diagnostic presenter and its views. Each DiagnosticView or StartupView call
 * builds a command holding its arguments, gives it to mViewCommands, then forwards the call to the
 * attached views. mViews and mViewCommands are inherited from Moxy's MvpViewState, which also
 * replays queued commands onto a view when it attaches. What stays queued for replay depends on
 * each command's strategy class. One-execution commands wait only until a view has run them, while
 * the two page-name commands keep their latest value for every later attach.
 */
package com.zenlera.domrutv.features.diagnostic;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

/**
 * Forwards every DiagnosticView call to the views in mViews. Each call is also wrapped in a command
 * object whose a method repeats that same call on any given view.
 */
public class DiagnosticViewState extends MvpViewState<DiagnosticView> implements DiagnosticView
{
    /**
     * Empty, because mViews and mViewCommands are set up by MvpViewState and need no initialising
     * here.
     */
    public DiagnosticViewState()
    {
    }

    @Override
    public void fillApplicationInfo(String info)
    {
        // Each call builds its own command. Two calls made while no view is attached therefore
        // queue two commands, which are replayed in call order, so the view ends up showing the
        // second text.
        FillApplicationInfoCommand command = new FillApplicationInfoCommand(info);
        // mViewCommands.beforeApply gets the command before mViews is checked, so it gets it even
        // when mViews is null or empty.
        // mViewCommands.afterApply is reached only after every view in mViews has received the
        // call, and is skipped when mViews
        // is null or empty. Every method below keeps this order.
        mViewCommands.beforeApply(command);
        // Under the one-execution strategy this early return leaves the command queued, so a view
        // that attaches later still receives the call through replay.
        if(mViews == null || mViews.isEmpty())
        {
            return;
        }
        // Views are called in mViews's iteration order. They get exactly the arguments the command
        // holds.
        for (DiagnosticView view : mViews)
        {
            view.fillApplicationInfo(info);
        }
        // For one-execution commands, afterApply removes the command from the queue, so a view
        // that detaches and reattaches does not get this text a second time.
        mViewCommands.afterApply(command);
    }

    @Override
    public void onApiSwitched(String endpoint)
    {
        // The presenter sends either the v2 or the v3 discovery URL here, and the command keeps
        // that exact string, so a replay shows the same one.
        OnApiSwitchedCommand command = new OnApiSwitchedCommand(endpoint);
        mViewCommands.beforeApply(command);
        if(mViews == null || mViews.isEmpty())
        {
            return;
        }
        for (DiagnosticView view : mViews)
        {
            view.onApiSwitched(endpoint);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void close()
    {
        CloseCommand command = new CloseCommand();
        // If no view is attached, the queued close runs as soon as a view attaches, so a switch
        // that finishes while the screen is detached still closes it.
        mViewCommands.beforeApply(command);
        if(mViews == null || mViews.isEmpty())
        {
            return;
        }
        for (DiagnosticView view : mViews)
        {
            view.close();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showContent()
    {
        // The view's showContent is wrapped in InitCommand with the tag init, so the tag does not
        // match the view method; several commands below follow the same pattern.
        InitCommand command = new InitCommand();
        mViewCommands.beforeApply(command);
        if(mViews == null || mViews.isEmpty())
        {
            return;
        }
        for (DiagnosticView view : mViews)
        {
            view.showContent();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showConnectionError()
    {
        // showConnectionError travels as ShowReconnectionDialogCommand, with the tag
        // showReconnectionDialog.
        ShowReconnectionDialogCommand command = new ShowReconnectionDialogCommand();
        mViewCommands.beforeApply(command);
        if(mViews == null || mViews.isEmpty())
        {
            return;
        }
        for (DiagnosticView view : mViews)
        {
            view.showConnectionError();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showRetry()
    {
        // showRetry travels as ShowNoConnectionDialogCommand, with the tag showNoConnectionDialog.
        ShowNoConnectionDialogCommand command = new ShowNoConnectionDialogCommand();
        mViewCommands.beforeApply(command);
        if(mViews == null || mViews.isEmpty())
        {
            return;
        }
        for (DiagnosticView view : mViews)
        {
            view.showRetry();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showErrorDialog(String title, String message)
    {
        // The command stores title first, then message, and apply passes them back in that same
        // order.
        ShowServerErrorDialogCommand command = new ShowServerErrorDialogCommand(title, message);
        mViewCommands.beforeApply(command);
        if(mViews == null || mViews.isEmpty())
        {
            return;
        }
        for (DiagnosticView view : mViews)
        {
            view.showErrorDialog(title, message);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void hideLoading()
    {
        // hideLoading travels as EnableInteractionsCommand. It and DisableInteractionsCommand are
        // separate one-execution commands, so neither cancels the other in the queue, and both
        // replay in call order if queued while detached.
        EnableInteractionsCommand command = new EnableInteractionsCommand();
        mViewCommands.beforeApply(command);
        if(mViews == null || mViews.isEmpty())
        {
            return;
        }
        for (DiagnosticView view : mViews)
        {
            view.hideLoading();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showLoading()
    {
        // showLoading travels as DisableInteractionsCommand. A loading state that was already
        // applied is not replayed on reattach, because the command leaves the queue once it has
        // run.
        DisableInteractionsCommand command = new DisableInteractionsCommand();
        mViewCommands.beforeApply(command);
        if(mViews == null || mViews.isEmpty())
        {
            return;
        }
        for (DiagnosticView view : mViews)
        {
            view.showLoading();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showResource(int message)
    {
        // The int is passed through unchanged. ShowToastIntCommand shares the tag showToast with
        // the string variant.
        ShowToastIntCommand command = new ShowToastIntCommand(message);
        mViewCommands.beforeApply(command);
        if(mViews == null || mViews.isEmpty())
        {
            return;
        }
        for (DiagnosticView view : mViews)
        {
            view.showResource(message);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showText(String message)
    {
        // Each call queues its own ShowToastStringCommand, so several texts sent while detached
        // are all replayed.
        ShowToastStringCommand command = new ShowToastStringCommand(message);
        mViewCommands.beforeApply(command);
        if(mViews == null || mViews.isEmpty())
        {
            return;
        }
        for (DiagnosticView view : mViews)
        {
            view.showText(message);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void onReady()
    {
        // onReady travels as RestartFragmentCommand, with the tag restartFragment.
        RestartFragmentCommand command = new RestartFragmentCommand();
        mViewCommands.beforeApply(command);
        if(mViews == null || mViews.isEmpty())
        {
            return;
        }
        for (DiagnosticView view : mViews)
        {
            view.onReady();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void setPreviousPageName(String previousPageName)
    {
        // Under the add-to-end-single strategy, beforeApply drops any earlier
        // SetPreviousPageNameCommand before queuing this one. Only the newest name is kept, and it
        // is replayed on every attach.
        SetPreviousPageNameCommand command = new SetPreviousPageNameCommand(previousPageName);
        mViewCommands.beforeApply(command);
        if(mViews == null || mViews.isEmpty())
        {
            return;
        }
        for (DiagnosticView view : mViews)
        {
            view.setPreviousPageName(previousPageName);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void setPageName(String pageName)
    {
        // The same rule holds for SetPageNameCommand: the queue holds at most one, carrying the
        // latest pageName, and afterApply does not remove it.
        SetPageNameCommand command = new SetPageNameCommand(pageName);
        mViewCommands.beforeApply(command);
        if(mViews == null || mViews.isEmpty())
        {
            return;
        }
        for (DiagnosticView view : mViews)
        {
            view.setPageName(pageName);
        }
        mViewCommands.afterApply(command);
    }

    /**
     * The two page-name commands pass com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class, while every other command passes
     * com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class. Keep the matching class when adding a command or copying one.
     */
    public class SetPageNameCommand extends ViewCommand<DiagnosticView>
    {
        /**
         * Held exactly as passed, null included, since nothing checks it; it is re-sent to each
         * view that attaches.
         */
        public final String pageName;

        /**
         * Package-private, so only code in this package, such as setPageName above, can create it.
         */
        SetPageNameCommand(String pageName)
        {
            super("setPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.pageName = pageName;
        }

        @Override
        public void apply(DiagnosticView mvpView)
        {
            mvpView.setPageName(pageName);
        }
    }

    /**
     * Twin of SetPageNameCommand for the previous page name, using the same add-to-end-single
     * strategy.
     */
    public class SetPreviousPageNameCommand extends ViewCommand<DiagnosticView>
    {
        public final String previousPageName;

        SetPreviousPageNameCommand(String previousPageName)
        {
            super("setPreviousPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.previousPageName = previousPageName;
        }

        @Override
        public void apply(DiagnosticView mvpView)
        {
            mvpView.setPreviousPageName(previousPageName);
        }
    }

    /**
     * Its tag is restartFragment but its apply calls onReady, so trace it by class rather than by
     * tag.
     */
    public class RestartFragmentCommand extends ViewCommand<DiagnosticView>
    {

        RestartFragmentCommand()
        {
            super("restartFragment", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DiagnosticView mvpView)
        {
            mvpView.onReady();
        }
    }

    /**
     * A command's apply method repeats exactly one DiagnosticView call, using the values captured at
     * construction. The fields are final, so those values cannot change once the command exists.
     */
    public class ShowToastStringCommand extends ViewCommand<DiagnosticView>
    {
        public final String message;

        ShowToastStringCommand(String message)
        {
            // Shares the tag showToast with ShowToastIntCommand, but apply calls showText.
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DiagnosticView mvpView)
        {
            mvpView.showText(message);
        }
    }

    public class ShowToastIntCommand extends ViewCommand<DiagnosticView>
    {
        /**
         * Passed to showResource as given, so any int the caller supplied, including zero, is
         * replayed unchanged.
         */
        public final int message;

        ShowToastIntCommand(int message)
        {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DiagnosticView mvpView)
        {
            mvpView.showResource(message);
        }
    }

    /**
     * Tag disableInteractions, but apply calls showLoading.
     */
    public class DisableInteractionsCommand extends ViewCommand<DiagnosticView>
    {

        DisableInteractionsCommand()
        {
            super("disableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DiagnosticView mvpView)
        {
            mvpView.showLoading();
        }
    }

    /**
     * Tag enableInteractions, but apply calls hideLoading.
     */
    public class EnableInteractionsCommand extends ViewCommand<DiagnosticView>
    {

        EnableInteractionsCommand()
        {
            super("enableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DiagnosticView mvpView)
        {
            mvpView.hideLoading();
        }
    }

    /**
     * Holds both dialog strings; either may be null, since neither is checked.
     */
    public class ShowServerErrorDialogCommand extends ViewCommand<DiagnosticView>
    {
        public final String title;
        public final String message;

        ShowServerErrorDialogCommand(String title, String message)
        {
            super("showServerErrorDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(DiagnosticView mvpView)
        {
            mvpView.showErrorDialog(title, message);
        }
    }

    /**
     * Tag showNoConnectionDialog; apply calls showRetry, with no arguments to capture.
     */
    public class ShowNoConnectionDialogCommand extends ViewCommand<DiagnosticView>
    {

        ShowNoConnectionDialogCommand()
        {
            super("showNoConnectionDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DiagnosticView mvpView)
        {
            mvpView.showRetry();
        }
    }

    /**
     * Tag showReconnectionDialog; apply calls showConnectionError.
     */
    public class ShowReconnectionDialogCommand extends ViewCommand<DiagnosticView>
    {

        ShowReconnectionDialogCommand()
        {
            super("showReconnectionDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DiagnosticView mvpView)
        {
            mvpView.showConnectionError();
        }
    }

    /**
     * Tag init; apply calls showContent.
     */
    public class InitCommand extends ViewCommand<DiagnosticView>
    {

        InitCommand()
        {
            super("init", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DiagnosticView mvpView)
        {
            mvpView.showContent();
        }
    }

    /**
     * Takes no arguments. The presenter sends it after an endpoint or session switch succeeds.
     */
    public class CloseCommand extends ViewCommand<DiagnosticView>
    {

        CloseCommand()
        {
            super("close", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DiagnosticView mvpView)
        {
            mvpView.close();
        }
    }

    /**
     * Carries the endpoint string for onApiSwitched; here the tag matches the method name.
     */
    public class OnApiSwitchedCommand extends ViewCommand<DiagnosticView>
    {
        public final String endpoint;

        OnApiSwitchedCommand(String endpoint)
        {
            super("onApiSwitched", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.endpoint = endpoint;
        }

        @Override
        public void apply(DiagnosticView mvpView)
        {
            mvpView.onApiSwitched(endpoint);
        }
    }

    /**
     * Carries the info text for fillApplicationInfo; here too the tag matches the method name.
     */
    public class FillApplicationInfoCommand extends ViewCommand<DiagnosticView>
    {
        public final String info;

        FillApplicationInfoCommand(String info)
        {
            super("fillApplicationInfo", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.info = info;
        }

        @Override
        public void apply(DiagnosticView mvpView)
        {
            mvpView.fillApplicationInfo(info);
        }
    }
}
