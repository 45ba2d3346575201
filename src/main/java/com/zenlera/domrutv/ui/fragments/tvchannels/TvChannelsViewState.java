package com.zenlera.domrutv.ui.fragments.tvchannels;

/**
 * Every method follows one pattern. It builds a command, calls a.a with it, and forwards the call
 * to each view in b. If b is null or empty it returns early, so a.b is called only after at least
 * one view was called.
 */
public class TvChannelsViewState extends com.b.a.b.a_2<TvChannelsView> implements TvChannelsView {
    /**
     * The string passed to super names the view method that this command's a method calls.
     */
    public class SetPageNameCommand extends com.b.a.b.b_2<TvChannelsView> {
        public final String pageName;
        SetPageNameCommand(String pageName) {
            // SetPageNameCommand and SetPreviousPageNameCommand pass com.b.a.b.a.a_2 here. Every
            // other command passes com.b.a.b.a.c.
            super("setPageName", com.b.a.b.a.a_2.class);
            this.pageName = pageName;
        }

        @Override
        public void a(TvChannelsView mvpView) {
            mvpView.setPageName(pageName);
        }
    }


    @Override
    public void setPageName(String pageName) {
        TvChannelsViewState.SetPageNameCommand command = new TvChannelsViewState.SetPageNameCommand(pageName);
        a.a(command);

        // Returns with no views present, so the call is not forwarded and a.b is skipped.
        if (b == null || b.isEmpty()) {
            return;
        }

        // Views are called in the order b yields them, each with the same pageName.
        for (TvChannelsView view : b) {
            view.setPageName(pageName);
        }

        a.b(command);
    }

    public class SetPreviousPageNameCommand extends com.b.a.b.b_2<TvChannelsView> {
        public final String previousPageName;
        SetPreviousPageNameCommand(String previousPageName) {
            super("setPreviousPageName", com.b.a.b.a.a_2.class);
            this.previousPageName = previousPageName;
        }

        @Override
        public void a(TvChannelsView mvpView) {
            mvpView.setPreviousPageName(previousPageName);
        }
    }


    @Override
    public void setPreviousPageName(String previousPageName) {
        TvChannelsViewState.SetPreviousPageNameCommand command = new TvChannelsViewState.SetPreviousPageNameCommand(previousPageName);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (TvChannelsView view : b) {
            view.setPreviousPageName(previousPageName);
        }

        a.b(command);
    }

    public class RestartFragmentCommand extends com.b.a.b.b_2<TvChannelsView> {
        RestartFragmentCommand() {
            // Takes no arguments, so a calls restartFragment on the view with nothing stored.
            super("restartFragment", com.b.a.b.a.c.class);
        }

        @Override
        public void a(TvChannelsView mvpView) {
            mvpView.restartFragment();
        }}


    @Override
    public void restartFragment() {
        RestartFragmentCommand command = new RestartFragmentCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (TvChannelsView view : b) {
            view.restartFragment();
        }

        a.b(command);
    }

    public class ShowToastCommand extends com.b.a.b.b_2<TvChannelsView> {
        public final String toastMessage;
        ShowToastCommand(String toastMessage) {
            super("showToast", com.b.a.b.a.c.class);
            this.toastMessage = toastMessage;
        }

        @Override
        public void a(TvChannelsView mvpView) {
            mvpView.showToast(toastMessage);
        }
    }


    @Override
    public void showToast(String toastText) {
        TvChannelsViewState.ShowToastCommand command = new TvChannelsViewState.ShowToastCommand(toastText);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (TvChannelsView view : b) {
            view.showToast(toastText);
        }

        a.b(command);
    }

    public class ShowToastResCommand extends com.b.a.b.b_2<TvChannelsView> {
        public final int toastResId;
        ShowToastResCommand(int toastResId) {
            // Uses the same "showToast" name as ShowToastCommand. The two differ only in taking a
            // resource id instead of a String.
            super("showToast", com.b.a.b.a.c.class);
            this.toastResId = toastResId;
        }

        @Override
        public void a(TvChannelsView mvpView) {
            mvpView.showToast(toastResId);
        }
    }


    @Override
    public void showToast(int toastResId) {
        TvChannelsViewState.ShowToastResCommand command = new TvChannelsViewState.ShowToastResCommand(toastResId);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (TvChannelsView view : b) {
            view.showToast(toastResId);
        }

        a.b(command);
    }

    public class EnableInteractionsCommand extends com.b.a.b.b_2<TvChannelsView> {
        EnableInteractionsCommand() {
            super("enableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(TvChannelsView mvpView) {
            mvpView.enableInteractions();
        }}


    @Override
    public void enableInteractions() {
        EnableInteractionsCommand command = new EnableInteractionsCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (TvChannelsView view : b) {
            view.enableInteractions();
        }

        a.b(command);
    }

    public class DisableInteractionsCommand extends com.b.a.b.b_2<TvChannelsView> {
        DisableInteractionsCommand() {
            super("disableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(TvChannelsView mvpView) {
            mvpView.disableInteractions();
        }}


    @Override
    public void disableInteractions() {
        DisableInteractionsCommand command = new DisableInteractionsCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (TvChannelsView view : b) {
            view.disableInteractions();
        }

        a.b(command);
    }

    public class InitNavBarCommand extends com.b.a.b.b_2<TvChannelsView> {
        public final boolean navBarEnabled;
        InitNavBarCommand(boolean navBarEnabled) {
            // Stores navBarEnabled so a passes the same value to initNavBar.
            super("initNavBar", com.b.a.b.a.c.class);
            this.navBarEnabled = navBarEnabled;
        }

        @Override
        public void a(TvChannelsView mvpView) {
            mvpView.initNavBar(navBarEnabled);
        }
    }


    @Override
    public void initNavBar(boolean navBarEnabled) {
        TvChannelsViewState.InitNavBarCommand command = new TvChannelsViewState.InitNavBarCommand(navBarEnabled);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (TvChannelsView view : b) {
            view.initNavBar(navBarEnabled);
        }

        a.b(command);
    }

    public class OpenScreenCommand extends com.b.a.b.b_2<TvChannelsView> {
        /**
         * Holds the mode given to openScreen; a calls openScreen on the view with exactly this
         * value.
         */
        public final TvChannelsMode mode;
        OpenScreenCommand(TvChannelsMode mode) {
            super("openScreen", com.b.a.b.a.c.class);
            this.mode = mode;
        }

        @Override
        public void a(TvChannelsView mvpView) {
            mvpView.openScreen(mode);
        }
    }


    @Override
    public void openScreen(TvChannelsMode mode) {
        TvChannelsViewState.OpenScreenCommand command = new TvChannelsViewState.OpenScreenCommand(mode);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (TvChannelsView view : b) {
            view.openScreen(mode);
        }

        a.b(command);
    }

    public class OpenChannelListDialogCommand extends com.b.a.b.b_2<TvChannelsView> {
        OpenChannelListDialogCommand() {
            // Takes no arguments; a calls openChannelListDialog on the given view.
            super("openChannelListDialog", com.b.a.b.a.c.class);
        }

        @Override
        public void a(TvChannelsView mvpView) {
            mvpView.openChannelListDialog();
        }
    }


    @Override
    public void openChannelListDialog() {
        TvChannelsViewState.OpenChannelListDialogCommand command = new TvChannelsViewState.OpenChannelListDialogCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (TvChannelsView view : b) {
            view.openChannelListDialog();
        }

        a.b(command);
    }
}
