/*
 * Records every call made on TvChannelsView, including the ones it inherits from BaseView, as a
 * ViewCommand, so a view that attaches later can still receive it. TvChannelsPresenterProvider
 * creates it, and calls from TvChannelsPresenter reach TvChannelsFragment only through here. Each
 * command keeps its arguments in final fields, and its apply method repeats the call on one view
 * when the library replays the queue. The strategy class chosen in each command's constructor
 * decides what beforeApply and afterApply keep. A page name is replaced by the latest one, while
 * the rest are delivered once.
 */
package com.zenlera.domrutv.ui.fragments.tvchannels;

/**
 * Every method follows one pattern. It builds a command, calls mViewCommands.beforeApply with it,
 * and forwards the call
 * to each view in mViews. If mViews is null or empty it returns early, so mViewCommands.afterApply
 * is called only after at least
 * one view was called.
 */
public class TvChannelsViewState extends com.arellomobile.mvp.viewstate.MvpViewState<TvChannelsView> implements TvChannelsView {
    /**
     * The string passed to super names the view method that this command's apply method calls.
     */
    public class SetPageNameCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TvChannelsView> {
        /**
         * Final, so a replay passes exactly the name the call was made with.
         */
        public final String pageName;
        SetPageNameCommand(String pageName) {
            // SetPageNameCommand and SetPreviousPageNameCommand pass com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy here. Every
            // other command passes com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.
            super("setPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.pageName = pageName;
        }

        /**
         * Used when the library replays the stored command to a view; the live call goes through
         * the loop in setPageName instead.
         */
        @Override
        public void apply(TvChannelsView mvpView) {
            mvpView.setPageName(pageName);
        }
    }


    @Override
    public void setPageName(String pageName) {
        // With AddToEndSingleStrategy, calling setPageName("a") and then setPageName("b") while no
        // view is attached leaves only the "b" command queued, so a view that attaches later gets
        // one call, with "b".
        TvChannelsViewState.SetPageNameCommand command = new TvChannelsViewState.SetPageNameCommand(pageName);
        // Recording happens before the view check, which is why a call made with no view attached
        // is not lost.
        mViewCommands.beforeApply(command);

        // Returns with no views present, so the call is not forwarded and mViewCommands.afterApply
        // is skipped.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Views are called in the order mViews yields them, each with the same pageName.
        for (TvChannelsView view : mViews) {
            view.setPageName(pageName);
        }

        // For the OneExecutionStateStrategy commands below, this step drops the command once views
        // have had it, so it is not replayed; AddToEndSingleStrategy keeps it for views that
        // attach later.
        mViewCommands.afterApply(command);
    }

    /**
     * Same shape as SetPageNameCommand but its own class, so the previous-page name and the page
     * name each replace only their own earlier entry.
     */
    public class SetPreviousPageNameCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TvChannelsView> {
        public final String previousPageName;
        SetPreviousPageNameCommand(String previousPageName) {
            super("setPreviousPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.previousPageName = previousPageName;
        }

        @Override
        public void apply(TvChannelsView mvpView) {
            mvpView.setPreviousPageName(previousPageName);
        }
    }


    @Override
    public void setPreviousPageName(String previousPageName) {
        TvChannelsViewState.SetPreviousPageNameCommand command = new TvChannelsViewState.SetPreviousPageNameCommand(previousPageName);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (TvChannelsView view : mViews) {
            view.setPreviousPageName(previousPageName);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Its tag is "restartFragment" while apply calls onReady; no other command in the file uses
     * that tag.
     */
    public class RestartFragmentCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TvChannelsView> {
        RestartFragmentCommand() {
            super("restartFragment", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TvChannelsView mvpView) {
            mvpView.onReady();
        }}


    @Override
    public void onReady() {
        // Carries no arguments; each onReady call queues a separate command.
        RestartFragmentCommand command = new RestartFragmentCommand();
        mViewCommands.beforeApply(command);

        // With no view attached, afterApply is skipped, so this one-shot command stays queued and
        // reaches the first view to attach.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (TvChannelsView view : mViews) {
            view.onReady();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Tag "showToast"; apply calls showText with the stored message.
     */
    public class ShowToastCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TvChannelsView> {
        public final String toastMessage;
        ShowToastCommand(String toastMessage) {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.toastMessage = toastMessage;
        }

        @Override
        public void apply(TvChannelsView mvpView) {
            mvpView.showText(toastMessage);
        }
    }


    @Override
    public void showText(String toastText) {
        TvChannelsViewState.ShowToastCommand command = new TvChannelsViewState.ShowToastCommand(toastText);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (TvChannelsView view : mViews) {
            view.showText(toastText);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Shares the tag "showToast" with ShowToastCommand but is a separate class, holding a resource
     * id for showResource.
     */
    public class ShowToastResCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TvChannelsView> {
        public final int toastResId;
        ShowToastResCommand(int toastResId) {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.toastResId = toastResId;
        }

        @Override
        public void apply(TvChannelsView mvpView) {
            mvpView.showResource(toastResId);
        }
    }


    @Override
    public void showResource(int toastResId) {
        TvChannelsViewState.ShowToastResCommand command = new TvChannelsViewState.ShowToastResCommand(toastResId);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (TvChannelsView view : mViews) {
            view.showResource(toastResId);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Tag "enableInteractions"; apply calls hideLoading.
     */
    public class EnableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TvChannelsView> {
        EnableInteractionsCommand() {
            super("enableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TvChannelsView mvpView) {
            mvpView.hideLoading();
        }}


    @Override
    public void hideLoading() {
        EnableInteractionsCommand command = new EnableInteractionsCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (TvChannelsView view : mViews) {
            view.hideLoading();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Tag "disableInteractions"; apply calls showLoading.
     */
    public class DisableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TvChannelsView> {
        DisableInteractionsCommand() {
            super("disableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TvChannelsView mvpView) {
            mvpView.showLoading();
        }}


    @Override
    public void showLoading() {
        // Example: calling showLoading with no view attached queues this command, and a view that
        // attaches afterwards receives showLoading once.
        DisableInteractionsCommand command = new DisableInteractionsCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (TvChannelsView view : mViews) {
            view.showLoading();
        }

        mViewCommands.afterApply(command);
    }

    public class InitNavBarCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TvChannelsView> {
        /**
         * TvChannelsPresenter.restoreViewState passes its channelListVisible flag here, which is
         * true until a tab event changes it.
         */
        public final boolean navBarEnabled;
        InitNavBarCommand(boolean navBarEnabled) {
            super("initNavBar", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.navBarEnabled = navBarEnabled;
        }

        @Override
        public void apply(TvChannelsView mvpView) {
            mvpView.initNavBar(navBarEnabled);
        }
    }


    @Override
    public void initNavBar(boolean navBarEnabled) {
        TvChannelsViewState.InitNavBarCommand command = new TvChannelsViewState.InitNavBarCommand(navBarEnabled);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (TvChannelsView view : mViews) {
            // TvChannelsFragment.initNavBar is empty, so delivery has no visible effect there.
            view.initNavBar(navBarEnabled);
        }

        mViewCommands.afterApply(command);
    }

    public class OpenScreenCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TvChannelsView> {
        /**
         * Set by openGuide, openChannels and restoreViewState in TvChannelsPresenter.
         */
        public final TvChannelsMode mode;
        OpenScreenCommand(TvChannelsMode mode) {
            super("openScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.mode = mode;
        }

        @Override
        public void apply(TvChannelsView mvpView) {
            mvpView.openScreen(mode);
        }
    }


    @Override
    public void openScreen(TvChannelsMode mode) {
        TvChannelsViewState.OpenScreenCommand command = new TvChannelsViewState.OpenScreenCommand(mode);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (TvChannelsView view : mViews) {
            // Example: openChannels sends TV_CHANNELS, and TvChannelsFragment then adds or reuses
            // its TelevisionFragment child.
            view.openScreen(mode);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Issued only from openChannelListDialogIfFirstLaunch, when isLoggedIn returns true.
     */
    public class OpenChannelListDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TvChannelsView> {
        OpenChannelListDialogCommand() {
            super("openChannelListDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TvChannelsView mvpView) {
            mvpView.openChannelListDialog();
        }
    }


    @Override
    public void openChannelListDialog() {
        TvChannelsViewState.OpenChannelListDialogCommand command = new TvChannelsViewState.OpenChannelListDialogCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (TvChannelsView view : mViews) {
            // TvChannelsFragment.openChannelListDialog is empty, so this call has no effect there.
            view.openChannelListDialog();
        }

        mViewCommands.afterApply(command);
    }
}
