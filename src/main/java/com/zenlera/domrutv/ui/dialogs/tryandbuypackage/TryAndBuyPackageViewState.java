/*
 * Keeps the dialog's view calls so the MVP library can hold them in mViewCommands and pass them on
 * to whichever views are attached. Each of the five view methods wraps its arguments in a
 * ViewCommand subclass, whose apply repeats the same call on a given view. Every command passes
 * OneExecutionStateStrategy to its constructor. TryAndBuyPackageViewStateProvider creates a new
 * instance each time one is asked for.
 */
package com.zenlera.domrutv.ui.dialogs.tryandbuypackage;

import com.zenlera.domrutv.ui.dialogs.PackageTryState;

// Records every view call as a command and forwards it to the attached views
public class TryAndBuyPackageViewState extends com.arellomobile.mvp.viewstate.MvpViewState<TryAndBuyPackageView> implements TryAndBuyPackageView {

    /**
     * Every method here keeps the same order: build the command, pass it to
     * mViewCommands.beforeApply, call each view in
     * mViews, then pass it to mViewCommands.afterApply.
     */
    @Override
    public void setPackageInfo(double price, String title, String imageUrl, PackageTryState canTry) {
        SetPackageInfoCommand command =
                new TryAndBuyPackageViewState.SetPackageInfoCommand(price, title, imageUrl, canTry);
        mViewCommands.beforeApply(command);
        // The check comes after recording. With mViews null or empty, the command has still gone to
        // mViewCommands.beforeApply, but mViewCommands.afterApply is skipped.
        if (mViews == null || mViews.isEmpty()) return;
        // Attached views are called directly with the original arguments instead of through
        // command.apply; both produce the same view call.
        for (TryAndBuyPackageView view : mViews) {
            view.setPackageInfo(price, title, imageUrl, canTry);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void enableInteractions() {
        EnableInteractionsCommand command =
                new TryAndBuyPackageViewState.EnableInteractionsCommand();
        mViewCommands.beforeApply(command);
        // The same recording-first check as in setPackageInfo: without attached views, afterApply
        // is not reached.
        if (mViews == null || mViews.isEmpty()) return;
        for (TryAndBuyPackageView view : mViews) {
            view.enableInteractions();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void disableInteractions() {
        DisableInteractionsCommand command =
                new TryAndBuyPackageViewState.DisableInteractionsCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (TryAndBuyPackageView view : mViews) {
            view.disableInteractions();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showToastResource(int msgResourceId) {
        // The resource-id overload is recorded as ShowCodeCommand, and the text overload in
        // showToast below is recorded as ShowMessageCommand.
        ShowCodeCommand command =
                new TryAndBuyPackageViewState.ShowCodeCommand(msgResourceId);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (TryAndBuyPackageView view : mViews) {
            view.showToastResource(msgResourceId);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showToast(String msg) {
        ShowMessageCommand command =
                new TryAndBuyPackageViewState.ShowMessageCommand(msg);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (TryAndBuyPackageView view : mViews) {
            view.showToast(msg);
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Holds the four arguments as public final fields, so a stored command can repeat the exact
     * call later through apply.
     */
    public class SetPackageInfoCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TryAndBuyPackageView> {

        public final double price;

        public final String title;

        public final String imageUrl;

        public final PackageTryState canTry;

        SetPackageInfoCommand(double price, String title, String imageUrl, PackageTryState canTry) {
            // The name "setPackageInfo" and the strategy class go to ViewCommand. These are the
            // only values this class passes up; the arguments stay in its own fields.
            super("setPackageInfo", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.price = price;
            this.title = title;
            this.imageUrl = imageUrl;
            this.canTry = canTry;
        }

        @Override
        public void apply(TryAndBuyPackageView mvpView) {
            mvpView.setPackageInfo(this.price, this.title, this.imageUrl, this.canTry);
        }
    }

    /**
     * Takes no arguments, so apply only needs to repeat the bare call; DisableInteractionsCommand
     * below works the same way.
     */
    public class EnableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TryAndBuyPackageView> {

        EnableInteractionsCommand() {
            super("enableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TryAndBuyPackageView mvpView) {
            mvpView.enableInteractions();
        }
    }

    public class DisableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TryAndBuyPackageView> {

        DisableInteractionsCommand() {
            super("disableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TryAndBuyPackageView mvpView) {
            mvpView.disableInteractions();
        }
    }

    /**
     * code holds the string resource id given to showToastResource and is passed back unchanged in
     * apply.
     */
    public class ShowCodeCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TryAndBuyPackageView> {

        public final int code;

        ShowCodeCommand(int aCode) {
            // Registered under the name "showToast", the same name ShowMessageCommand uses, even
            // though apply calls showToastResource.
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.code = aCode;
        }

        @Override
        public void apply(TryAndBuyPackageView mvpView) {
            mvpView.showToastResource(this.code);
        }
    }

    public class ShowMessageCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TryAndBuyPackageView> {

        /**
         * message holds the text given to showToast, null included, and apply passes it back
         * unchanged.
         */
        public final String message;

        ShowMessageCommand(String aMessage) {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = aMessage;
        }

        @Override
        public void apply(TryAndBuyPackageView mvpView) {
            mvpView.showToast(this.message);
        }
    }
}
