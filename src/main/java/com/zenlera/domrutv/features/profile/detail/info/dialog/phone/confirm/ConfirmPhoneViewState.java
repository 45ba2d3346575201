/*
 * Records and relays every call that ConfirmPhonePresenter makes to its view. Each method wraps
 * the call and its argument in one of the nested ViewCommand classes, passes it to the inherited
 * mViewCommands, and makes the same call on each view in the inherited mViews. Through apply, a
 * command repeats its call on whatever view the library hands it. ConfirmPhonePresenterFactory
 * creates a new instance each time one is requested.
 */
package com.zenlera.domrutv.features.profile.detail.info.dialog.phone.confirm;

/**
 * Each ConfirmPhoneView call becomes a command object and is also forwarded to every view in
 * mViews.
 * The other methods follow the same order as showSuccess.
 */
public class ConfirmPhoneViewState extends com.arellomobile.mvp.viewstate.MvpViewState<ConfirmPhoneView> implements ConfirmPhoneView {
    public ConfirmPhoneViewState() {
    }

    /**
     * ConfirmPhonePresenter calls this only when confirmPhone returns a result of 1; the dialog
     * then shows a toast and dismisses itself.
     */
    @Override
    public void showSuccess() {
        ConfirmPhoneViewState.ShowSuccessCommand command = new ConfirmPhoneViewState.ShowSuccessCommand();
        // mViewCommands.beforeApply receives the command before any view is called.
        this.mViewCommands.beforeApply(command);
        // When mViews is null or empty, no view is called and mViewCommands.afterApply is skipped
        // for this command.
        if(this.mViews != null && !this.mViews.isEmpty()) {
            for (ConfirmPhoneView view : this.mViews) {
                view.showSuccess();
            }

            // mViewCommands.afterApply runs only after every view in mViews has received the call.
            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * Called from doOnTerminate of either confirmPhone or the addPhone resend, after the call
     * completes or fails.
     */
    @Override
    public void enableInteractions() {
        ConfirmPhoneViewState.EnableInteractionsCommand command = new ConfirmPhoneViewState.EnableInteractionsCommand();
        this.mViewCommands.beforeApply(command);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            for (ConfirmPhoneView view : this.mViews) {
                view.enableInteractions();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * Called from doOnSubscribe of either gateway call, before it emits anything, so the buttons
     * stay disabled while a request is running.
     */
    @Override
    public void disableInteractions() {
        ConfirmPhoneViewState.DisableInteractionsCommand command = new ConfirmPhoneViewState.DisableInteractionsCommand();
        this.mViewCommands.beforeApply(command);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            for (ConfirmPhoneView view : this.mViews) {
                view.disableInteractions();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * Carries a string resource id, used for resend outcomes (phone_code_sended, phone_code_error,
     * phone_code_sended_error) and for the generic error.
     */
    @Override
    public void showToastResource(int message) {
        ConfirmPhoneViewState.ShowToastResIdCommand command = new ConfirmPhoneViewState.ShowToastResIdCommand(message);
        this.mViewCommands.beforeApply(command);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            for (ConfirmPhoneView view : this.mViews) {
                view.showToastResource(message);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * Carries text from the server, either a failed confirm result's message or a billing error's
     * own message.
     */
    @Override
    public void showToast(String message) {
        ConfirmPhoneViewState.ShowToastCommand command = new ConfirmPhoneViewState.ShowToastCommand(message);
        this.mViewCommands.beforeApply(command);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            for (ConfirmPhoneView view : this.mViews) {
                view.showToast(message);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * apply repeats showToast with the stored message. The tag "showToast" is the same one
     * ShowToastResIdCommand uses, although the two call different view methods.
     */
    public class ShowToastCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ConfirmPhoneView> {
        public final String message;

        ShowToastCommand(String message) {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ConfirmPhoneView mvpView) {
            mvpView.showToast(this.message);
        }
    }

    /**
     * Keeps the resource id rather than resolved text, so apply passes the same id to
     * showToastResource.
     */
    public class ShowToastResIdCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ConfirmPhoneView> {
        public final int resId;

        ShowToastResIdCommand(int resId) {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(ConfirmPhoneView mvpView) {
            mvpView.showToastResource(this.resId);
        }
    }

    /**
     * Holds no data; apply only calls disableInteractions on the given view.
     */
    public class DisableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ConfirmPhoneView> {
        DisableInteractionsCommand() {
            super("disableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfirmPhoneView mvpView) {
            mvpView.disableInteractions();
        }
    }

    /**
     * Holds no data; apply only calls enableInteractions on the given view.
     */
    public class EnableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ConfirmPhoneView> {
        EnableInteractionsCommand() {
            super("enableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfirmPhoneView mvpView) {
            mvpView.enableInteractions();
        }
    }

    /**
     * Named "onSuccessConfirm" rather than after showSuccess. It passes com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy, while the
     * other commands here pass com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.
     */
    public class ShowSuccessCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ConfirmPhoneView> {
        ShowSuccessCommand() {
            super("onSuccessConfirm", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        /**
         * Repeats showSuccess, which on ConfirmPhoneDialog shows the success toast and dismisses
         * the dialog it is applied to.
         */
        @Override
        public void apply(ConfirmPhoneView mvpView) {
            mvpView.showSuccess();
        }
    }
}
