/*
 * Turns each LoginView call, including those inherited from StartupView, into a Moxy ViewCommand,
 * so calls made while no view is attached are kept and delivered later. Each command class picks a
 * strategy. The AddToEndSingleStrategy ones (region list, region selection, spinner, debug mode,
 * page names) are replaced by the newest of their class and replayed to every view that attaches.
 * The OneExecutionStateStrategy ones are queued by beforeApply and removed by afterApply, so each
 * reaches a view once. LoginViewStateProvider creates a fresh instance of this class on every
 * request.
 */
package com.zenlera.domrutv.features.login;

import com.zenlera.core.api.entities.Region;

/**
 * Implements LoginView by wrapping each call in a command: the command goes to
 * mViewCommands.beforeApply, the call is
 * forwarded to every view in mViews, then the same command goes to mViewCommands.afterApply. Every
 * method below follows this
 * shape.
 */
public class LoginViewState extends com.arellomobile.mvp.viewstate.MvpViewState<LoginView>
        implements LoginView {

    /**
     * The list comes from LoginPresenter.onRegionsLoaded. Because InitViewCommand uses
     * AddToEndSingleStrategy, an earlier InitViewCommand is dropped and only the latest list is
     * replayed to a view that attaches later.
     */
    @Override
    public void initView(Region.RegionsList regions) {
        InitViewCommand command = new InitViewCommand(regions);
        mViewCommands.beforeApply(command);

        // When mViews is null or empty the method returns right after mViewCommands.beforeApply, so
        // mViewCommands.afterApply is never called for
        // this command. Only a full pass through the views reaches mViewCommands.afterApply.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Views are called in mViews's iteration order. An exception from one view stops the loop
        // and
        // skips mViewCommands.afterApply.
        for (LoginView loginView : mViews) {
            loginView.initView(regions);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * One-shot command. Example: three items from checkAuthSettingsOnEach while no view is
     * attached queue three commands, and the next view receives checkAuthSettings three times
     * before afterApply removes each one.
     */
    @Override
    public void checkAuthSettings() {
        CheckAuthSettingsCommand command = new CheckAuthSettingsCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView loginView : mViews) {
            loginView.checkAuthSettings();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Under AddToEndSingleStrategy only the newest query survives. Typing M, Mo, Mos while
     * detached leaves a single command, so the next view gets just selectRegion("Mos", false).
     */
    @Override
    public void selectRegion(String query, boolean animate) {
        SelectRegionCommand command = new SelectRegionCommand(query, animate);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView loginView : mViews) {
            loginView.selectRegion(query, animate);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * The second argument is stored in ProcessLoginProcessCompletedCommand's field named password,
     * but onLoginSucceeded passes the region title there.
     */
    @Override
    public void processLoginProcessCompleted(String login, String values) {
        ProcessLoginProcessCompletedCommand command = new ProcessLoginProcessCompletedCommand(login, values);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView loginView : mViews) {
            loginView.processLoginProcessCompleted(login, values);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * handleLoginError issues this before any error-specific call, so in the queue it comes ahead
     * of the error command, and a late view receives them in that order.
     */
    @Override
    public void showControls() {
        ShowControlsCommand command = new ShowControlsCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView loginView : mViews) {
            loginView.showControls();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Carries the billing message of an InvalidCredentialsError. This is the one login error path
     * that does not also queue closeLoginMonitor.
     */
    @Override
    public void showInvalidCredentialsError(String errorMessage) {
        ShowInvalidCredentialsErrorCommand command = new ShowInvalidCredentialsErrorCommand(errorMessage);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView loginView : mViews) {
            loginView.showInvalidCredentialsError(errorMessage);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Queued by LoginPresenter for a WrongEligibleError and delivered once, like the other error
     * commands.
     */
    @Override
    public void showMultiScreenError() {
        ShowMultiScreenErrorCommand command = new ShowMultiScreenErrorCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView loginView : mViews) {
            loginView.showMultiScreenError();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * The Throwable itself stays in the command until a view receives it; selectedRegion is a
     * region title, stored in the command's regionTitle field.
     */
    @Override
    public void closeLoginMonitor(Throwable error, String login, String selectedRegion) {
        CloseLoginMonitorCommand command = new CloseLoginMonitorCommand(error, login, selectedRegion);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView loginView : mViews) {
            loginView.closeLoginMonitor(error, login, selectedRegion);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * LoginPresenter issues this after the post-login access check, whether the check succeeded or
     * failed. The command is delivered once and not replayed on later attaches.
     */
    @Override
    public void proceedToMainScreen(boolean loggedIn, String login, String selectedRegion) {
        ProceedToMainScreenCommand command = new ProceedToMainScreenCommand(loggedIn, login, selectedRegion);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView loginView : mViews) {
            loginView.proceedToMainScreen(loggedIn, login, selectedRegion);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * loginData is the region id read from SessionGateway.loadRegionId and kept as spinnerText;
     * AddToEndSingleStrategy makes each newly attached view receive the newest id.
     */
    @Override
    public void prepareSpinner(String loginData) {
        PrepareSpinnerCommand command = new PrepareSpinnerCommand(loginData);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView loginView : mViews) {
            loginView.prepareSpinner(loginData);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Show and hide are separate one-shot commands, so while detached both stay queued in call
     * order; a view that attaches after a finished request receives showTrobber and then
     * hideTrobber.
     */
    @Override
    public void hideTrobber() {
        HideTrobberCommand command = new HideTrobberCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView loginView : mViews) {
            loginView.hideTrobber();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Issued from LoginPresenter.showProgress when the login request is subscribed.
     */
    @Override
    public void showTrobber() {
        ShowTrobberCommand command = new ShowTrobberCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView loginView : mViews) {
            loginView.showTrobber();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Unlike setGeneratedAccountData, this debug call is replayed, so every view that attaches
     * receives prepareDebugable again.
     */
    @Override
    public void prepareDebugable() {
        PrepareDebugableCommand command = new PrepareDebugableCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView loginView : mViews) {
            loginView.prepareDebugable();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * The password is held in the command until delivery. Under OneExecutionStateStrategy the
     * command is removed once a view has applied it, so later attaches do not see it again.
     */
    @Override
    public void setGeneratedAccountData(String login, String password, String server) {
        SetGeneratedAccountDataCommand command = new SetGeneratedAccountDataCommand(login, password, server);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView loginView : mViews) {
            loginView.setGeneratedAccountData(login, password, server);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * showContent is recorded as InitCommand with tag "init", not under a command named after the
     * method.
     */
    @Override
    public void showContent() {
        InitCommand command = new InitCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView loginView : mViews) {
            loginView.showContent();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Recorded as ShowReconnectionDialogCommand.
     */
    @Override
    public void showConnectionError() {
        ShowReconnectionDialogCommand command = new ShowReconnectionDialogCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView loginView : mViews) {
            loginView.showConnectionError();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Recorded as ShowNoConnectionDialogCommand; LoginPresenter calls it for an
     * UnknownHostException when no network is available.
     */
    @Override
    public void showRetry() {
        ShowNoConnectionDialogCommand command = new ShowNoConnectionDialogCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView loginView : mViews) {
            loginView.showRetry();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Recorded as ShowServerErrorDialogCommand; LoginPresenter passes an empty title and the
     * exception's message, which may be null.
     */
    @Override
    public void showErrorDialog(String title, String message) {
        ShowServerErrorDialogCommand command = new ShowServerErrorDialogCommand(title, message);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView loginView : mViews) {
            loginView.showErrorDialog(title, message);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * hideLoading is recorded as EnableInteractionsCommand with tag "enableInteractions", so the
     * command's name does not match the method it replays.
     */
    @Override
    public void hideLoading() {
        EnableInteractionsCommand command = new EnableInteractionsCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView loginView : mViews) {
            loginView.hideLoading();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * showLoading is recorded as DisableInteractionsCommand with tag "disableInteractions".
     */
    @Override
    public void showLoading() {
        DisableInteractionsCommand command = new DisableInteractionsCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView loginView : mViews) {
            loginView.showLoading();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Shares the tag "showToast" with showText but uses its own class. Both are one-shot, so every
     * call is delivered and neither replaces the other. LoginPresenter uses it for the region-load
     * error.
     */
    @Override
    public void showResource(int messageResId) {
        ShowToastIntCommand command = new ShowToastIntCommand(messageResId);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView loginView : mViews) {
            loginView.showResource(messageResId);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * The string is kept in ShowToastStringCommand until a view receives it once.
     */
    @Override
    public void showText(String message) {
        ShowToastStringCommand command = new ShowToastStringCommand(message);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView loginView : mViews) {
            loginView.showText(message);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * onReady is recorded as RestartFragmentCommand with tag "restartFragment"; being one-shot, a
     * view that attaches later receives it once.
     */
    @Override
    public void onReady() {
        RestartFragmentCommand command = new RestartFragmentCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView loginView : mViews) {
            loginView.onReady();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Page names use AddToEndSingleStrategy, so each view that attaches is given the latest
     * previous-page name again.
     */
    @Override
    public void setPreviousPageName(String previousPageName) {
        SetPreviousPageNameCommand command = new SetPreviousPageNameCommand(previousPageName);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView loginView : mViews) {
            loginView.setPreviousPageName(previousPageName);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Same replay rule as setPreviousPageName, kept under a separate class so the two names never
     * replace each other.
     */
    @Override
    public void setPageName(String pageName) {
        SetPageNameCommand command = new SetPageNameCommand(pageName);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView loginView : mViews) {
            loginView.setPageName(pageName);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Command classes are inner, non-static classes, so each instance keeps a reference to this
     * LoginViewState. Each passes a tag string and a class to b_2, and apply() repeats the matching
     * LoginView call with the stored values.
     */
    public class SetPageNameCommand extends com.arellomobile.mvp.viewstate.ViewCommand<LoginView> {

        /**
         * AddToEndSingleStrategy replaces by command class, so a new SetPageNameCommand removes
         * the old one while SetPreviousPageNameCommand entries stay.
         */
        public final String pageName;

        SetPageNameCommand(String pageName) {
            super("setPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.pageName = pageName;
        }

        @Override
        public void apply(LoginView viewClass) {
            viewClass.setPageName(pageName);
        }
    }

    public class SetPreviousPageNameCommand extends com.arellomobile.mvp.viewstate.ViewCommand<LoginView> {

        /**
         * Stored as passed; the newest value is what reattached views get.
         */
        public final String previousPageName;

        SetPreviousPageNameCommand(String previousPageName) {
            super("setPreviousPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.previousPageName = previousPageName;
        }

        @Override
        public void apply(LoginView viewClass) {
            viewClass.setPreviousPageName(previousPageName);
        }
    }

    public class RestartFragmentCommand extends com.arellomobile.mvp.viewstate.ViewCommand<LoginView> {

        /**
         * The tag "restartFragment" differs from the onReady call that apply() makes.
         */
        RestartFragmentCommand() {
            super("restartFragment", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginView viewClass) {
            viewClass.onReady();
        }
    }

    public class ShowToastStringCommand extends com.arellomobile.mvp.viewstate.ViewCommand<LoginView> {

        /**
         * Uses the same tag as ShowToastIntCommand; the two classes exist because one replays
         * showText with a string and the other showResource with an int resource id.
         */
        public final String message;

        ShowToastStringCommand(String message) {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(LoginView viewClass) {
            viewClass.showText(message);
        }
    }

    public class ShowToastIntCommand extends com.arellomobile.mvp.viewstate.ViewCommand<LoginView> {

        /**
         * Holds an Android string resource id, such as R.string.errorAuthRegionsLoad from
         * LoginPresenter.
         */
        public final int messageResId;

        ShowToastIntCommand(int messageResId) {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(LoginView viewClass) {
            viewClass.showResource(messageResId);
        }
    }

    public class DisableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<LoginView> {

        /**
         * No arguments to keep, so apply() only repeats showLoading.
         */
        DisableInteractionsCommand() {
            super("disableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginView viewClass) {
            viewClass.showLoading();
        }
    }

    public class EnableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<LoginView> {

        /**
         * No arguments to keep, so apply() only repeats hideLoading.
         */
        EnableInteractionsCommand() {
            super("enableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginView viewClass) {
            viewClass.hideLoading();
        }
    }

    public class ShowServerErrorDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<LoginView> {

        public final String title;
        public final String message;

        /**
         * The title may be an empty string, as passed by LoginPresenter for every error dialog it
         * shows.
         */
        ShowServerErrorDialogCommand(String title, String message) {
            super("showServerErrorDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(LoginView viewClass) {
            viewClass.showErrorDialog(title, message);
        }
    }

    public class ShowNoConnectionDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<LoginView> {

        /**
         * Replays showRetry under the tag "showNoConnectionDialog".
         */
        ShowNoConnectionDialogCommand() {
            super("showNoConnectionDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginView viewClass) {
            viewClass.showRetry();
        }
    }

    public class ShowReconnectionDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<LoginView> {

        ShowReconnectionDialogCommand() {
            // Replays showConnectionError under the tag "showReconnectionDialog".
            super("showReconnectionDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginView viewClass) {
            viewClass.showConnectionError();
        }
    }

    public class InitCommand extends com.arellomobile.mvp.viewstate.ViewCommand<LoginView> {

        InitCommand() {
            // Replays showContent under the tag "init".
            super("init", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginView viewClass) {
            viewClass.showContent();
        }
    }

    public class SetGeneratedAccountDataCommand extends com.arellomobile.mvp.viewstate.ViewCommand<LoginView> {

        public final String login;
        public final String password;
        public final String server;

        /**
         * The three values are kept only until the first view applies the command, then afterApply
         * removes it.
         */
        SetGeneratedAccountDataCommand(String login, String password, String server) {
            super("setGeneratedAccountData", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.login = login;
            this.password = password;
            this.server = server;
        }

        @Override
        public void apply(LoginView viewClass) {
            viewClass.setGeneratedAccountData(login, password, server);
        }
    }

    public class PrepareDebugableCommand extends com.arellomobile.mvp.viewstate.ViewCommand<LoginView> {

        PrepareDebugableCommand() {
            // Has no fields, so repeated calls always leave exactly one queued instance under
            // AddToEndSingleStrategy.
            super("prepareDebugable", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(LoginView viewClass) {
            viewClass.prepareDebugable();
        }
    }

    public class ShowTrobberCommand extends com.arellomobile.mvp.viewstate.ViewCommand<LoginView> {

        ShowTrobberCommand() {
            // One-shot, so a show issued while detached is applied once at the next attach.
            super("showTrobber", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginView viewClass) {
            viewClass.showTrobber();
        }
    }

    public class HideTrobberCommand extends com.arellomobile.mvp.viewstate.ViewCommand<LoginView> {

        HideTrobberCommand() {
            // One-shot, so it is never replayed after delivery.
            super("hideTrobber", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginView viewClass) {
            viewClass.hideTrobber();
        }
    }

    public class PrepareSpinnerCommand extends com.arellomobile.mvp.viewstate.ViewCommand<LoginView> {

        /**
         * Holds the region id string despite its name.
         */
        public final String spinnerText;

        PrepareSpinnerCommand(String spinnerText) {
            super("prepareSpinner", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.spinnerText = spinnerText;
        }

        @Override
        public void apply(LoginView viewClass) {
            viewClass.prepareSpinner(spinnerText);
        }
    }

    public class ProceedToMainScreenCommand extends com.arellomobile.mvp.viewstate.ViewCommand<LoginView> {

        /**
         * The boolean is copied at construction, so a later setLoggedIn in LoginPresenter does not
         * change a command that is already queued.
         */
        public final boolean loggedIn;
        public final String login;
        public final String regionTitle;

        ProceedToMainScreenCommand(boolean loggedIn, String login, String regionTitle) {
            super("proceedToMainScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.loggedIn = loggedIn;
            this.login = login;
            this.regionTitle = regionTitle;
        }

        @Override
        public void apply(LoginView viewClass) {
            viewClass.proceedToMainScreen(loggedIn, login, regionTitle);
        }
    }

    public class CloseLoginMonitorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<LoginView> {

        /**
         * Holds the login failure until delivery; regionTitle receives the selectedRegion title
         * string.
         */
        public final Throwable error;
        public final String login;
        public final String regionTitle;

        CloseLoginMonitorCommand(Throwable error, String login, String regionTitle) {
            super("closeLoginMonitor", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.error = error;
            this.login = login;
            this.regionTitle = regionTitle;
        }

        @Override
        public void apply(LoginView viewClass) {
            viewClass.closeLoginMonitor(error, login, regionTitle);
        }
    }

    public class ShowMultiScreenErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<LoginView> {

        /**
         * No arguments to keep, so apply() only repeats showMultiScreenError.
         */
        ShowMultiScreenErrorCommand() {
            super("showMultiScreenError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginView viewClass) {
            viewClass.showMultiScreenError();
        }
    }

    public class ShowInvalidCredentialsErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<LoginView> {

        /**
         * Holds the billing message taken from InvalidCredentialsError.
         */
        public final String errorMessage;

        ShowInvalidCredentialsErrorCommand(String errorMessage) {
            super("showInvalidCredentialsError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(LoginView viewClass) {
            viewClass.showInvalidCredentialsError(errorMessage);
        }
    }

    public class ShowControlsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<LoginView> {

        /**
         * No arguments to keep, so apply() only repeats showControls.
         */
        ShowControlsCommand() {
            super("showControls", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginView viewClass) {
            viewClass.showControls();
        }
    }

    public class ProcessLoginProcessCompletedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<LoginView> {

        /**
         * In practice this field receives the region title from onLoginSucceeded, not a password.
         */
        public final String login;
        public final String password;

        ProcessLoginProcessCompletedCommand(String login, String password) {
            super("processLoginProcessCompleted", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.login = login;
            this.password = password;
        }

        @Override
        public void apply(LoginView viewClass) {
            viewClass.processLoginProcessCompleted(login, password);
        }
    }

    public class SelectRegionCommand extends com.arellomobile.mvp.viewstate.ViewCommand<LoginView> {

        /**
         * The animate flag is false for every call made by LoginPresenter.observeInput.
         */
        public final String query;
        public final boolean animate;

        SelectRegionCommand(String query, boolean animate) {
            super("selectRegion", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.query = query;
            this.animate = animate;
        }

        @Override
        public void apply(LoginView viewClass) {
            viewClass.selectRegion(query, animate);
        }
    }

    public class CheckAuthSettingsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<LoginView> {

        /**
         * No arguments, so queued copies are identical; each one still produces its own
         * checkAuthSettings call.
         */
        CheckAuthSettingsCommand() {
            super("checkAuthSettings", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginView viewClass) {
            viewClass.checkAuthSettings();
        }
    }

    public class InitViewCommand extends com.arellomobile.mvp.viewstate.ViewCommand<LoginView> {

        /**
         * Holds the same RegionsList reference the presenter passed, replayed as is to every view
         * that attaches.
         */
        public final Region.RegionsList regions;

        InitViewCommand(Region.RegionsList regions) {
            super("initView", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.regions = regions;
        }

        @Override
        public void apply(LoginView viewClass) {
            viewClass.initView(regions);
        }
    }
}
