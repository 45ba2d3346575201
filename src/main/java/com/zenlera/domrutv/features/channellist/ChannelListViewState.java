package com.zenlera.domrutv.features.channellist;

import com.zenlera.core.api.model.NavigationLink;

import java.util.List;

// Each view call is recorded as a command and forwarded to every attached view.
public class ChannelListViewState extends com.arellomobile.mvp.viewstate.MvpViewState<ChannelListView> implements ChannelListView {

    @Override
    public void showChannelLists(List<NavigationLink> channels, String selectedUrn) {
        // mViewCommands.beforeApply(command) runs before the null or empty check, so it runs even
        // when no view receives
        // the call.
        ChannelListsReceivedCommand command = new ChannelListsReceivedCommand(channels, selectedUrn);
        mViewCommands.beforeApply(command);

        // With mViews null or empty, this returns early, and mViewCommands.afterApply(command) is
        // skipped for this command.
        if (mViews == null || mViews.isEmpty()) return;
        for (ChannelListView view : mViews) {
            view.showChannelLists(channels, selectedUrn);
        }

        // Reached only after every view in mViews was called.
        mViewCommands.afterApply(command);
    }

    /**
     * Follows the same order as showChannelLists: mViewCommands.beforeApply first, then the views
     * only if mViews has any,
     * then mViewCommands.afterApply last.
     */
    @Override
    public void enableInteractions() {
        EnableInteractionsCommand command = new EnableInteractionsCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (ChannelListView view : mViews) {
            view.enableInteractions();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void disableInteractions() {
        DisableInteractionsCommand command = new DisableInteractionsCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (ChannelListView view : mViews) {
            view.disableInteractions();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showToastResource(int resourceId) {
        ShowToastByIdCommand command = new ShowToastByIdCommand(resourceId);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (ChannelListView view : mViews) {
            view.showToastResource(resourceId);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showToast(String message) {
        ShowToastCommand command = new ShowToastCommand(message);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (ChannelListView view : mViews) {
            view.showToast(message);
        }

        mViewCommands.afterApply(command);
    }

    public class EnableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ChannelListView> {

        EnableInteractionsCommand() {
            super("enableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChannelListView mvpView) {
            mvpView.enableInteractions();
        }
    }

    public class DisableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ChannelListView> {

        DisableInteractionsCommand() {
            super("disableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChannelListView mvpView) {
            mvpView.disableInteractions();
        }
    }

    /**
     * Uses the same "showToast" tag as ShowToastCommand, and passes the same com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class
     * as the interaction commands.
     */
    public class ShowToastByIdCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ChannelListView> {

        public final int resourceId;

        ShowToastByIdCommand(int resourceId) {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.resourceId = resourceId;

        }

        @Override
        public void apply(ChannelListView mvpView) {
            mvpView.showToastResource(resourceId);
        }
    }

    public class ShowToastCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ChannelListView> {

        public final String message;

        ShowToastCommand(String message) {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;

        }

        @Override
        public void apply(ChannelListView mvpView) {
            mvpView.showToast(message);
        }
    }

    /**
     * Holds the list reference it was given, not a copy. It passes com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class, unlike
     * the other commands here.
     */
    public class ChannelListsReceivedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ChannelListView> {
        public final List<NavigationLink> channels;
        public final String selectedUrn;

        ChannelListsReceivedCommand(List<NavigationLink> channels, String selectedUrn) {
            super("onChannelListsReceived", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.channels = channels;
            this.selectedUrn = selectedUrn;
        }

        @Override
        public void apply(ChannelListView mvpView) {
            mvpView.showChannelLists(channels, selectedUrn);
        }
    }
}
