/*
 * Mirrors every PasswordRecoveryView call into a Moxy ViewCommand so the view state can queue the
 * call and replay it to views. Each interface method builds one command that holds the call's
 * arguments and passes it to mViewCommands.beforeApply. It then calls the same method on each view
 * in mViews and passes the command to mViewCommands.afterApply. Each inner command class fixes the
 * tag and strategy its call is queued under, and replays the call through apply(view). mViews and
 * mViewCommands come from MvpViewState, and every method below shares them.
 */
package com.zenlera.domrutv.features.passwordrecovery;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records each view call as a command and passes it on to the attached views.
 */
public class PasswordRecoveryViewDispatcher extends MvpViewState<PasswordRecoveryView> implements PasswordRecoveryView {

    /**
     * Every view method below keeps the same order: the command goes to mViewCommands.beforeApply
     * first, so it is handed
     * over even when no view is attached, and mViewCommands.afterApply runs only after every view
     * in mViews has received the
     * call.
     */
    @Override
    public void setLoginAndRegionIndex(String login, int regionIndex) {
        // The command is built before the view check, so beforeApply receives it even when the
        // method returns early below.
        InitEvent initEvent = new InitEvent(login, regionIndex);
        mViewCommands.beforeApply(initEvent);

        // With mViews null or empty the method returns here, so mViewCommands.afterApply is never
        // called for this command.
        if (mViews == null || mViews.isEmpty()) return;

        // Each view gets the same login and regionIndex that the InitEvent stored, so a direct
        // call and a later replay match.
        for (PasswordRecoveryView view : mViews) {
            view.setLoginAndRegionIndex(login, regionIndex);
        }

        // If any view throws inside the loop, mViewCommands.afterApply is skipped because nothing
        // catches around it.
        mViewCommands.afterApply(initEvent);
    }

    /**
     * Same flow as setLoginAndRegionIndex, but the region arrives as a name string instead of an
     * index and is queued as a ChangeRegionEvent.
     */
    @Override
    public void setLoginAndRegion(String login, String region_name) {
        ChangeRegionEvent changeRegionEvent = new ChangeRegionEvent(login, region_name);
        mViewCommands.beforeApply(changeRegionEvent);

        if (mViews == null || mViews.isEmpty()) return;

        for (PasswordRecoveryView view : mViews) {
            view.setLoginAndRegion(login, region_name);
        }

        mViewCommands.afterApply(changeRegionEvent);
    }

    /**
     * ShowContentEvent stores nothing, so replaying it does exactly what a direct showContent call
     * does.
     */
    @Override
    public void showContent() {
        ShowContentEvent showContentEvent = new ShowContentEvent();
        mViewCommands.beforeApply(showContentEvent);

        if (mViews == null || mViews.isEmpty()) return;

        for (PasswordRecoveryView view : mViews) {
            view.showContent();
        }

        mViewCommands.afterApply(showContentEvent);
    }

    /**
     * showConnectionError is carried by NoConnectionEvent and showRetry by RetryConnectEvent; they
     * are separate command classes with different tags.
     */
    @Override
    public void showConnectionError() {
        NoConnectionEvent noConnectionEvent = new NoConnectionEvent();
        mViewCommands.beforeApply(noConnectionEvent);

        if (mViews == null || mViews.isEmpty()) return;

        for (PasswordRecoveryView view : mViews) {
            view.showConnectionError();
        }

        mViewCommands.afterApply(noConnectionEvent);
    }

    @Override
    public void showRetry() {
        RetryConnectEvent retryConnectEvent = new RetryConnectEvent();
        mViewCommands.beforeApply(retryConnectEvent);

        if (mViews == null || mViews.isEmpty()) return;

        for (PasswordRecoveryView view : mViews) {
            view.showRetry();
        }

        mViewCommands.afterApply(retryConnectEvent);
    }

    /**
     * title and message are both stored in the ServerErrorEvent, so a view that attaches later is
     * shown the same dialog text.
     */
    @Override
    public void showErrorDialog(final String title, final String message) {
        ServerErrorEvent serverErrorEvent = new ServerErrorEvent(title, message);
        mViewCommands.beforeApply(serverErrorEvent);

        if (mViews == null || mViews.isEmpty()) return;

        for (PasswordRecoveryView view : mViews){
            view.showErrorDialog(title, message);
        }

        mViewCommands.afterApply(serverErrorEvent);
    }

    /**
     * hideLoading is queued as EnableInteractionEvent and showLoading as DisableInteractionEvent;
     * both use OneExecutionStateStrategy, so each call adds its own command and a later call does
     * not displace an earlier one.
     */
    @Override
    public void hideLoading() {
        EnableInteractionEvent enableInteractionEvent = new EnableInteractionEvent();
        mViewCommands.beforeApply(enableInteractionEvent);

        if (mViews == null || mViews.isEmpty()) return;

        for (PasswordRecoveryView view : mViews){
            view.hideLoading();
        }

        mViewCommands.afterApply(enableInteractionEvent);
    }

    @Override
    public void showLoading() {
        DisableInteractionEvent disableInteractionEvent = new DisableInteractionEvent();
        mViewCommands.beforeApply(disableInteractionEvent);

        if (mViews == null || mViews.isEmpty()) return;

        for (PasswordRecoveryView view : mViews) {
            view.showLoading();
        }

        mViewCommands.afterApply(disableInteractionEvent);
    }

    /**
     * showResource and showText both queue commands tagged "showToast", but as different classes:
     * one holds a resource id, the other the literal message.
     */
    @Override
    public void showResource(int stringResId) {
        ShowToastEventResource showToastEventResource = new ShowToastEventResource(stringResId);
        mViewCommands.beforeApply(showToastEventResource);

        if (mViews == null || mViews.isEmpty()) return;

        for (PasswordRecoveryView view : mViews) {
            view.showResource(stringResId);
        }

        mViewCommands.afterApply(showToastEventResource);

    }

    @Override
    public void showText(String message) {
        ShowToastEventText showToastEventText = new ShowToastEventText(message);
        mViewCommands.beforeApply(showToastEventText);

        if (mViews == null || mViews.isEmpty()) return;

        for (PasswordRecoveryView view : mViews) {
            view.showText(message);
        }

        mViewCommands.afterApply(showToastEventText);

    }

    /**
     * onReady is queued as an argument-free OnReadyEvent under the tag "restartFragment".
     */
    @Override
    public void onReady() {
        OnReadyEvent onReadyEvent = new OnReadyEvent();
        mViewCommands.beforeApply(onReadyEvent);

        if (mViews == null || mViews.isEmpty()) return;

        for (PasswordRecoveryView view : mViews){
            view.onReady();
        }

        mViewCommands.afterApply(onReadyEvent);
    }

    /**
     * The two page-name setters use AddToEndSingleStrategy, so under Moxy a newer
     * SetPreviousPageNameEvent replaces an older one still held in the view state instead of
     * queuing beside it.
     */
    @Override
    public void setPreviousPageName(String previousPageName) {
        SetPreviousPageNameEvent setPreviousPageNameEvent = new SetPreviousPageNameEvent(previousPageName);
        mViewCommands.beforeApply(setPreviousPageNameEvent);

        if (mViews == null || mViews.isEmpty()) return;

        for (PasswordRecoveryView view : mViews) {
            view.setPreviousPageName(previousPageName);
        }

        mViewCommands.afterApply(setPreviousPageNameEvent);
    }

    /**
     * As with setPreviousPageName, a later SetPageNameEvent displaces an earlier one, so a view
     * attaching afterwards receives only the newest pageName.
     */
    @Override
    public void setPageName(String pageName) {
        SetPageNameEvent setPageNameEvent = new SetPageNameEvent(pageName);
        mViewCommands.beforeApply(setPageNameEvent);

        if (mViews == null || mViews.isEmpty()) return;

        for (PasswordRecoveryView view : mViews) {
            view.setPageName(pageName);
        }

        mViewCommands.afterApply(setPageNameEvent);
    }

    /**
     * Each command stores the arguments of one view call, and its apply(view) replays that call on
     * a
     * view with the stored values.
     */
    public class InitEvent extends ViewCommand<PasswordRecoveryView> {
        /**
         * Public final fields: the values are captured when the view method is called, and apply
         * reuses them unchanged.
         */
        public final String login;
        public final int regionIndex;

        InitEvent(final String login, final int regionIndex) {
            // The tag "openFirstStep" is a free-form string handed to ViewCommand together with
            // the strategy class; it does not match the method name.
            super("openFirstStep", OneExecutionStateStrategy.class);
            this.login = login;
            this.regionIndex = regionIndex;
        }

        @Override
        public void apply(PasswordRecoveryView view) {
            // The replay uses the stored fields, not any current state, so a late view sees the
            // values from the original call.
            view.setLoginAndRegionIndex(login, regionIndex);
        }
    }

    /**
     * Replays setLoginAndRegion with the stored login and region_name, under the tag
     * "openSecondStep".
     */
    public class ChangeRegionEvent extends ViewCommand<PasswordRecoveryView> {
        public final String login;
        public final String region_name;

        ChangeRegionEvent(final String login, final String region_name) {
            super("openSecondStep", OneExecutionStateStrategy.class);
            this.login = login;
            this.region_name = region_name;
        }

        @Override
        public void apply(PasswordRecoveryView view) {
            view.setLoginAndRegion(login, region_name);
        }
    }

    /**
     * Argument-free command that replays showContent under the tag "init".
     */
    public class ShowContentEvent extends ViewCommand<PasswordRecoveryView> {
        ShowContentEvent() {
            super("init", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PasswordRecoveryView view) {
            view.showContent();
        }
    }

    /**
     * Replays showConnectionError under the tag "showReconnectionDialog".
     */
    public class NoConnectionEvent extends ViewCommand<PasswordRecoveryView> {
        NoConnectionEvent() {
            super("showReconnectionDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PasswordRecoveryView view) {
            view.showConnectionError();
        }
    }

    /**
     * Replays showRetry under the tag "showNoConnectionDialog".
     */
    public class RetryConnectEvent extends ViewCommand<PasswordRecoveryView> {
        RetryConnectEvent() {
            super("showNoConnectionDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PasswordRecoveryView view) {
            view.showRetry();
        }
    }

    /**
     * Keeps both dialog strings, so a replay reproduces the same title and message.
     */
    public class ServerErrorEvent extends ViewCommand<PasswordRecoveryView> {
        public final String title;
        public final String message;

        ServerErrorEvent(final String title, final String message) {
            super("showServerErrorDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(PasswordRecoveryView view) {
            view.showErrorDialog(title, message);
        }
    }

    /**
     * Replays hideLoading under the tag "enableInteractions".
     */
    public class EnableInteractionEvent extends ViewCommand<PasswordRecoveryView> {
        EnableInteractionEvent() {
            super("enableInteractions", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PasswordRecoveryView view) {
            view.hideLoading();
        }
    }

    /**
     * Replays showLoading under the tag "disableInteractions".
     */
    public class DisableInteractionEvent extends ViewCommand<PasswordRecoveryView> {
        DisableInteractionEvent() {
            super("disableInteractions", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PasswordRecoveryView view) {
            view.showLoading();
        }
    }

    /**
     * Shares the "showToast" tag with ShowToastEventResource; the two differ by class and by
     * payload.
     */
    public class ShowToastEventText extends ViewCommand<PasswordRecoveryView> {
        public final String message;

        ShowToastEventText(final String message) {
            super("showToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PasswordRecoveryView view) {
            view.showText(message);
        }
    }

    /**
     * Holds an Android string resource id, which is passed as-is to showResource on replay.
     */
    public class ShowToastEventResource extends ViewCommand<PasswordRecoveryView> {
        public final int messageResId;

        ShowToastEventResource(final int messageResId) {
            super("showToast", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(PasswordRecoveryView view) {
            view.showResource(messageResId);
        }
    }

    /**
     * Replays onReady under the tag "restartFragment".
     */
    public class OnReadyEvent extends ViewCommand<PasswordRecoveryView> {
        OnReadyEvent() {
            super("restartFragment", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PasswordRecoveryView view) {
            view.onReady();
        }
    }

    public class SetPreviousPageNameEvent extends ViewCommand<PasswordRecoveryView> {
        public final String previousPageName;

        SetPreviousPageNameEvent(final String previousPageName) {
            // Only the two page-name commands pass AddToEndSingleStrategy.class; every other command
            // passes OneExecutionStateStrategy.class.
            super("setPreviousPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.previousPageName = previousPageName;
        }

        @Override
        public void apply(PasswordRecoveryView view) {
            view.setPreviousPageName(previousPageName);
        }
    }

    /**
     * Replays setPageName with the stored pageName; like SetPreviousPageNameEvent, it keeps only
     * the latest value.
     */
    public class SetPageNameEvent extends ViewCommand<PasswordRecoveryView> {
        public final String pageName;

        SetPageNameEvent(final String pageName) {
            super("setPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.pageName = pageName;
        }

        @Override
        public void apply(PasswordRecoveryView view) {
            view.setPageName(pageName);
        }
    }
}
