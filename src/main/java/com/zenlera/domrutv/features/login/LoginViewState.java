package com.zenlera.domrutv.features.login;

import com.zenlera.core.api.entities.Region;

/**
 * Implements LoginView by wrapping each call in a command: the command goes to a.a, the call is
 * forwarded to every view in b, then the same command goes to a.b. Every method below follows this
 * shape.
 */
public class LoginViewState extends com.b.a.b.a_2<LoginView>
        implements LoginView {

    @Override
    public void initView(Region.RegionsList regions) {
        // The command is built from the arguments before any view is called, so it holds exactly
        // the values the views receive.
        InitViewCommand command = new InitViewCommand(regions);
        a.a(command);

        // When b is null or empty the method returns right after a.a, so a.b is never called for
        // this command. Only a full pass through the views reaches a.b.
        if (b == null || b.isEmpty()) {
            return;
        }

        // Views are called in b's iteration order. An exception from one view stops the loop and
        // skips a.b.
        for (LoginView loginView : b) {
            loginView.initView(regions);
        }

        a.b(command);
    }

    @Override
    public void checkAuthSettings() {
        CheckAuthSettingsCommand command = new CheckAuthSettingsCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (LoginView loginView : b) {
            loginView.checkAuthSettings();
        }

        a.b(command);
    }

    @Override
    public void selectRegion(String query, boolean animate) {
        SelectRegionCommand command = new SelectRegionCommand(query, animate);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (LoginView loginView : b) {
            loginView.selectRegion(query, animate);
        }

        a.b(command);
    }

    @Override
    public void processLoginProcessCompleted(String login, String values) {
        ProcessLoginProcessCompletedCommand command = new ProcessLoginProcessCompletedCommand(login, values);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (LoginView loginView : b) {
            loginView.processLoginProcessCompleted(login, values);
        }

        a.b(command);
    }

    @Override
    public void showControls() {
        ShowControlsCommand command = new ShowControlsCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (LoginView loginView : b) {
            loginView.showControls();
        }

        a.b(command);
    }

    @Override
    public void showInvalidCredentialsError(String errorMessage) {
        ShowInvalidCredentialsErrorCommand command = new ShowInvalidCredentialsErrorCommand(errorMessage);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (LoginView loginView : b) {
            loginView.showInvalidCredentialsError(errorMessage);
        }

        a.b(command);
    }

    @Override
    public void showMultiScreenError() {
        ShowMultiScreenErrorCommand command = new ShowMultiScreenErrorCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (LoginView loginView : b) {
            loginView.showMultiScreenError();
        }

        a.b(command);
    }

    @Override
    public void closeLoginMonitor(Throwable error, String login, String selectedRegion) {
        CloseLoginMonitorCommand command = new CloseLoginMonitorCommand(error, login, selectedRegion);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (LoginView loginView : b) {
            loginView.closeLoginMonitor(error, login, selectedRegion);
        }

        a.b(command);
    }

    @Override
    public void proceedToMainScreen(boolean loggedIn, String login, String selectedRegion) {
        ProceedToMainScreenCommand command = new ProceedToMainScreenCommand(loggedIn, login, selectedRegion);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (LoginView loginView : b) {
            loginView.proceedToMainScreen(loggedIn, login, selectedRegion);
        }

        a.b(command);
    }

    @Override
    public void prepareSpinner(String loginData) {
        PrepareSpinnerCommand command = new PrepareSpinnerCommand(loginData);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (LoginView loginView : b) {
            loginView.prepareSpinner(loginData);
        }

        a.b(command);
    }

    @Override
    public void hideTrobber() {
        HideTrobberCommand command = new HideTrobberCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (LoginView loginView : b) {
            loginView.hideTrobber();
        }

        a.b(command);
    }

    @Override
    public void showTrobber() {
        ShowTrobberCommand command = new ShowTrobberCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (LoginView loginView : b) {
            loginView.showTrobber();
        }

        a.b(command);
    }

    @Override
    public void prepareDebugable() {
        PrepareDebugableCommand command = new PrepareDebugableCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (LoginView loginView : b) {
            loginView.prepareDebugable();
        }

        a.b(command);
    }

    @Override
    public void setGeneratedAccountData(String login, String password, String server) {
        SetGeneratedAccountDataCommand command = new SetGeneratedAccountDataCommand(login, password, server);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (LoginView loginView : b) {
            loginView.setGeneratedAccountData(login, password, server);
        }

        a.b(command);
    }

    /**
     * Here the command name differs from the view method: InitCommand drives showContent.
     */
    @Override
    public void showContent() {
        InitCommand command = new InitCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (LoginView loginView : b) {
            loginView.showContent();
        }

        a.b(command);
    }

    /**
     * Recorded as ShowReconnectionDialogCommand, while showRetry below uses
     * ShowNoConnectionDialogCommand.
     */
    @Override
    public void showConnectionError() {
        ShowReconnectionDialogCommand command = new ShowReconnectionDialogCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (LoginView loginView : b) {
            loginView.showConnectionError();
        }

        a.b(command);
    }

    @Override
    public void showRetry() {
        ShowNoConnectionDialogCommand command = new ShowNoConnectionDialogCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (LoginView loginView : b) {
            loginView.showRetry();
        }

        a.b(command);
    }

    @Override
    public void showErrorDialog(String title, String message) {
        ShowServerErrorDialogCommand command = new ShowServerErrorDialogCommand(title, message);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (LoginView loginView : b) {
            loginView.showErrorDialog(title, message);
        }

        a.b(command);
    }

    /**
     * hideLoading is recorded as EnableInteractionsCommand and showLoading as
     * DisableInteractionsCommand.
     */
    @Override
    public void hideLoading() {
        EnableInteractionsCommand command = new EnableInteractionsCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (LoginView loginView : b) {
            loginView.hideLoading();
        }

        a.b(command);
    }

    @Override
    public void showLoading() {
        DisableInteractionsCommand command = new DisableInteractionsCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (LoginView loginView : b) {
            loginView.showLoading();
        }

        a.b(command);
    }

    /**
     * showResource and showText share the tag "showToast". They differ only in command class and
     * payload.
     */
    @Override
    public void showResource(int messageResId) {
        ShowToastIntCommand command = new ShowToastIntCommand(messageResId);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (LoginView loginView : b) {
            loginView.showResource(messageResId);
        }

        a.b(command);
    }

    @Override
    public void showText(String message) {
        ShowToastStringCommand command = new ShowToastStringCommand(message);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (LoginView loginView : b) {
            loginView.showText(message);
        }

        a.b(command);
    }

    /**
     * Recorded as RestartFragmentCommand, tagged restartFragment, yet it forwards onReady.
     */
    @Override
    public void onReady() {
        RestartFragmentCommand command = new RestartFragmentCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (LoginView loginView : b) {
            loginView.onReady();
        }

        a.b(command);
    }

    @Override
    public void setPreviousPageName(String previousPageName) {
        SetPreviousPageNameCommand command = new SetPreviousPageNameCommand(previousPageName);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (LoginView loginView : b) {
            loginView.setPreviousPageName(previousPageName);
        }

        a.b(command);
    }

    @Override
    public void setPageName(String pageName) {
        SetPageNameCommand command = new SetPageNameCommand(pageName);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (LoginView loginView : b) {
            loginView.setPageName(pageName);
        }

        a.b(command);
    }

    /**
     * Command classes are inner, non-static classes, so each instance keeps a reference to this
     * LoginViewState. Each passes a tag string and a class to b_2, and a() repeats the matching
     * LoginView call with the stored values.
     */
    public class SetPageNameCommand extends com.b.a.b.b_2<LoginView> {

        public final String pageName;

        SetPageNameCommand(String pageName) {
            // SetPageName, SetPreviousPageName, PrepareDebugable, PrepareSpinner, SelectRegion and
            // InitView pass a_2. Every other command here passes c.
            super("setPageName", com.b.a.b.a.a_2.class);
            this.pageName = pageName;
        }

        @Override
        public void a(LoginView viewClass) {
            viewClass.setPageName(pageName);
        }
    }

    public class SetPreviousPageNameCommand extends com.b.a.b.b_2<LoginView> {

        public final String previousPageName;

        SetPreviousPageNameCommand(String previousPageName) {
            super("setPreviousPageName", com.b.a.b.a.a_2.class);
            this.previousPageName = previousPageName;
        }

        @Override
        public void a(LoginView viewClass) {
            viewClass.setPreviousPageName(previousPageName);
        }
    }

    public class RestartFragmentCommand extends com.b.a.b.b_2<LoginView> {

        RestartFragmentCommand() {
            super("restartFragment", com.b.a.b.a.c.class);
        }

        @Override
        public void a(LoginView viewClass) {
            viewClass.onReady();
        }
    }

    public class ShowToastStringCommand extends com.b.a.b.b_2<LoginView> {

        public final String message;

        ShowToastStringCommand(String message) {
            // Same tag as ShowToastIntCommand.
            super("showToast", com.b.a.b.a.c.class);
            this.message = message;
        }

        @Override
        public void a(LoginView viewClass) {
            viewClass.showText(message);
        }
    }

    public class ShowToastIntCommand extends com.b.a.b.b_2<LoginView> {

        public final int messageResId;

        ShowToastIntCommand(int messageResId) {
            super("showToast", com.b.a.b.a.c.class);
            this.messageResId = messageResId;
        }

        @Override
        public void a(LoginView viewClass) {
            viewClass.showResource(messageResId);
        }
    }

    public class DisableInteractionsCommand extends com.b.a.b.b_2<LoginView> {

        DisableInteractionsCommand() {
            // Tagged disableInteractions but runs showLoading on the view.
            super("disableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(LoginView viewClass) {
            viewClass.showLoading();
        }
    }

    public class EnableInteractionsCommand extends com.b.a.b.b_2<LoginView> {

        EnableInteractionsCommand() {
            // Tagged enableInteractions but runs hideLoading on the view.
            super("enableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(LoginView viewClass) {
            viewClass.hideLoading();
        }
    }

    public class ShowServerErrorDialogCommand extends com.b.a.b.b_2<LoginView> {

        public final String title;
        public final String message;

        ShowServerErrorDialogCommand(String title, String message) {
            super("showServerErrorDialog", com.b.a.b.a.c.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void a(LoginView viewClass) {
            viewClass.showErrorDialog(title, message);
        }
    }

    public class ShowNoConnectionDialogCommand extends com.b.a.b.b_2<LoginView> {

        ShowNoConnectionDialogCommand() {
            // Tagged showNoConnectionDialog and runs showRetry.
            super("showNoConnectionDialog", com.b.a.b.a.c.class);
        }

        @Override
        public void a(LoginView viewClass) {
            viewClass.showRetry();
        }
    }

    public class ShowReconnectionDialogCommand extends com.b.a.b.b_2<LoginView> {

        ShowReconnectionDialogCommand() {
            // Tagged showReconnectionDialog and runs showConnectionError.
            super("showReconnectionDialog", com.b.a.b.a.c.class);
        }

        @Override
        public void a(LoginView viewClass) {
            viewClass.showConnectionError();
        }
    }

    public class InitCommand extends com.b.a.b.b_2<LoginView> {

        InitCommand() {
            super("init", com.b.a.b.a.c.class);
        }

        @Override
        public void a(LoginView viewClass) {
            viewClass.showContent();
        }
    }

    /**
     * Keeps login and password in public final fields for as long as the command object is kept.
     */
    public class SetGeneratedAccountDataCommand extends com.b.a.b.b_2<LoginView> {

        public final String login;
        public final String password;
        public final String server;

        SetGeneratedAccountDataCommand(String login, String password, String server) {
            super("setGeneratedAccountData", com.b.a.b.a.c.class);
            this.login = login;
            this.password = password;
            this.server = server;
        }

        @Override
        public void a(LoginView viewClass) {
            viewClass.setGeneratedAccountData(login, password, server);
        }
    }

    public class PrepareDebugableCommand extends com.b.a.b.b_2<LoginView> {

        PrepareDebugableCommand() {
            super("prepareDebugable", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(LoginView viewClass) {
            viewClass.prepareDebugable();
        }
    }

    public class ShowTrobberCommand extends com.b.a.b.b_2<LoginView> {

        ShowTrobberCommand() {
            super("showTrobber", com.b.a.b.a.c.class);
        }

        @Override
        public void a(LoginView viewClass) {
            viewClass.showTrobber();
        }
    }

    public class HideTrobberCommand extends com.b.a.b.b_2<LoginView> {

        HideTrobberCommand() {
            super("hideTrobber", com.b.a.b.a.c.class);
        }

        @Override
        public void a(LoginView viewClass) {
            viewClass.hideTrobber();
        }
    }

    public class PrepareSpinnerCommand extends com.b.a.b.b_2<LoginView> {

        /**
         * Holds the value LoginPresenter.showSelectedRegion read through loadToken.
         */
        public final String spinnerText;

        PrepareSpinnerCommand(String spinnerText) {
            super("prepareSpinner", com.b.a.b.a.a_2.class);
            this.spinnerText = spinnerText;
        }

        @Override
        public void a(LoginView viewClass) {
            viewClass.prepareSpinner(spinnerText);
        }
    }

    public class ProceedToMainScreenCommand extends com.b.a.b.b_2<LoginView> {

        /**
         * Fixed at construction; a later change to the presenter's loggedIn flag does not alter an
         * existing command.
         */
        public final boolean loggedIn;
        public final String login;
        public final String regionTitle;

        ProceedToMainScreenCommand(boolean loggedIn, String login, String regionTitle) {
            super("proceedToMainScreen", com.b.a.b.a.c.class);
            this.loggedIn = loggedIn;
            this.login = login;
            this.regionTitle = regionTitle;
        }

        @Override
        public void a(LoginView viewClass) {
            viewClass.proceedToMainScreen(loggedIn, login, regionTitle);
        }
    }

    public class CloseLoginMonitorCommand extends com.b.a.b.b_2<LoginView> {

        /**
         * Holds the Throwable itself, so the exception and its stack trace stay reachable while
         * the command is kept.
         */
        public final Throwable error;
        public final String login;
        public final String regionTitle;

        CloseLoginMonitorCommand(Throwable error, String login, String regionTitle) {
            super("closeLoginMonitor", com.b.a.b.a.c.class);
            this.error = error;
            this.login = login;
            this.regionTitle = regionTitle;
        }

        @Override
        public void a(LoginView viewClass) {
            viewClass.closeLoginMonitor(error, login, regionTitle);
        }
    }

    public class ShowMultiScreenErrorCommand extends com.b.a.b.b_2<LoginView> {

        ShowMultiScreenErrorCommand() {
            super("showMultiScreenError", com.b.a.b.a.c.class);
        }

        @Override
        public void a(LoginView viewClass) {
            viewClass.showMultiScreenError();
        }
    }

    public class ShowInvalidCredentialsErrorCommand extends com.b.a.b.b_2<LoginView> {

        public final String errorMessage;

        ShowInvalidCredentialsErrorCommand(String errorMessage) {
            super("showInvalidCredentialsError", com.b.a.b.a.c.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void a(LoginView viewClass) {
            viewClass.showInvalidCredentialsError(errorMessage);
        }
    }

    public class ShowControlsCommand extends com.b.a.b.b_2<LoginView> {

        ShowControlsCommand() {
            super("showControls", com.b.a.b.a.c.class);
        }

        @Override
        public void a(LoginView viewClass) {
            viewClass.showControls();
        }
    }

    public class ProcessLoginProcessCompletedCommand extends com.b.a.b.b_2<LoginView> {

        public final String login;
        /**
         * Despite its name, this field receives the second argument of
         * processLoginProcessCompleted, which LoginPresenter fills with the region title.
         */
        public final String password;

        ProcessLoginProcessCompletedCommand(String login, String password) {
            super("processLoginProcessCompleted", com.b.a.b.a.c.class);
            this.login = login;
            this.password = password;
        }

        @Override
        public void a(LoginView viewClass) {
            viewClass.processLoginProcessCompleted(login, password);
        }
    }

    public class SelectRegionCommand extends com.b.a.b.b_2<LoginView> {

        public final String query;
        public final boolean animate;

        SelectRegionCommand(String query, boolean animate) {
            super("selectRegion", com.b.a.b.a.a_2.class);
            this.query = query;
            this.animate = animate;
        }

        @Override
        public void a(LoginView viewClass) {
            viewClass.selectRegion(query, animate);
        }
    }

    public class CheckAuthSettingsCommand extends com.b.a.b.b_2<LoginView> {

        CheckAuthSettingsCommand() {
            super("checkAuthSettings", com.b.a.b.a.c.class);
        }

        @Override
        public void a(LoginView viewClass) {
            viewClass.checkAuthSettings();
        }
    }

    public class InitViewCommand extends com.b.a.b.b_2<LoginView> {

        public final Region.RegionsList regions;

        InitViewCommand(Region.RegionsList regions) {
            super("initView", com.b.a.b.a.a_2.class);
            // Stores the RegionsList reference as passed; no copy is made here.
            this.regions = regions;
        }

        @Override
        public void a(LoginView viewClass) {
            viewClass.initView(regions);
        }
    }
}
