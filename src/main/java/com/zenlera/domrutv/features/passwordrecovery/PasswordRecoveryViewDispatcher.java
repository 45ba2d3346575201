package com.zenlera.domrutv.features.passwordrecovery;

import com.b.a.b.a_2;
import com.b.a.b.b_2;
import com.b.a.b.a.c;

/**
 * Records each view call as a command and passes it on to the attached views.
 */
public class PasswordRecoveryViewDispatcher extends a_2<PasswordRecoveryView> implements PasswordRecoveryView {

    /**
     * Every view method below keeps the same order: the command goes to a.a first, so it is handed
     * over even when no view is attached, and a.b runs only after every view in b has received the
     * call.
     */
    @Override
    public void setLoginAndRegionIndex(String login, int regionIndex) {
        InitEvent initEvent = new InitEvent(login, regionIndex);
        a.a(initEvent);

        // With b null or empty the method returns here, so a.b is never called for this command.
        if (b == null || b.isEmpty()) return;

        for (PasswordRecoveryView view : b) {
            view.setLoginAndRegionIndex(login, regionIndex);
        }

        // If any view throws inside the loop, a.b is skipped because nothing catches around it.
        a.b(initEvent);
    }

    @Override
    public void setLoginAndRegion(String login, String region_name) {
        ChangeRegionEvent changeRegionEvent = new ChangeRegionEvent(login, region_name);
        a.a(changeRegionEvent);

        if (b == null || b.isEmpty()) return;

        for (PasswordRecoveryView view : b) {
            view.setLoginAndRegion(login, region_name);
        }

        a.b(changeRegionEvent);
    }

    @Override
    public void showContent() {
        ShowContentEvent showContentEvent = new ShowContentEvent();
        a.a(showContentEvent);

        if (b == null || b.isEmpty()) return;

        for (PasswordRecoveryView view : b) {
            view.showContent();
        }

        a.b(showContentEvent);
    }

    @Override
    public void showConnectionError() {
        NoConnectionEvent noConnectionEvent = new NoConnectionEvent();
        a.a(noConnectionEvent);

        if (b == null || b.isEmpty()) return;

        for (PasswordRecoveryView view : b) {
            view.showConnectionError();
        }

        a.b(noConnectionEvent);
    }

    @Override
    public void showRetry() {
        RetryConnectEvent retryConnectEvent = new RetryConnectEvent();
        a.a(retryConnectEvent);

        if (b == null || b.isEmpty()) return;

        for (PasswordRecoveryView view : b) {
            view.showRetry();
        }

        a.b(retryConnectEvent);
    }

    @Override
    public void showErrorDialog(final String title, final String message) {
        ServerErrorEvent serverErrorEvent = new ServerErrorEvent(title, message);
        a.a(serverErrorEvent);

        if (b == null || b.isEmpty()) return;

        for (PasswordRecoveryView view : b){
            view.showErrorDialog(title, message);
        }

        a.b(serverErrorEvent);
    }

    @Override
    public void hideLoading() {
        EnableInteractionEvent enableInteractionEvent = new EnableInteractionEvent();
        a.a(enableInteractionEvent);

        if (b == null || b.isEmpty()) return;

        for (PasswordRecoveryView view : b){
            view.hideLoading();
        }

        a.b(enableInteractionEvent);
    }

    @Override
    public void showLoading() {
        DisableInteractionEvent disableInteractionEvent = new DisableInteractionEvent();
        a.a(disableInteractionEvent);

        if (b == null || b.isEmpty()) return;

        for (PasswordRecoveryView view : b) {
            view.showLoading();
        }

        a.b(disableInteractionEvent);
    }

    @Override
    public void showResource(int stringResId) {
        ShowToastEventResource showToastEventResource = new ShowToastEventResource(stringResId);
        a.a(showToastEventResource);

        if (b == null || b.isEmpty()) return;

        for (PasswordRecoveryView view : b) {
            view.showResource(stringResId);
        }

        a.b(showToastEventResource);

    }

    @Override
    public void showText(String message) {
        ShowToastEventText showToastEventText = new ShowToastEventText(message);
        a.a(showToastEventText);

        if (b == null || b.isEmpty()) return;

        for (PasswordRecoveryView view : b) {
            view.showText(message);
        }

        a.b(showToastEventText);

    }

    @Override
    public void onReady() {
        OnReadyEvent onReadyEvent = new OnReadyEvent();
        a.a(onReadyEvent);

        if (b == null || b.isEmpty()) return;

        for (PasswordRecoveryView view : b){
            view.onReady();
        }

        a.b(onReadyEvent);
    }

    @Override
    public void setPreviousPageName(String previousPageName) {
        SetPreviousPageNameEvent setPreviousPageNameEvent = new SetPreviousPageNameEvent(previousPageName);
        a.a(setPreviousPageNameEvent);

        if (b == null || b.isEmpty()) return;

        for (PasswordRecoveryView view : b) {
            view.setPreviousPageName(previousPageName);
        }

        a.b(setPreviousPageNameEvent);
    }

    @Override
    public void setPageName(String pageName) {
        SetPageNameEvent setPageNameEvent = new SetPageNameEvent(pageName);
        a.a(setPageNameEvent);

        if (b == null || b.isEmpty()) return;

        for (PasswordRecoveryView view : b) {
            view.setPageName(pageName);
        }

        a.b(setPageNameEvent);
    }

    /**
     * Each command stores the arguments of one view call, and its a(view) replays that call on a
     * view with the stored values.
     */
    public class InitEvent extends b_2<PasswordRecoveryView> {
        public final String name;
        public final int regionIndex;

        InitEvent(final String name, final int regionIndex) {
            // The first argument is a string tag that is not the view method's name, so trace a
            // command by its tag, not by the method it replays.
            super("openFirstStep", c.class);
            this.name = name;
            this.regionIndex = regionIndex;
        }

        @Override
        public void a(PasswordRecoveryView view) {
            view.setLoginAndRegionIndex(name, regionIndex);
        }
    }

    public class ChangeRegionEvent extends b_2<PasswordRecoveryView> {
        public final String name;
        public final String region_name;

        ChangeRegionEvent(final String name, final String region_name) {
            super("openSecondStep", c.class);
            this.name = name;
            this.region_name = region_name;
        }

        @Override
        public void a(PasswordRecoveryView view) {
            view.setLoginAndRegion(name, region_name);
        }
    }

    public class ShowContentEvent extends b_2<PasswordRecoveryView> {
        ShowContentEvent() {
            super("init", c.class);
        }

        @Override
        public void a(PasswordRecoveryView view) {
            view.showContent();
        }
    }

    public class NoConnectionEvent extends b_2<PasswordRecoveryView> {
        NoConnectionEvent() {
            super("showReconnectionDialog", c.class);
        }

        @Override
        public void a(PasswordRecoveryView view) {
            view.showConnectionError();
        }
    }

    public class RetryConnectEvent extends b_2<PasswordRecoveryView> {
        RetryConnectEvent() {
            super("showNoConnectionDialog", c.class);
        }

        @Override
        public void a(PasswordRecoveryView view) {
            view.showRetry();
        }
    }

    public class ServerErrorEvent extends b_2<PasswordRecoveryView> {
        public final String title;
        public final String message;

        ServerErrorEvent(final String title, final String message) {
            super("showServerErrorDialog", c.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void a(PasswordRecoveryView view) {
            view.showErrorDialog(title, message);
        }
    }

    public class EnableInteractionEvent extends b_2<PasswordRecoveryView> {
        EnableInteractionEvent() {
            super("enableInteractions", c.class);
        }

        @Override
        public void a(PasswordRecoveryView view) {
            view.hideLoading();
        }
    }

    public class DisableInteractionEvent extends b_2<PasswordRecoveryView> {
        DisableInteractionEvent() {
            super("disableInteractions", c.class);
        }

        @Override
        public void a(PasswordRecoveryView view) {
            view.showLoading();
        }
    }

    public class ShowToastEventText extends b_2<PasswordRecoveryView> {
        public final String message;

        ShowToastEventText(final String message) {
            // ShowToastEventText and ShowToastEventResource pass the same tag, showToast.
            super("showToast", c.class);
            this.message = message;
        }

        @Override
        public void a(PasswordRecoveryView view) {
            view.showText(message);
        }
    }

    public class ShowToastEventResource extends b_2<PasswordRecoveryView> {
        public final int messageResId;

        ShowToastEventResource(final int messageResId) {
            super("showToast", c.class);
            this.messageResId = messageResId;
        }

        @Override
        public void a(PasswordRecoveryView view) {
            view.showResource(messageResId);
        }
    }

    public class OnReadyEvent extends b_2<PasswordRecoveryView> {
        OnReadyEvent() {
            super("restartFragment", c.class);
        }

        @Override
        public void a(PasswordRecoveryView view) {
            view.onReady();
        }
    }

    public class SetPreviousPageNameEvent extends b_2<PasswordRecoveryView> {
        public final String previousPageName;

        SetPreviousPageNameEvent(final String previousPageName) {
            // Only the two page-name commands pass com.b.a.b.a.a_2.class; every other command
            // passes c.class.
            super("setPreviousPageName", com.b.a.b.a.a_2.class);
            this.previousPageName = previousPageName;
        }

        @Override
        public void a(PasswordRecoveryView view) {
            view.setPreviousPageName(previousPageName);
        }
    }

    public class SetPageNameEvent extends b_2<PasswordRecoveryView> {
        public final String pageName;

        SetPageNameEvent(final String pageName) {
            super("setPageName", com.b.a.b.a.a_2.class);
            this.pageName = pageName;
        }

        @Override
        public void a(PasswordRecoveryView view) {
            view.setPageName(pageName);
        }
    }
}
