package com.zenlera.domrutv.features.profile.detail.info.dialog.mail.add;

/**
 * Implements AddEmailView by turning each call into a command object. The command goes to a, and
 * then each view in b gets the same call.
 */
public class AddEmailViewState extends com.b.a.b.a_2<AddEmailView> implements AddEmailView
{
    public class ShowConfirmDialogCommand extends com.b.a.b.b_2<AddEmailView>
    {
        public final String message;

        ShowConfirmDialogCommand(String message)
        {
            // Unlike the other commands in this class, this one passes com.b.a.b.a.b_2 as its
            // second argument.
            super("showConfirmDialog", com.b.a.b.a.b_2.class);
            this.message = message;
        }

        @Override
        public void a(AddEmailView view)
        {
            view.showConfirmDialog(message);
        }
    }

    @Override
    public void showConfirmDialog(String message)
    {
        // The command is passed to a before any view is called. With b null or empty the method
        // returns, and a.b is never called for that command.
        ShowConfirmDialogCommand command = new ShowConfirmDialogCommand(message);
        a.a(command);
        if (b == null || b.isEmpty()) return;
        for (AddEmailView view : b)
        {
            view.showConfirmDialog(message);
        }
        a.b(command);
    }

    public class EnableInteractionsCommand extends com.b.a.b.b_2<AddEmailView>
    {
        EnableInteractionsCommand()
        {
            super("enableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(AddEmailView view)
        {
            view.enableInteractions();
        }
    }

    @Override
    public void enableInteractions()
    {
        EnableInteractionsCommand command = new EnableInteractionsCommand();
        a.a(command);
        if (b == null || b.isEmpty()) return;
        for (AddEmailView view : b)
        {
            view.enableInteractions();
        }
        a.b(command);
    }

    public class ShowToastResIdCommand extends com.b.a.b.b_2<AddEmailView>
    {
        public final int resId;

        ShowToastResIdCommand(int resId)
        {
            // Shares the name "showToast" with ShowToastCommand, although it calls
            // showToastResource.
            super("showToast", com.b.a.b.a.c.class);
            this.resId = resId;
        }

        @Override
        public void a(AddEmailView view)
        {
            view.showToastResource(resId);
        }
    }

    @Override
    public void showToastResource(int messageId)
    {
        ShowToastResIdCommand command = new ShowToastResIdCommand(messageId);
        a.a(command);
        if (b == null || b.isEmpty()) return;
        for (AddEmailView view : b)
        {
            view.showToastResource(messageId);
        }
        a.b(command);
    }

    public class ShowToastCommand extends com.b.a.b.b_2<AddEmailView>
    {
        public final String message;

        ShowToastCommand(String message)
        {
            super("showToast", com.b.a.b.a.c.class);
            this.message = message;
        }

        @Override
        public void a(AddEmailView view)
        {
            view.showToast(message);
        }
    }

    @Override
    public void showToast(String message)
    {
        ShowToastCommand command = new ShowToastCommand(message);
        a.a(command);
        if (b == null || b.isEmpty()) return;
        // Every view in b receives the same message, so two attached views each show it.
        for (AddEmailView view : b)
        {
            view.showToast(message);
        }
        a.b(command);
    }

    public class DisableInteractionsCommand extends com.b.a.b.b_2<AddEmailView>
    {
        DisableInteractionsCommand()
        {
            super("disableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(AddEmailView view)
        {
            view.disableInteractions();
        }
    }

    @Override
    public void disableInteractions()
    {
        DisableInteractionsCommand command = new DisableInteractionsCommand();
        a.a(command);
        if (b == null || b.isEmpty()) return;
        for (AddEmailView view : b)
        {
            view.disableInteractions();
        }
        a.b(command);
    }
}
