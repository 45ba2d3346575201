package com.zenlera.domrutv.ui.dialogs.tryandbuypackage;

import com.zenlera.domrutv.ui.dialogs.PackageTryState;

// Records every view call as a command and forwards it to the attached views
public class TryAndBuyPackageViewState extends com.b.a.b.a_2<TryAndBuyPackageView> implements TryAndBuyPackageView {

    /**
     * Every method here keeps the same order: build the command, pass it to a.a, call each view in
     * b, then pass it to a.b.
     */
    @Override
    public void setPackageInfo(double price, String title, String imageUrl, PackageTryState canTry) {
        SetPackageInfoCommand command =
                new TryAndBuyPackageViewState.SetPackageInfoCommand(price, title, imageUrl, canTry);
        a.a(command);
        // The check comes after recording. With b null or empty, the command has still gone to
        // a.a, but a.b is skipped.
        if (b == null || b.isEmpty()) return;
        for (TryAndBuyPackageView view : b) {
            view.setPackageInfo(price, title, imageUrl, canTry);
        }
        a.b(command);
    }

    @Override
    public void enableInteractions() {
        EnableInteractionsCommand command =
                new TryAndBuyPackageViewState.EnableInteractionsCommand();
        a.a(command);
        if (b == null || b.isEmpty()) return;
        for (TryAndBuyPackageView view : b) {
            view.enableInteractions();
        }
        a.b(command);
    }

    @Override
    public void disableInteractions() {
        DisableInteractionsCommand command =
                new TryAndBuyPackageViewState.DisableInteractionsCommand();
        a.a(command);
        if (b == null || b.isEmpty()) return;
        for (TryAndBuyPackageView view : b) {
            view.disableInteractions();
        }
        a.b(command);
    }

    @Override
    public void showToastResource(int msgResourceId) {
        ShowCodeCommand command =
                new TryAndBuyPackageViewState.ShowCodeCommand(msgResourceId);
        a.a(command);
        if (b == null || b.isEmpty()) return;
        for (TryAndBuyPackageView view : b) {
            view.showToastResource(msgResourceId);
        }
        a.b(command);
    }

    @Override
    public void showToast(String msg) {
        ShowMessageCommand command =
                new TryAndBuyPackageViewState.ShowMessageCommand(msg);
        a.a(command);
        if (b == null || b.isEmpty()) return;
        for (TryAndBuyPackageView view : b) {
            view.showToast(msg);
        }
        a.b(command);
    }

    /**
     * Command classes are inner, not static, so each holds a reference to this view state. The
     * final fields keep the arguments as given, so applying the command repeats the same call.
     */
    public class SetPackageInfoCommand extends com.b.a.b.b_2<TryAndBuyPackageView> {

        public final double price;

        public final String title;

        public final String imageUrl;

        public final PackageTryState canTry;

        SetPackageInfoCommand(double price, String title, String imageUrl, PackageTryState canTry) {
            super("setPackageInfo", com.b.a.b.a.c.class);
            this.price = price;
            this.title = title;
            this.imageUrl = imageUrl;
            this.canTry = canTry;
        }

        @Override
        public void a(TryAndBuyPackageView mvpView) {
            mvpView.setPackageInfo(this.price, this.title, this.imageUrl, this.canTry);
        }
    }

    public class EnableInteractionsCommand extends com.b.a.b.b_2<TryAndBuyPackageView> {

        EnableInteractionsCommand() {
            super("enableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(TryAndBuyPackageView mvpView) {
            mvpView.enableInteractions();
        }
    }

    public class DisableInteractionsCommand extends com.b.a.b.b_2<TryAndBuyPackageView> {

        DisableInteractionsCommand() {
            super("disableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(TryAndBuyPackageView mvpView) {
            mvpView.disableInteractions();
        }
    }

    public class ShowCodeCommand extends com.b.a.b.b_2<TryAndBuyPackageView> {

        public final int code;

        ShowCodeCommand(int aCode) {
            // ShowCodeCommand and ShowMessageCommand both use the name showToast, though they call
            // different view methods.
            super("showToast", com.b.a.b.a.c.class);
            this.code = aCode;
        }

        @Override
        public void a(TryAndBuyPackageView mvpView) {
            mvpView.showToastResource(this.code);
        }
    }

    public class ShowMessageCommand extends com.b.a.b.b_2<TryAndBuyPackageView> {

        public final String message;

        ShowMessageCommand(String aMessage) {
            super("showToast", com.b.a.b.a.c.class);
            this.message = aMessage;
        }

        @Override
        public void a(TryAndBuyPackageView mvpView) {
            mvpView.showToast(this.message);
        }
    }
}
