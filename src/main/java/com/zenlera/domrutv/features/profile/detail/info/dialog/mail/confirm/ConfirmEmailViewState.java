package com.zenlera.domrutv.features.profile.detail.info.dialog.mail.confirm;

/**
 * Turns each ConfirmEmailView call into a command, hands it to a, then calls every view in b.
 */
public class ConfirmEmailViewState extends com.b.a.b.a_2<ConfirmEmailView> implements ConfirmEmailView {

    public class OnConfirmSuccessCommand extends com.b.a.b.b_2<ConfirmEmailView> {
        OnConfirmSuccessCommand() {
            // The command name is "onSuccessConfirm", not the method name. Its second argument
            // also differs from the other commands here.
            super("onSuccessConfirm", com.b.a.b.a.b_2.class);
        }

        @Override
        public void a(ConfirmEmailView view) {
            view.onConfirmSuccess();
        }
    }

    @Override
    public void onConfirmSuccess() {
        OnConfirmSuccessCommand command = new OnConfirmSuccessCommand();
        a.a(command);
        // Returning early leaves the command given only to a.a. a.b runs only after at least one
        // view has been called.
        if (b == null || b.isEmpty()) return;
        for (ConfirmEmailView view : b) {
            view.onConfirmSuccess();
        }
        a.b(command);
    }

    public class EnableInteractionsCommand extends com.b.a.b.b_2<ConfirmEmailView> {
        EnableInteractionsCommand() {
            super("enableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(ConfirmEmailView view) {
            view.enableInteractions();
        }
    }

    @Override
    public void enableInteractions() {
        EnableInteractionsCommand command = new EnableInteractionsCommand();
        a.a(command);
        if (b == null || b.isEmpty()) return;
        for (ConfirmEmailView view : b) {
            view.enableInteractions();
        }
        a.b(command);
    }

    public class ShowToastResIdCommand extends com.b.a.b.b_2<ConfirmEmailView> {
        public final int resId;

        ShowToastResIdCommand(int resId) {
            // Both toast commands use the name "showToast", although they call different view
            // methods.
            super("showToast", com.b.a.b.a.c.class);
            this.resId = resId;
        }

        @Override
        public void a(ConfirmEmailView view) {
            view.showToastResource(resId);
        }
    }

    @Override
    public void showToastResource(int messageId) {
        ShowToastResIdCommand command = new ShowToastResIdCommand(messageId);
        a.a(command);
        if (b == null || b.isEmpty()) return;
        for (ConfirmEmailView view : b) {
            view.showToastResource(messageId);
        }
        a.b(command);
    }

    public class ShowToastCommand extends com.b.a.b.b_2<ConfirmEmailView> {
        public final String message;

        ShowToastCommand(String message) {
            super("showToast", com.b.a.b.a.c.class);

            this.message = message;
        }

        @Override
        public void a(ConfirmEmailView view) {
            view.showToast(message);
        }
    }

    @Override
    public void showToast(String message) {
        ShowToastCommand command = new ShowToastCommand(message);
        a.a(command);
        if (b == null || b.isEmpty()) return;
        for (ConfirmEmailView view : b) {
            view.showToast(message);
        }
        a.b(command);
    }

    public class DisableInteractionsCommand extends com.b.a.b.b_2<ConfirmEmailView> {
        DisableInteractionsCommand() {
            super("disableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(ConfirmEmailView view) {
            view.disableInteractions();
        }
    }

    @Override
    public void disableInteractions() {
        DisableInteractionsCommand command = new DisableInteractionsCommand();
        a.a(command);
        if (b == null || b.isEmpty()) return;
        for (ConfirmEmailView view : b) {
            view.disableInteractions();
        }
        a.b(command);
    }
}
