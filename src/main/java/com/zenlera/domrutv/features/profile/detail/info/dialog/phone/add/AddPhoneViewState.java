/*
 * Records and relays every call that AddPhonePresenter makes to its view. Each method wraps the
 * call and its argument in one of the nested ViewCommand classes, passes it to the inherited
 * mViewCommands, and makes the same call on each view in the inherited mViews. Through apply, a
 * command repeats its call on whatever view the library hands it. AddPhonePresenterFactory creates
 * a new instance each time one is requested.
 */
package com.zenlera.domrutv.features.profile.detail.info.dialog.phone.add;

/**
 * Each AddPhoneView call becomes a command object and is also forwarded to every view in mViews.
 * The
 * other methods follow the same order as showConfirmDialog.
 */
public class AddPhoneViewState extends com.arellomobile.mvp.viewstate.MvpViewState<AddPhoneView> implements AddPhoneView {
    public AddPhoneViewState() {
    }

    /**
     * AddPhonePresenter calls this with the phone as typed, mask characters included, both on a
     * result of 1 and on the billing code "SMS_ALREADY_SENDED".
     */
    @Override
    public void showConfirmDialog(String phone) {
        AddPhoneViewState.ShowConfirmDialogCommand command = new AddPhoneViewState.ShowConfirmDialogCommand(phone);
        // mViewCommands.beforeApply receives the command before any view is called.
        this.mViewCommands.beforeApply(command);
        // When mViews is null or empty, no view is called and mViewCommands.afterApply is skipped
        // for this command.
        if(this.mViews != null && !this.mViews.isEmpty()) {
            for (AddPhoneView view : this.mViews) {
                view.showConfirmDialog(phone);
            }

            // mViewCommands.afterApply runs only after every view in mViews has received the call.
            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * Called from AddPhonePresenter's doOnTerminate, after the addPhone call completes or fails.
     */
    @Override
    public void enableInteractions() {
        AddPhoneViewState.EnableInteractionsCommand command = new AddPhoneViewState.EnableInteractionsCommand();
        this.mViewCommands.beforeApply(command);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            for (AddPhoneView view : this.mViews) {
                view.enableInteractions();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * Called from doOnSubscribe, before addPhone emits anything; the matching enableInteractions
     * comes when the call terminates.
     */
    @Override
    public void disableInteractions() {
        AddPhoneViewState.DisableInteractionsCommand command = new AddPhoneViewState.DisableInteractionsCommand();
        this.mViewCommands.beforeApply(command);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            for (AddPhoneView view : this.mViews) {
                view.disableInteractions();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * Carries an Android string resource id, which AddPhonePresenter uses for errors that are not
     * billing errors.
     */
    @Override
    public void showToastResource(int message) {
        AddPhoneViewState.ShowToastResIdCommand command = new AddPhoneViewState.ShowToastResIdCommand(message);
        this.mViewCommands.beforeApply(command);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            for (AddPhoneView view : this.mViews) {
                view.showToastResource(message);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * Carries text from the server, either a result's error message or a billing error's own
     * message.
     */
    @Override
    public void showToast(String message) {
        AddPhoneViewState.ShowToastCommand command = new AddPhoneViewState.ShowToastCommand(message);
        this.mViewCommands.beforeApply(command);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            for (AddPhoneView view : this.mViews) {
                view.showToast(message);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * apply repeats showToast with the stored message. The tag "showToast" is the same one
     * ShowToastResIdCommand uses, although the two call different view methods.
     */
    public class ShowToastCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AddPhoneView> {
        public final String message;

        ShowToastCommand(String message) {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AddPhoneView mvpView) {
            mvpView.showToast(this.message);
        }
    }

    /**
     * Keeps the resource id rather than resolved text, so apply passes the same id to
     * showToastResource.
     */
    public class ShowToastResIdCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AddPhoneView> {
        public final int resId;

        ShowToastResIdCommand(int resId) {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(AddPhoneView mvpView) {
            mvpView.showToastResource(this.resId);
        }
    }

    /**
     * Holds no data; apply only calls disableInteractions on the given view.
     */
    public class DisableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AddPhoneView> {
        DisableInteractionsCommand() {
            super("disableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddPhoneView mvpView) {
            mvpView.disableInteractions();
        }
    }

    /**
     * Holds no data; apply only calls enableInteractions on the given view.
     */
    public class EnableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AddPhoneView> {
        EnableInteractionsCommand() {
            super("enableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddPhoneView mvpView) {
            mvpView.enableInteractions();
        }
    }

    /**
     * Passes com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy, while every other command in this class passes com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.
     */
    public class ShowConfirmDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AddPhoneView> {
        /**
         * The phone with its formatting kept; ConfirmPhonePresenter strips the non-digits when it
         * sends it.
         */
        public final String phone;

        ShowConfirmDialogCommand(String phone) {
            super("showConfirmDialog", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.phone = phone;
        }

        @Override
        public void apply(AddPhoneView mvpView) {
            mvpView.showConfirmDialog(this.phone);
        }
    }
}
