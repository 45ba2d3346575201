package com.zenlera.domrutv.features.diagnostic;

import com.b.a.b.a_2;
import com.b.a.b.b_2;

/**
 * Forwards every DiagnosticView call to the views in b. Each call is also wrapped in a command
 * object whose a method repeats that same call on any given view.
 */
public class DiagnosticViewState extends a_2<DiagnosticView> implements DiagnosticView
{
    /**
     * Nothing to set up. DiagnosticPresenterFactory creates instances with no arguments.
     */
    public DiagnosticViewState()
    {
    }

    @Override
    public void fillApplicationInfo(String info)
    {
        FillApplicationInfoCommand command = new FillApplicationInfoCommand(info);
        // a.a gets the command before b is checked, so it gets it even when b is null or empty.
        // a.b is reached only after every view in b has received the call, and is skipped when b
        // is null or empty. Every method below keeps this order.
        a.a(command);
        if(b == null || b.isEmpty())
        {
            return;
        }
        // Views are called in b's iteration order. They get exactly the arguments the command
        // holds.
        for (DiagnosticView view : b)
        {
            view.fillApplicationInfo(info);
        }
        a.b(command);
    }

    @Override
    public void onApiSwitched(String endpoint)
    {
        OnApiSwitchedCommand command = new OnApiSwitchedCommand(endpoint);
        a.a(command);
        if(b == null || b.isEmpty())
        {
            return;
        }
        for (DiagnosticView view : b)
        {
            view.onApiSwitched(endpoint);
        }
        a.b(command);
    }

    @Override
    public void close()
    {
        CloseCommand command = new CloseCommand();
        a.a(command);
        if(b == null || b.isEmpty())
        {
            return;
        }
        for (DiagnosticView view : b)
        {
            view.close();
        }
        a.b(command);
    }

    @Override
    public void init()
    {
        // init and the methods after it come from StartupView, not DiagnosticView. They are still
        // routed through the same command pattern.
        InitCommand command = new InitCommand();
        a.a(command);
        if(b == null || b.isEmpty())
        {
            return;
        }
        for (DiagnosticView view : b)
        {
            view.init();
        }
        a.b(command);
    }

    @Override
    public void showReconnectionDialog()
    {
        ShowReconnectionDialogCommand command = new ShowReconnectionDialogCommand();
        a.a(command);
        if(b == null || b.isEmpty())
        {
            return;
        }
        for (DiagnosticView view : b)
        {
            view.showReconnectionDialog();
        }
        a.b(command);
    }

    @Override
    public void showNoConnectionDialog()
    {
        ShowNoConnectionDialogCommand command = new ShowNoConnectionDialogCommand();
        a.a(command);
        if(b == null || b.isEmpty())
        {
            return;
        }
        for (DiagnosticView view : b)
        {
            view.showNoConnectionDialog();
        }
        a.b(command);
    }

    @Override
    public void showServerErrorDialog(String title, String message)
    {
        // Both strings go into the command and to each view unchanged, including null.
        ShowServerErrorDialogCommand command = new ShowServerErrorDialogCommand(title, message);
        a.a(command);
        if(b == null || b.isEmpty())
        {
            return;
        }
        for (DiagnosticView view : b)
        {
            view.showServerErrorDialog(title, message);
        }
        a.b(command);
    }

    @Override
    public void enableInteractions()
    {
        EnableInteractionsCommand command = new EnableInteractionsCommand();
        a.a(command);
        if(b == null || b.isEmpty())
        {
            return;
        }
        for (DiagnosticView view : b)
        {
            view.enableInteractions();
        }
        a.b(command);
    }

    @Override
    public void disableInteractions()
    {
        DisableInteractionsCommand command = new DisableInteractionsCommand();
        a.a(command);
        if(b == null || b.isEmpty())
        {
            return;
        }
        for (DiagnosticView view : b)
        {
            view.disableInteractions();
        }
        a.b(command);
    }

    @Override
    public void showToast(int message)
    {
        // The int and String overloads build different command classes. Both pass the same name,
        // "showToast", so the name alone does not tell them apart.
        ShowToastIntCommand command = new ShowToastIntCommand(message);
        a.a(command);
        if(b == null || b.isEmpty())
        {
            return;
        }
        for (DiagnosticView view : b)
        {
            view.showToast(message);
        }
        a.b(command);
    }

    @Override
    public void showToast(String message)
    {
        ShowToastStringCommand command = new ShowToastStringCommand(message);
        a.a(command);
        if(b == null || b.isEmpty())
        {
            return;
        }
        for (DiagnosticView view : b)
        {
            view.showToast(message);
        }
        a.b(command);
    }

    @Override
    public void restartFragment()
    {
        RestartFragmentCommand command = new RestartFragmentCommand();
        a.a(command);
        if(b == null || b.isEmpty())
        {
            return;
        }
        for (DiagnosticView view : b)
        {
            view.restartFragment();
        }
        a.b(command);
    }

    @Override
    public void setPreviousPageName(String previousPageName)
    {
        SetPreviousPageNameCommand command = new SetPreviousPageNameCommand(previousPageName);
        a.a(command);
        if(b == null || b.isEmpty())
        {
            return;
        }
        for (DiagnosticView view : b)
        {
            view.setPreviousPageName(previousPageName);
        }
        a.b(command);
    }

    @Override
    public void setPageName(String pageName)
    {
        SetPageNameCommand command = new SetPageNameCommand(pageName);
        a.a(command);
        if(b == null || b.isEmpty())
        {
            return;
        }
        for (DiagnosticView view : b)
        {
            view.setPageName(pageName);
        }
        a.b(command);
    }

    /**
     * The two page-name commands pass com.b.a.b.a.a_2.class, while every other command passes
     * com.b.a.b.a.c.class. Keep the matching class when adding a command or copying one.
     */
    public class SetPageNameCommand extends b_2<DiagnosticView>
    {
        public final String pageName;

        SetPageNameCommand(String pageName)
        {
            super("setPageName", com.b.a.b.a.a_2.class);
            this.pageName = pageName;
        }

        @Override
        public void a(DiagnosticView mvpView)
        {
            mvpView.setPageName(pageName);
        }
    }

    public class SetPreviousPageNameCommand extends b_2<DiagnosticView>
    {
        public final String previousPageName;

        SetPreviousPageNameCommand(String previousPageName)
        {
            super("setPreviousPageName", com.b.a.b.a.a_2.class);
            this.previousPageName = previousPageName;
        }

        @Override
        public void a(DiagnosticView mvpView)
        {
            mvpView.setPreviousPageName(previousPageName);
        }
    }

    /**
     * Commands without arguments hold no state. Each call still builds a new instance.
     */
    public class RestartFragmentCommand extends b_2<DiagnosticView>
    {

        RestartFragmentCommand()
        {
            super("restartFragment", com.b.a.b.a.c.class);
        }

        @Override
        public void a(DiagnosticView mvpView)
        {
            mvpView.restartFragment();
        }
    }

    /**
     * A command's a method repeats exactly one DiagnosticView call, using the values captured at
     * construction. The fields are final, so those values cannot change once the command exists.
     */
    public class ShowToastStringCommand extends b_2<DiagnosticView>
    {
        public final String message;

        ShowToastStringCommand(String message)
        {
            super("showToast", com.b.a.b.a.c.class);
            this.message = message;
        }

        @Override
        public void a(DiagnosticView mvpView)
        {
            mvpView.showToast(message);
        }
    }

    public class ShowToastIntCommand extends b_2<DiagnosticView>
    {
        public final int message;

        ShowToastIntCommand(int message)
        {
            super("showToast", com.b.a.b.a.c.class);
            this.message = message;
        }

        @Override
        public void a(DiagnosticView mvpView)
        {
            mvpView.showToast(message);
        }
    }

    public class DisableInteractionsCommand extends b_2<DiagnosticView>
    {

        DisableInteractionsCommand()
        {
            super("disableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(DiagnosticView mvpView)
        {
            mvpView.disableInteractions();
        }
    }

    public class EnableInteractionsCommand extends b_2<DiagnosticView>
    {

        EnableInteractionsCommand()
        {
            super("enableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(DiagnosticView mvpView)
        {
            mvpView.enableInteractions();
        }
    }

    public class ShowServerErrorDialogCommand extends b_2<DiagnosticView>
    {
        public final String title;
        public final String message;

        ShowServerErrorDialogCommand(String title, String message)
        {
            super("showServerErrorDialog", com.b.a.b.a.c.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void a(DiagnosticView mvpView)
        {
            mvpView.showServerErrorDialog(title, message);
        }
    }

    public class ShowNoConnectionDialogCommand extends b_2<DiagnosticView>
    {

        ShowNoConnectionDialogCommand()
        {
            super("showNoConnectionDialog", com.b.a.b.a.c.class);
        }

        @Override
        public void a(DiagnosticView mvpView)
        {
            mvpView.showNoConnectionDialog();
        }
    }

    public class ShowReconnectionDialogCommand extends b_2<DiagnosticView>
    {

        ShowReconnectionDialogCommand()
        {
            super("showReconnectionDialog", com.b.a.b.a.c.class);
        }

        @Override
        public void a(DiagnosticView mvpView)
        {
            mvpView.showReconnectionDialog();
        }
    }

    public class InitCommand extends b_2<DiagnosticView>
    {

        InitCommand()
        {
            super("init", com.b.a.b.a.c.class);
        }

        @Override
        public void a(DiagnosticView mvpView)
        {
            mvpView.init();
        }
    }

    public class CloseCommand extends b_2<DiagnosticView>
    {

        CloseCommand()
        {
            super("close", com.b.a.b.a.c.class);
        }

        @Override
        public void a(DiagnosticView mvpView)
        {
            mvpView.close();
        }
    }

    public class OnApiSwitchedCommand extends b_2<DiagnosticView>
    {
        public final String endpoint;

        OnApiSwitchedCommand(String value0)
        {
            // The name string matches the DiagnosticView method this command repeats.
            super("onApiSwitched", com.b.a.b.a.c.class);
            endpoint = value0;
        }

        @Override
        public void a(DiagnosticView mvpView)
        {
            mvpView.onApiSwitched(endpoint);
        }
    }

    public class FillApplicationInfoCommand extends b_2<DiagnosticView>
    {
        public final String info;

        FillApplicationInfoCommand(String value0)
        {
            super("fillApplicationInfo", com.b.a.b.a.c.class);
            info = value0;
        }

        @Override
        public void a(DiagnosticView mvpView)
        {
            mvpView.fillApplicationInfo(info);
        }
    }
}
