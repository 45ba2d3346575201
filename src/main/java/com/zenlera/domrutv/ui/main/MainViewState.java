/*
 * Records every MainView call for the Moxy MVP library so calls survive views coming and going.
 * Each method wraps its arguments in its own ViewCommand and passes it to
 * mViewCommands.beforeApply so the command's strategy can store it. It then calls the same method
 * on each attached view and calls afterApply. All commands but the two page-name setters use
 * OneExecutionStateStrategy, which drops a command once it is delivered; the page-name setters use
 * AddToEndSingleStrategy, which keeps the newest one. Stored commands are replayed through apply()
 * when a view attaches.
 */
package com.zenlera.domrutv.ui.main;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.zenlera.core.api.entities.Notification;

import java.util.List;

public class MainViewState extends MvpViewState<MainView> implements MainView {

    /**
     * Keeps the list as passed, not a copy, so changes the caller makes before a replay show up
     * when apply() runs on a view attached later.
     */
    public class ShowUnreadNotificationsCommand extends ViewCommand<MainView> {

        public final List<Notification> notifications;

        ShowUnreadNotificationsCommand(List<Notification> notifications) {
            // The tag names the view method. OneExecutionStateStrategy keeps the command until one
            // delivery, so a list sent while no view exists still appears once.
            super("showUnreadNotifications", OneExecutionStateStrategy.class);
            this.notifications = notifications;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.showUnreadNotifications(notifications);
        }
    }

    @Override
    public void showUnreadNotifications(List<Notification> notifications) {
        ShowUnreadNotificationsCommand command = new ShowUnreadNotificationsCommand(notifications);
        // beforeApply runs first, so the command is already stored when no view is attached and
        // the method returns early.
        this.mViewCommands.beforeApply(command);

        // Returning here skips afterApply, so the command stays stored and apply() delivers it
        // when a view attaches instead of it being lost.
        if (this.mViews == null || this.mViews.isEmpty()) return;

        // Every attached view gets the call, so with two views attached both show the popups.
        for (MainView v : this.mViews) {
            v.showUnreadNotifications(notifications);
        }

        // afterApply lets the one-execution strategy drop the delivered command, so reattaching a
        // view does not show the popups a second time.
        this.mViewCommands.afterApply(command);
    }

    public class HideKeyboardCommand extends ViewCommand<MainView> {
        /**
         * Has no fields, since hideKeyboard takes no arguments; each call still builds a new
         * instance for the strategy to track.
         */
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        this.mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) return;

        for (MainView v : this.mViews) {
            v.hideKeyboard();
        }

        this.mViewCommands.afterApply(command);
    }

    public class ShowActionBarCommand extends ViewCommand<MainView> {
        ShowActionBarCommand() {
            super("showActionBar", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.showActionBar();
        }
    }

    @Override
    public void showActionBar() {
        ShowActionBarCommand command = new ShowActionBarCommand();
        this.mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) return;

        for (MainView v : this.mViews) {
            v.showActionBar();
        }

        this.mViewCommands.afterApply(command);
    }

    public class EnterInPipModeCommand extends ViewCommand<MainView> {
        /**
         * Stored like the others, so a PiP request made while no view is attached runs once on the
         * next attach.
         */
        EnterInPipModeCommand() {
            super("enterInPipMode", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.enterInPipMode();
        }
    }

    @Override
    public void enterInPipMode() {
        EnterInPipModeCommand command = new EnterInPipModeCommand();
        this.mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) return;

        for (MainView v : this.mViews) {
            v.enterInPipMode();
        }

        this.mViewCommands.afterApply(command);
    }

    public class CloseVideoPlayerCommand extends ViewCommand<MainView> {
        /**
         * MainPresenter.resetToMain also issues this at the end of logout, which can finish while
         * no view is attached; the stored command then closes the player on reattach.
         */
        CloseVideoPlayerCommand() {
            super("closeVideoPlayer", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.closeVideoPlayer();
        }
    }

    @Override
    public void closeVideoPlayer() {
        CloseVideoPlayerCommand command = new CloseVideoPlayerCommand();
        this.mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) return;

        for (MainView v : this.mViews) {
            v.closeVideoPlayer();
        }

        this.mViewCommands.afterApply(command);
    }

    public class InitCommand extends ViewCommand<MainView> {
        /**
         * Tagged "init" while apply() calls showContent; the tag and the method that runs need not
         * match.
         */
        InitCommand() {
            super("init", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView v) {
            v.showContent();
        }
    }

    @Override
    public void showContent() {
        InitCommand command = new InitCommand();
        this.mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) return;

        for (MainView v : this.mViews) {
            v.showContent();
        }

        this.mViewCommands.afterApply(command);
    }

    public class ShowReconnectionDialogCommand extends ViewCommand<MainView> {
        /**
         * The tag says showReconnectionDialog, but the command replays showConnectionError.
         */
        ShowReconnectionDialogCommand() {
            super("showReconnectionDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView v) {
            v.showConnectionError();
        }
    }

    @Override
    public void showConnectionError() {
        ShowReconnectionDialogCommand command = new ShowReconnectionDialogCommand();
        this.mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) return;

        for (MainView v : this.mViews) {
            v.showConnectionError();
        }

        this.mViewCommands.afterApply(command);
    }

    public class ShowNoConnectionDialogCommand extends ViewCommand<MainView> {
        /**
         * The tag says showNoConnectionDialog, while apply() calls showRetry.
         */
        ShowNoConnectionDialogCommand() {
            super("showNoConnectionDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView v) {
            v.showRetry();
        }
    }

    @Override
    public void showRetry() {
        ShowNoConnectionDialogCommand command = new ShowNoConnectionDialogCommand();
        this.mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) return;

        for (MainView v : this.mViews) {
            v.showRetry();
        }

        this.mViewCommands.afterApply(command);
    }

    public class ShowServerErrorDialogCommand extends ViewCommand<MainView> {

        /**
         * Both strings are stored, so a replay shows the same title and message the presenter
         * sent.
         */
        public final String title;
        public final String message;

        ShowServerErrorDialogCommand(String title, String message) {
            super("showServerErrorDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(MainView v) {
            v.showErrorDialog(title, message);
        }
    }

    @Override
    public void showErrorDialog(String title, String message) {
        ShowServerErrorDialogCommand command = new ShowServerErrorDialogCommand(title, message);
        this.mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) return;

        for (MainView v : this.mViews) {
            v.showErrorDialog(title, message);
        }

        this.mViewCommands.afterApply(command);
    }

    public class EnableInteractionsCommand extends ViewCommand<MainView> {
        /**
         * Named for enabling interactions, while apply() calls hideLoading.
         */
        EnableInteractionsCommand() {
            super("enableInteractions", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView v) {
            v.hideLoading();
        }
    }

    @Override
    public void hideLoading() {
        EnableInteractionsCommand command = new EnableInteractionsCommand();
        this.mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) return;

        for (MainView v : this.mViews) {
            v.hideLoading();
        }

        this.mViewCommands.afterApply(command);
    }

    public class DisableInteractionsCommand extends ViewCommand<MainView> {
        /**
         * The counterpart that calls showLoading. If showLoading and then hideLoading both happen
         * while no view is attached, both are stored and replayed in call order, ending with
         * loading hidden.
         */
        DisableInteractionsCommand() {
            super("disableInteractions", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView v) {
            v.showLoading();
        }
    }

    @Override
    public void showLoading() {
        DisableInteractionsCommand command = new DisableInteractionsCommand();
        this.mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) return;

        for (MainView v : this.mViews) {
            v.showLoading();
        }

        this.mViewCommands.afterApply(command);
    }

    public class ShowToastResIdCommand extends ViewCommand<MainView> {

        public final int resId;

        ShowToastResIdCommand(int resId) {
            // Shares the "showToast" tag with ShowToastMessageCommand; they stay separate commands
            // because each class holds its own payload, here a resource id.
            super("showToast", OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(MainView v) {
            v.showResource(resId);
        }
    }


    @Override
    public void showResource(int resId) {
        // MainPresenter.onStartError reaches this with R.string.error_check_auth when the profile
        // device check fails.
        ShowToastResIdCommand command = new ShowToastResIdCommand(resId);
        this.mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) return;

        for (MainView v : this.mViews) {
            v.showResource(resId);
        }

        this.mViewCommands.afterApply(command);
    }

    public class ShowToastMessageCommand extends ViewCommand<MainView> {

        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MainView v) {
            v.showText(message);
        }
    }

    @Override
    public void showText(String message) {
        ShowToastMessageCommand command = new ShowToastMessageCommand(message);
        this.mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) return;

        for (MainView v : this.mViews) {
            v.showText(message);
        }

        this.mViewCommands.afterApply(command);
    }

    public class RestartFragmentCommand extends ViewCommand<MainView> {

        RestartFragmentCommand() {
            // Tagged restartFragment, while apply() calls onReady.
            super("restartFragment", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView v) {
            v.onReady();
        }
    }

    @Override
    public void onReady() {
        RestartFragmentCommand command = new RestartFragmentCommand();
        this.mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) return;

        for (MainView v : this.mViews) {
            v.onReady();
        }

        this.mViewCommands.afterApply(command);
    }

    public class SetPreviousPageNameCommand extends ViewCommand<MainView> {

        public final String previousPageName;

        SetPreviousPageNameCommand(String previousPageName) {
            // AddToEndSingleStrategy removes any earlier stored command of this class before
            // adding the new one, and it does not drop the command after delivery. A view
            // attaching later therefore receives only the newest previous-page name.
            super("setPreviousPageName", AddToEndSingleStrategy.class);
            this.previousPageName = previousPageName;
        }

        @Override
        public void apply(MainView v) {
            v.setPreviousPageName(previousPageName);
        }
    }

    @Override
    public void setPreviousPageName(String previousPageName) {
        SetPreviousPageNameCommand command = new SetPreviousPageNameCommand(previousPageName);
        this.mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) return;

        for (MainView v : this.mViews) {
            v.setPreviousPageName(previousPageName);
        }

        // Under AddToEndSingleStrategy, afterApply leaves this command stored, unlike the
        // one-execution commands.
        this.mViewCommands.afterApply(command);
    }

    public class SetPageNameCommand extends ViewCommand<MainView> {

        public final String pageName;

        SetPageNameCommand(String pageName) {
            // Same strategy as setPreviousPageName: calling setPageName("A") and then
            // setPageName("B") leaves only the "B" command, which is reapplied on each attach.
            super("setPageName", AddToEndSingleStrategy.class);
            this.pageName = pageName;
        }

        @Override
        public void apply(MainView v) {
            v.setPageName(pageName);
        }
    }

    @Override
    public void setPageName(String pageName) {
        SetPageNameCommand command = new SetPageNameCommand(pageName);
        this.mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) return;

        for (MainView v : this.mViews) {
            v.setPageName(pageName);
        }

        this.mViewCommands.afterApply(command);
    }
}
