package com.zenlera.domrutv.features.profile.detail.info.dialog.phone.add;

/**
 * Each AddPhoneView call becomes a command object and is also forwarded to every view in b. The
 * other methods follow the same order as showConfirmDialog.
 */
public class AddPhoneViewState extends com.b.a.b.a_2<AddPhoneView> implements AddPhoneView {
    public AddPhoneViewState() {
    }

    @Override
    public void showConfirmDialog(String phone) {
        AddPhoneViewState.ShowConfirmDialogCommand command = new AddPhoneViewState.ShowConfirmDialogCommand(phone);
        // a.a receives the command before any view is called.
        this.a.a(command);
        // When b is null or empty, no view is called and a.b is skipped for this command.
        if(this.b != null && !this.b.isEmpty()) {
            for (AddPhoneView view : this.b) {
                view.showConfirmDialog(phone);
            }

            // a.b runs only after every view in b has received the call.
            this.a.b(command);
        }
    }

    @Override
    public void enableInteractions() {
        AddPhoneViewState.EnableInteractionsCommand command = new AddPhoneViewState.EnableInteractionsCommand();
        this.a.a(command);
        if(this.b != null && !this.b.isEmpty()) {
            for (AddPhoneView view : this.b) {
                view.enableInteractions();
            }

            this.a.b(command);
        }
    }

    @Override
    public void disableInteractions() {
        AddPhoneViewState.DisableInteractionsCommand command = new AddPhoneViewState.DisableInteractionsCommand();
        this.a.a(command);
        if(this.b != null && !this.b.isEmpty()) {
            for (AddPhoneView view : this.b) {
                view.disableInteractions();
            }

            this.a.b(command);
        }
    }

    @Override
    public void showToastResource(int message) {
        AddPhoneViewState.ShowToastResIdCommand command = new AddPhoneViewState.ShowToastResIdCommand(message);
        this.a.a(command);
        if(this.b != null && !this.b.isEmpty()) {
            for (AddPhoneView view : this.b) {
                view.showToastResource(message);
            }

            this.a.b(command);
        }
    }

    @Override
    public void showToast(String message) {
        AddPhoneViewState.ShowToastCommand command = new AddPhoneViewState.ShowToastCommand(message);
        this.a.a(command);
        if(this.b != null && !this.b.isEmpty()) {
            for (AddPhoneView view : this.b) {
                view.showToast(message);
            }

            this.a.b(command);
        }
    }

    /**
     * The first constructor argument is the command's name; both toast commands use "showToast".
     */
    public class ShowToastCommand extends com.b.a.b.b_2<AddPhoneView> {
        public final String message;

        ShowToastCommand(String message) {
            super("showToast", com.b.a.b.a.c.class);
            this.message = message;
        }

        /**
         * Replays the call on the given view with the captured message.
         */
        @Override
        public void a(AddPhoneView mvpView) {
            mvpView.showToast(this.message);
        }
    }

    /**
     * Named "showToast" too, not after showToastResource, so both toast commands share one name.
     */
    public class ShowToastResIdCommand extends com.b.a.b.b_2<AddPhoneView> {
        public final int resId;

        ShowToastResIdCommand(int resId) {
            super("showToast", com.b.a.b.a.c.class);
            this.resId = resId;
        }

        @Override
        public void a(AddPhoneView mvpView) {
            mvpView.showToastResource(this.resId);
        }
    }

    public class DisableInteractionsCommand extends com.b.a.b.b_2<AddPhoneView> {
        DisableInteractionsCommand() {
            super("disableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(AddPhoneView mvpView) {
            mvpView.disableInteractions();
        }
    }

    public class EnableInteractionsCommand extends com.b.a.b.b_2<AddPhoneView> {
        EnableInteractionsCommand() {
            super("enableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(AddPhoneView mvpView) {
            mvpView.enableInteractions();
        }
    }

    /**
     * Passes com.b.a.b.a.b_2, while every other command in this class passes com.b.a.b.a.c.
     */
    public class ShowConfirmDialogCommand extends com.b.a.b.b_2<AddPhoneView> {
        public final String phone;

        ShowConfirmDialogCommand(String phone) {
            super("showConfirmDialog", com.b.a.b.a.b_2.class);
            this.phone = phone;
        }

        @Override
        public void a(AddPhoneView mvpView) {
            // Replays with the phone captured when the command was created.
            mvpView.showConfirmDialog(this.phone);
        }
    }
}
