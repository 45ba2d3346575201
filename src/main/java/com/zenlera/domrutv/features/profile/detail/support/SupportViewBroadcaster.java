/*
 * Sits between SupportPresenter and its SupportView screens. Each SupportView method, including
 * those inherited from BaseView, wraps its argument in a ViewCommand subclass, hands it to
 * mViewCommands, and applies the call directly to every attached view. Each command keeps its
 * argument in a final field and replays it through apply, so mViewCommands can run it again on a
 * view. The tag and strategy set in each command's constructor decide how mViewCommands treats it.
 */
package com.zenlera.domrutv.features.profile.detail.support;

import android.content.Intent;

/**
 * Records each view call as a command and forwards it to the attached views.
 */
public class SupportViewBroadcaster extends com.arellomobile.mvp.viewstate.MvpViewState<SupportView> implements SupportView {
    /**
     * Every method here follows one order. It builds the command, passes it to
     * this.mViewCommands.beforeApply, and only
     * then, if this.mViews is non-null and non-empty, calls each view in this.mViews and passes the same
     * command to this.mViewCommands.afterApply. With no views, the command still reaches
     * this.mViewCommands.beforeApply, but this.mViewCommands.afterApply is
     * never called.
     */
    public void setAppVersion(String appVersionData) {
        SetAppVersionCommand setAppVersionCommand = new SetAppVersionCommand(appVersionData);
        this.mViewCommands.beforeApply(setAppVersionCommand);
        // The null check must stay ahead of the loop, which would throw on a null this.mViews. An empty
        // this.mViews skips both the loop and this.mViewCommands.afterApply.
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SupportView supportView : this.mViews) {
                // The direct call passes appVersionData itself rather than reading the command's
                // field, but both hold the same reference.
                supportView.setAppVersion(appVersionData);
            }
            // this.mViewCommands.afterApply receives the same instance that was given to
            // this.mViewCommands.beforeApply, not a new command.
            this.mViewCommands.afterApply(setAppVersionCommand);
        }
    }

    public void setBuildNumber(String buildNumberData) {
        // Follows the same steps as setAppVersion, recording a SetBuildNumberCommand.
        SetBuildNumberCommand setBuildNumberCommand = new SetBuildNumberCommand(buildNumberData);
        this.mViewCommands.beforeApply(setBuildNumberCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SupportView supportView : this.mViews) {
                supportView.setBuildNumber(buildNumberData);
            }
            this.mViewCommands.afterApply(setBuildNumberCommand);
        }
    }

    public void setOsVersion(String osVersionData) {
        SetOsVersionCommand setOsVersionCommand = new SetOsVersionCommand(osVersionData);
        this.mViewCommands.beforeApply(setOsVersionCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            // Views receive the call in the iteration order of this.mViews.
            for (SupportView supportView : this.mViews) {
                supportView.setOsVersion(osVersionData);
            }
            this.mViewCommands.afterApply(setOsVersionCommand);
        }
    }

    public void openEmailClient(Intent intent) {
        // The command class and its tag say sendEmail, while the view method is openEmailClient.
        // The stored Intent is the same object the views receive.
        SendEmailCommand sendEmailCommand = new SendEmailCommand(intent);
        this.mViewCommands.beforeApply(sendEmailCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SupportView supportView : this.mViews) {
                // Every attached view gets the same Intent, so with two attached views the chooser
                // is started twice.
                supportView.openEmailClient(intent);
            }
            this.mViewCommands.afterApply(sendEmailCommand);
        }
    }

    public void hideLoading() {
        // hideLoading is recorded as EnableInteractionsCommand with the tag "enableInteractions".
        EnableInteractionsCommand enableInteractionsCommand = new EnableInteractionsCommand();
        this.mViewCommands.beforeApply(enableInteractionsCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SupportView supportView : this.mViews) {
                supportView.hideLoading();
            }
            this.mViewCommands.afterApply(enableInteractionsCommand);
        }
    }

    public void showLoading() {
        // showLoading is recorded as DisableInteractionsCommand with the tag
        // "disableInteractions".
        DisableInteractionsCommand disableInteractionsCommand = new DisableInteractionsCommand();
        this.mViewCommands.beforeApply(disableInteractionsCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SupportView supportView : this.mViews) {
                supportView.showLoading();
            }
            this.mViewCommands.afterApply(disableInteractionsCommand);
        }
    }

    public void showResource(int resId) {
        // showResource and showText both record under the tag "showToast". One command holds a
        // resource id and the other a string.
        ShowToastCodeCommand showToastCodeCommand = new ShowToastCodeCommand(resId);
        this.mViewCommands.beforeApply(showToastCodeCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SupportView supportView : this.mViews) {
                supportView.showResource(resId);
            }
            this.mViewCommands.afterApply(showToastCodeCommand);
        }
    }

    public void showText(String text) {
        ShowToastMessageCommand showToastMessageCommand = new ShowToastMessageCommand(text);
        this.mViewCommands.beforeApply(showToastMessageCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SupportView supportView : this.mViews) {
                supportView.showText(text);
            }
            this.mViewCommands.afterApply(showToastMessageCommand);
        }
    }

    public void onReady() {
        // onReady is recorded as RestartFragmentCommand with the tag "restartFragment" and carries
        // no argument.
        RestartFragmentCommand restartFragmentCommand = new RestartFragmentCommand();
        this.mViewCommands.beforeApply(restartFragmentCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SupportView supportView : this.mViews) {
                supportView.onReady();
            }
            this.mViewCommands.afterApply(restartFragmentCommand);
        }
    }

    public void setPreviousPageName(String previousPageName) {
        // This is one of the two methods whose command uses AddToEndSingleStrategy. The other is
        // setPageName.
        SetPreviousPageNameCommand setPreviousPageNameCommand = new SetPreviousPageNameCommand(previousPageName);
        this.mViewCommands.beforeApply(setPreviousPageNameCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SupportView supportView : this.mViews) {
                supportView.setPreviousPageName(previousPageName);
            }
            this.mViewCommands.afterApply(setPreviousPageNameCommand);
        }
    }

    public void setPageName(String pageName) {
        SetPageNameCommand setPageNameCommand = new SetPageNameCommand(pageName);
        this.mViewCommands.beforeApply(setPageNameCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SupportView supportView : this.mViews) {
                supportView.setPageName(pageName);
            }
            this.mViewCommands.afterApply(setPageNameCommand);
        }
    }

    /**
     * Each command class is an inner, non-static class, so every instance holds a reference to the
     * broadcaster that created it.
     */
    public class SetAppVersionCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SupportView> {
        /**
         * The value is fixed when the command is built, so a later replay shows the text from this
         * call, not any newer one.
         */
        public final String appVersion;

        SetAppVersionCommand(String str) {
            // Most commands pass com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class here. SetPreviousPageNameCommand and
            // SetPageNameCommand pass com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class instead.
            super("setAppVersion", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.appVersion = str;
        }

        /**
         * apply takes the view as a parameter, so one command can be run on any number of views.
         */
        public void apply(SupportView supportView) {
            supportView.setAppVersion(this.appVersion);
        }
    }

    public class SetBuildNumberCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SupportView> {
        public final String buildNumber;

        SetBuildNumberCommand(String str) {
            // Under OneExecutionStateStrategy the command is applied once and not kept, so a view
            // that attaches afterwards does not receive this build number.
            super("setBuildNumber", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.buildNumber = str;
        }

        public void apply(SupportView supportView) {
            supportView.setBuildNumber(this.buildNumber);
        }
    }

    public class SetOsVersionCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SupportView> {
        public final String osVersion;

        SetOsVersionCommand(String str) {
            super("setOsVersion", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.osVersion = str;
        }

        public void apply(SupportView supportView) {
            supportView.setOsVersion(this.osVersion);
        }
    }

    public class SendEmailCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SupportView> {
        /**
         * Holds the Intent the presenter built in sendBugReport.
         */
        public final Intent intent;

        SendEmailCommand(Intent intent) {
            super("sendEmail", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.intent = intent;
        }

        public void apply(SupportView supportView) {
            supportView.openEmailClient(this.intent);
        }
    }

    public class EnableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SupportView> {
        EnableInteractionsCommand() {
            super("enableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        /**
         * The replay calls hideLoading, which matches the method that records this command.
         */
        public void apply(SupportView supportView) {
            supportView.hideLoading();
        }
    }

    public class DisableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SupportView> {
        DisableInteractionsCommand() {
            super("disableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        /**
         * The replay calls showLoading, which matches the method that records this command.
         */
        public void apply(SupportView supportView) {
            supportView.showLoading();
        }
    }

    public class ShowToastCodeCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SupportView> {
        /**
         * code holds the resId given to showResource.
         */
        public final int code;

        ShowToastCodeCommand(int code) {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.code = code;
        }

        public void apply(SupportView supportView) {
            supportView.showResource(this.code);
        }
    }

    public class ShowToastMessageCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SupportView> {
        public final String message;

        ShowToastMessageCommand(String str) {
            // The tag is the same as ShowToastCodeCommand's, although this command carries text.
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = str;
        }

        public void apply(SupportView supportView) {
            supportView.showText(this.message);
        }
    }

    public class RestartFragmentCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SupportView> {
        RestartFragmentCommand() {
            super("restartFragment", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        /**
         * Replays onReady with no stored data.
         */
        public void apply(SupportView supportView) {
            supportView.onReady();
        }
    }

    public class SetPreviousPageNameCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SupportView> {
        public final String previousPageName;

        SetPreviousPageNameCommand(String str) {
            // AddToEndSingleStrategy keeps only the latest command with this tag in the queue and
            // replays it to views that attach later. A new view therefore gets the most recent
            // previous page name.
            super("setPreviousPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.previousPageName = str;
        }

        public void apply(SupportView supportView) {
            supportView.setPreviousPageName(this.previousPageName);
        }
    }

    public class SetPageNameCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SupportView> {
        public final String pageName;

        SetPageNameCommand(String str) {
            // Uses the same strategy as SetPreviousPageNameCommand but a different tag, so the two
            // values are kept separately.
            super("setPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.pageName = str;
        }

        public void apply(SupportView supportView) {
            supportView.setPageName(this.pageName);
        }
    }
}
