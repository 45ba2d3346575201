package com.zenlera.domrutv.features.profile.detail.info.dialog.phone.confirm;

/**
 * Each ConfirmPhoneView call becomes a command object and is also forwarded to every view in b.
 * The other methods follow the same order as showSuccess.
 */
public class ConfirmPhoneViewState extends com.b.a.b.a_2<ConfirmPhoneView> implements ConfirmPhoneView {
    public ConfirmPhoneViewState() {
    }

    @Override
    public void showSuccess() {
        ConfirmPhoneViewState.ShowSuccessCommand command = new ConfirmPhoneViewState.ShowSuccessCommand();
        // a.a receives the command before any view is called.
        this.a.a(command);
        // When b is null or empty, no view is called and a.b is skipped for this command.
        if(this.b != null && !this.b.isEmpty()) {
            for (ConfirmPhoneView view : this.b) {
                view.showSuccess();
            }

            // a.b runs only after every view in b has received the call.
            this.a.b(command);
        }
    }

    @Override
    public void enableInteractions() {
        ConfirmPhoneViewState.EnableInteractionsCommand command = new ConfirmPhoneViewState.EnableInteractionsCommand();
        this.a.a(command);
        if(this.b != null && !this.b.isEmpty()) {
            for (ConfirmPhoneView view : this.b) {
                view.enableInteractions();
            }

            this.a.b(command);
        }
    }

    @Override
    public void disableInteractions() {
        ConfirmPhoneViewState.DisableInteractionsCommand command = new ConfirmPhoneViewState.DisableInteractionsCommand();
        this.a.a(command);
        if(this.b != null && !this.b.isEmpty()) {
            for (ConfirmPhoneView view : this.b) {
                view.disableInteractions();
            }

            this.a.b(command);
        }
    }

    @Override
    public void showToastResource(int message) {
        ConfirmPhoneViewState.ShowToastResIdCommand command = new ConfirmPhoneViewState.ShowToastResIdCommand(message);
        this.a.a(command);
        if(this.b != null && !this.b.isEmpty()) {
            for (ConfirmPhoneView view : this.b) {
                view.showToastResource(message);
            }

            this.a.b(command);
        }
    }

    @Override
    public void showToast(String message) {
        ConfirmPhoneViewState.ShowToastCommand command = new ConfirmPhoneViewState.ShowToastCommand(message);
        this.a.a(command);
        if(this.b != null && !this.b.isEmpty()) {
            for (ConfirmPhoneView view : this.b) {
                view.showToast(message);
            }

            this.a.b(command);
        }
    }

    /**
     * The first constructor argument is the command's name; both toast commands use "showToast".
     */
    public class ShowToastCommand extends com.b.a.b.b_2<ConfirmPhoneView> {
        public final String message;

        ShowToastCommand(String message) {
            super("showToast", com.b.a.b.a.c.class);
            this.message = message;
        }

        @Override
        public void a(ConfirmPhoneView mvpView) {
            mvpView.showToast(this.message);
        }
    }

    /**
     * Named "showToast" too, not after showToastResource, so both toast commands share one name.
     */
    public class ShowToastResIdCommand extends com.b.a.b.b_2<ConfirmPhoneView> {
        public final int resId;

        ShowToastResIdCommand(int resId) {
            super("showToast", com.b.a.b.a.c.class);
            this.resId = resId;
        }

        @Override
        public void a(ConfirmPhoneView mvpView) {
            mvpView.showToastResource(this.resId);
        }
    }

    public class DisableInteractionsCommand extends com.b.a.b.b_2<ConfirmPhoneView> {
        DisableInteractionsCommand() {
            super("disableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(ConfirmPhoneView mvpView) {
            mvpView.disableInteractions();
        }
    }

    public class EnableInteractionsCommand extends com.b.a.b.b_2<ConfirmPhoneView> {
        EnableInteractionsCommand() {
            super("enableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(ConfirmPhoneView mvpView) {
            mvpView.enableInteractions();
        }
    }

    /**
     * Named "onSuccessConfirm" rather than after showSuccess. It passes com.b.a.b.a.b_2, while the
     * other commands here pass com.b.a.b.a.c.
     */
    public class ShowSuccessCommand extends com.b.a.b.b_2<ConfirmPhoneView> {
        ShowSuccessCommand() {
            super("onSuccessConfirm", com.b.a.b.a.b_2.class);
        }

        @Override
        public void a(ConfirmPhoneView mvpView) {
            // Replays the success call, which shows the toast and dismisses the dialog.
            mvpView.showSuccess();
        }
    }
}
