package com.zenlera.domrutv.features.profile.detail.support;

import android.content.Intent;

/**
 * Records each view call as a command and forwards it to the attached views.
 */
public class SupportViewBroadcaster extends com.b.a.b.a_2<SupportView> implements SupportView {
    /**
     * Every method here follows one order. It builds the command, passes it to this.a.a, and only
     * then, if this.b is non-null and non-empty, calls each view in this.b and passes the same
     * command to this.a.b. With no views, the command still reaches this.a.a, but this.a.b is
     * never called.
     */
    public void setAppVersion(String appVersionData) {
        SetAppVersionCommand setAppVersionCommand = new SetAppVersionCommand(appVersionData);
        this.a.a(setAppVersionCommand);
        // The null check must stay ahead of the loop, which would throw on a null this.b. An empty
        // this.b skips both the loop and this.a.b.
        if (this.b != null && !this.b.isEmpty()) {
            for (SupportView supportView : this.b) {
                supportView.setAppVersion(appVersionData);
            }
            // this.a.b receives the same instance that was given to this.a.a, not a new command.
            this.a.b(setAppVersionCommand);
        }
    }

    public void setBuildNumber(String buildNumberData) {
        SetBuildNumberCommand setBuildNumberCommand = new SetBuildNumberCommand(buildNumberData);
        this.a.a(setBuildNumberCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (SupportView supportView : this.b) {
                supportView.setBuildNumber(buildNumberData);
            }
            this.a.b(setBuildNumberCommand);
        }
    }

    public void setOsVersion(String osVersionData) {
        SetOsVersionCommand setOsVersionCommand = new SetOsVersionCommand(osVersionData);
        this.a.a(setOsVersionCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (SupportView supportView : this.b) {
                supportView.setOsVersion(osVersionData);
            }
            this.a.b(setOsVersionCommand);
        }
    }

    /**
     * The intent is kept in SendEmailCommand, so its a method can apply the same intent to a view
     * again.
     */
    public void openEmailClient(Intent intent) {
        SendEmailCommand sendEmailCommand = new SendEmailCommand(intent);
        this.a.a(sendEmailCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (SupportView supportView : this.b) {
                supportView.openEmailClient(intent);
            }
            this.a.b(sendEmailCommand);
        }
    }

    /**
     * hideLoading is recorded as EnableInteractionsCommand and showLoading as
     * DisableInteractionsCommand. The command names describe interaction state, not the loading
     * indicator.
     */
    public void hideLoading() {
        EnableInteractionsCommand enableInteractionsCommand = new EnableInteractionsCommand();
        this.a.a(enableInteractionsCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (SupportView supportView : this.b) {
                supportView.hideLoading();
            }
            this.a.b(enableInteractionsCommand);
        }
    }

    public void showLoading() {
        DisableInteractionsCommand disableInteractionsCommand = new DisableInteractionsCommand();
        this.a.a(disableInteractionsCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (SupportView supportView : this.b) {
                supportView.showLoading();
            }
            this.a.b(disableInteractionsCommand);
        }
    }

    public void showResource(int resId) {
        ShowToastCodeCommand showToastCodeCommand = new ShowToastCodeCommand(resId);
        this.a.a(showToastCodeCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (SupportView supportView : this.b) {
                supportView.showResource(resId);
            }
            this.a.b(showToastCodeCommand);
        }
    }

    public void showText(String text) {
        ShowToastMessageCommand showToastMessageCommand = new ShowToastMessageCommand(text);
        this.a.a(showToastMessageCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (SupportView supportView : this.b) {
                supportView.showText(text);
            }
            this.a.b(showToastMessageCommand);
        }
    }

    /**
     * onReady is recorded as RestartFragmentCommand, tagged "restartFragment".
     */
    public void onReady() {
        RestartFragmentCommand restartFragmentCommand = new RestartFragmentCommand();
        this.a.a(restartFragmentCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (SupportView supportView : this.b) {
                supportView.onReady();
            }
            this.a.b(restartFragmentCommand);
        }
    }

    public void setPreviousPageName(String previousPageName) {
        SetPreviousPageNameCommand setPreviousPageNameCommand = new SetPreviousPageNameCommand(previousPageName);
        this.a.a(setPreviousPageNameCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (SupportView supportView : this.b) {
                supportView.setPreviousPageName(previousPageName);
            }
            this.a.b(setPreviousPageNameCommand);
        }
    }

    public void setPageName(String pageName) {
        SetPageNameCommand setPageNameCommand = new SetPageNameCommand(pageName);
        this.a.a(setPageNameCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (SupportView supportView : this.b) {
                supportView.setPageName(pageName);
            }
            this.a.b(setPageNameCommand);
        }
    }

    /**
     * Each command keeps its argument in a final field, and its a method calls the matching view
     * method with that value.
     */
    public class SetAppVersionCommand extends com.b.a.b.b_2<SupportView> {
        public final String appVersion;

        SetAppVersionCommand(String str) {
            // Most commands pass com.b.a.b.a.c.class here. SetPreviousPageNameCommand and
            // SetPageNameCommand pass com.b.a.b.a.a_2.class instead.
            super("setAppVersion", com.b.a.b.a.c.class);
            this.appVersion = str;
        }

        public void a(SupportView supportView) {
            supportView.setAppVersion(this.appVersion);
        }
    }

    public class SetBuildNumberCommand extends com.b.a.b.b_2<SupportView> {
        public final String buildNumber;

        SetBuildNumberCommand(String str) {
            super("setBuildNumber", com.b.a.b.a.c.class);
            this.buildNumber = str;
        }

        public void a(SupportView supportView) {
            supportView.setBuildNumber(this.buildNumber);
        }
    }

    public class SetOsVersionCommand extends com.b.a.b.b_2<SupportView> {
        public final String osVersion;

        SetOsVersionCommand(String str) {
            super("setOsVersion", com.b.a.b.a.c.class);
            this.osVersion = str;
        }

        public void a(SupportView supportView) {
            supportView.setOsVersion(this.osVersion);
        }
    }

    public class SendEmailCommand extends com.b.a.b.b_2<SupportView> {
        public final Intent intent;

        SendEmailCommand(Intent intent) {
            // Tagged "sendEmail", although it replays openEmailClient.
            super("sendEmail", com.b.a.b.a.c.class);
            this.intent = intent;
        }

        public void a(SupportView supportView) {
            supportView.openEmailClient(this.intent);
        }
    }

    public class EnableInteractionsCommand extends com.b.a.b.b_2<SupportView> {
        EnableInteractionsCommand() {
            super("enableInteractions", com.b.a.b.a.c.class);
        }

        public void a(SupportView supportView) {
            supportView.hideLoading();
        }
    }

    public class DisableInteractionsCommand extends com.b.a.b.b_2<SupportView> {
        DisableInteractionsCommand() {
            super("disableInteractions", com.b.a.b.a.c.class);
        }

        public void a(SupportView supportView) {
            supportView.showLoading();
        }
    }

    public class ShowToastCodeCommand extends com.b.a.b.b_2<SupportView> {
        public final int code;

        ShowToastCodeCommand(int i) {
            // ShowToastCodeCommand and ShowToastMessageCommand share the tag "showToast", so the
            // tag alone does not tell them apart.
            super("showToast", com.b.a.b.a.c.class);
            this.code = i;
        }

        public void a(SupportView supportView) {
            supportView.showResource(this.code);
        }
    }

    public class ShowToastMessageCommand extends com.b.a.b.b_2<SupportView> {
        public final String message;

        ShowToastMessageCommand(String str) {
            super("showToast", com.b.a.b.a.c.class);
            this.message = str;
        }

        public void a(SupportView supportView) {
            supportView.showText(this.message);
        }
    }

    public class RestartFragmentCommand extends com.b.a.b.b_2<SupportView> {
        RestartFragmentCommand() {
            super("restartFragment", com.b.a.b.a.c.class);
        }

        public void a(SupportView supportView) {
            supportView.onReady();
        }
    }

    public class SetPreviousPageNameCommand extends com.b.a.b.b_2<SupportView> {
        public final String previousPageName;

        SetPreviousPageNameCommand(String str) {
            // Passes a different class argument from the other commands in this file, as does
            // SetPageNameCommand.
            super("setPreviousPageName", com.b.a.b.a.a_2.class);
            this.previousPageName = str;
        }

        public void a(SupportView supportView) {
            supportView.setPreviousPageName(this.previousPageName);
        }
    }

    public class SetPageNameCommand extends com.b.a.b.b_2<SupportView> {
        public final String pageName;

        SetPageNameCommand(String str) {
            super("setPageName", com.b.a.b.a.a_2.class);
            this.pageName = str;
        }

        public void a(SupportView supportView) {
            supportView.setPageName(this.pageName);
        }
    }
}
