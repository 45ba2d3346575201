/*
 * Drives the login screen. On first attach it loads the cached region list into the view and
 * preselects the stored region, while streams from the view trigger auth-setting checks and region
 * lookups as the user types. login() sets the region's discovery URL and sends the credentials
 * through SessionGateway, with a progress indicator shown around the request. On success it stores
 * the region, resets two AppPrefs flags and, after 500 ms, runs the entitlement and subscription
 * check before sending the view to the main screen. On failure it maps the error type to a view
 * message. setCredentials has to run before the regions arrive, because onRegionsLoaded reads the
 * fields at that moment.
 */
package com.zenlera.domrutv.features.login;

import com.zenlera.core.api.entities.Region;
import com.zenlera.core.api.entities.Token;
import com.zenlera.core.api.errors.InvalidCredentialsError;
import com.zenlera.core.api.errors.WrongEligibleError;
import com.zenlera.core.check.CheckState;
import com.zenlera.core.utils.StringUtils;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.AppConstants;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.api.ApiEndpoints;
import com.zenlera.domrutv.business.gateway.RegionRepository;
import com.zenlera.domrutv.business.gateway.SessionGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.ui.base.BasePresenter;
import com.zenlera.domrutv.ui.base.StartupPresenter;
import com.zenlera.domrutv.utils.AppPrefs;
import com.zenlera.domrutv.utils.AppUtils;
import com.zenlera.domrutv.utils.ResourceProvider;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;
import com.zenlera.domrutv.utils.screen.ThrottleProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

public class LoginPresenter extends StartupPresenter<LoginView> {

    /**
     * Starts false and changes only through setLoggedIn; it is passed as is to proceedToMainScreen
     * on both outcomes of the post-login access check.
     */
    private boolean loggedIn = false;
    /**
     * Read by the observeInput filter on each emission, so setInputValid(false) drops later text
     * changes without resubscribing, and setting it back to true lets them through again.
     */
    private boolean inputValid = true;

    /**
     * Filled only by setCredentials and read only in onRegionsLoaded for the debug prefill;
     * login() uses its own parameters, not these fields.
     */
    private String login;
    private String password;

    private final SessionGateway loginPreferences;
    private final RegionRepository regionsRepository;
    private final ContentAccessChecker contentAccessChecker;
    private final AnalyticsTracker analyticsTracker;


    public LoginPresenter(
            ScreenRouter screenRouter,
            SessionGateway loginPreferences,
            RegionRepository regionsRepository,
            ContentAccessChecker contentAccessChecker,
            AnalyticsTracker analyticsTracker,
            ResourceProvider resourceProvider
    ) {
        super(screenRouter, resourceProvider);
        this.loginPreferences = loginPreferences;
        this.regionsRepository = regionsRepository;
        this.contentAccessChecker = contentAccessChecker;
        this.analyticsTracker = analyticsTracker;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        // Captured before subscribing, so an error logged later from the callback still records
        // where this subscription was made.
        CallSite callSite = CallSite.captureSkipping(1);
        // Registered with PER_PRESENTER scope, unlike the later subscriptions here, which go
        // through plain addDisposable.
        addDisposableWithScope(
                applyFlowableSchedulers(regionsRepository.loadRegionsCached())
                        .subscribe(this::onRegionsLoaded,
                                throwable -> logSubscriptionError(callSite, throwable)),
                BasePresenter.SubscriptionScope.PER_PRESENTER);

    }

    /**
     * initView runs before showSelectedRegion, so the view already holds the region list when it
     * is asked to select the stored region id.
     */
    private void onRegionsLoaded(Region.RegionsList regionsList) throws Exception {
        getViewState().initView(regionsList);
        showSelectedRegion();

        // Debuggable non-test builds can prefill a generated test account
        if (App.getInstance().isDebuggable() && !App.getInstance().isTestBuild()
                && !StringUtils.isEmpty(login) && !StringUtils.isEmpty(password)) {
            // Both fields must be non-empty; if either is empty the code falls through to the
            // prepareDebugable branch, and with no test server set neither call is made.
            getViewState().setGeneratedAccountData(login, password, "dev-tv3-penza");
        } else if (App.getInstance().isDebuggable() && !App.getInstance().isTestBuild()
                && AppConstants.testServer != null) {
            getViewState().prepareDebugable();
        }
    }

    private void logSubscriptionError(CallSite callSite, Throwable throwable) throws Exception {
        Logger.tag(tag).errorWithThrowable(callSite, throwable, "region load failed");
        // The failure is logged first, then the user sees the errorAuthRegionsLoad string
        // resource.
        getViewState().showResource(R.string.errorAuthRegionsLoad);
    }

    /**
     * Asks the view to check the auth settings on every emitted event.
     */
    void checkAuthSettingsOnEach(Observable<Object> observable) {
        CallSite callSite = CallSite.captureSkipping(1);
        // Each call adds a separate subscription, so every item from the observable queues one
        // checkAuthSettings on the view; errors are logged under the "observeInput" label.
        addDisposable(observable.subscribe(this::checkAuthSettings, throwable -> onInitFailed(callSite, throwable)));
    }

    private void checkAuthSettings(Object onNext) throws Exception {
        getViewState().checkAuthSettings();
    }

    private void onInitFailed(CallSite callSite, Throwable throwable) throws Exception {
        Logger.tag(tag).errorWithThrowable(callSite, throwable, "observeInput");
    }

    void observeInput(Observable<CharSequence> observable) {
        CallSite callSite = CallSite.captureSkipping(1);
        // Example: with inputValid false, typing "Mos" emits nothing, and after
        // setInputValid(true) the next keystroke reaches selectRegion.
        addDisposable(observable.filter(query -> isInputValid(query)).subscribe(query -> onInputChanged(query),
                throwable -> logRegionSelectionError(callSite, throwable)));
    }

    private boolean isInputValid(CharSequence query) throws Exception {
        return inputValid;
    }

    private void onInputChanged(CharSequence query) throws Exception {
        // The typed text is passed as the region query, always with animate false.
        getViewState().selectRegion(query.toString(), false);
    }


    private void logRegionSelectionError(CallSite callSite, Throwable throwable) throws Exception {
        Logger.tag(tag).errorWithThrowable(callSite, throwable, "region selection failed");
    }


    /**
     * Hands the flag straight to the shared click throttle, so it affects click handling across
     * the app, not only this screen.
     */
    private void setBusyState(boolean busy) {
        ThrottleProvider.getClickThrottle().setBlocked(busy);
    }

    public void login(String login, String password, Region selectedRegion) {
        if ("release".equals("release")) {
            // Runs on every call; selectedRegion must be non-null, because discovery, extid and
            // title are all read from it.
            ApiEndpoints.setDiscoveryUrl(selectedRegion.discovery);
        }

        // Passes false to setBlocked before the request. Every ending path passes true later:
        // onLoginFailed right away, success only after the access check completes or fails.
        setBusyState(false);
        analyticsTracker.trackLoginChooseCityTap();
        // doOnSubscribe shows the progress indicator and doOnTerminate hides it on both success
        // and error, so no callback below has to hide it.
        addDisposable(
                applyFlowableSchedulers(
                        loginPreferences.login(
                                login,
                                password,
                                selectedRegion.extid)
                )
                        .doOnSubscribe(disposable -> showProgress(disposable))
                        .doOnTerminate(() -> hideProgress())
                        .subscribe(token -> onLoginSucceeded(login, selectedRegion, token),
                                throwable -> onLoginFailed(login, selectedRegion, throwable))
        );
    }


    private void showProgress(Disposable disposable) throws Exception {
        getViewState().showTrobber();
    }


    private void hideProgress() throws Exception {
        getViewState().hideTrobber();
    }


    private void onLoginSucceeded(String login, Region newRegion, Token token) throws Exception {
        // The region title, not the password, goes in the view's second argument.
        getViewState().processLoginProcessCompleted(login, newRegion.title);
        analyticsTracker.trackLogin();
        finishLogin(login, newRegion);
    }


    private void onLoginFailed(String login, Region selectedRegion, Throwable throwable) throws Exception {
        // The error is handled before the throttle flag is set back to true.
        handleLoginError(throwable, login, selectedRegion.title);
        setBusyState(true);
    }

    /**
     * Every path first restores the controls. Example: an UnknownHostException with the network up
     * shows a dialog with an empty title and the exception message, and with the network down
     * shows retry. All paths except invalid credentials then end in closeLoginMonitor.
     */
    private void handleLoginError(Throwable e, String login, String selectedRegion) {
        Logger.tag(tag).errorWithCause(CallSite.capture(), e);

        getViewState().showControls();
        if (e instanceof InvalidCredentialsError) {
            String errorMessage = ((InvalidCredentialsError) e).getBillingMessage();
            getViewState().showInvalidCredentialsError(errorMessage);
            // The early return means an invalid-credentials failure never reaches
            // closeLoginMonitor.
            return;
        }
        if (e instanceof WrongEligibleError) {
            getViewState().showMultiScreenError();
        } else if (e instanceof UnknownHostException) {
            if (AppUtils.isNetworkAvailable(getPrefs().getContext())) {
                getViewState().showErrorDialog("", e.getMessage());
            } else {
                getViewState().showRetry();
            }
        } else {
            getViewState().showErrorDialog("", e.getMessage());
        }

        getViewState().closeLoginMonitor(e, login, selectedRegion);
    }

    /**
     * Saves the region title and extid before the delayed check, so showSelectedRegion can read
     * the id back later.
     */
    private void finishLogin(String login, Region selectedRegion) {
        loginPreferences.saveRegionTitle(selectedRegion.title);
        loginPreferences.storeRegionId(selectedRegion.extid);
        loginPreferences.logout();

        // Both flags are reset to false on each successful login, so the new session starts with
        // them unset.
        AppPrefs.setAdultContentAgeConfirmed(App.getInstance().getBaseContext(), false);
        AppPrefs.setParentControlRecommendation(App.getInstance().getBaseContext(), false);

        // Checks access on the main thread after a short delay
        CallSite callSite = CallSite.captureSkipping(1);

        // The timer emits once after 500 ms on the main thread, and flatMap swaps that tick for
        // the access check. Both the result and the error path then navigate to the main screen;
        // only the logging differs.
        addDisposable(applyFlowableSchedulers(Observable.timer(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .flatMap(onNext -> loadSession(onNext))).subscribe(checkState -> onLoginCheckCompleted(login, selectedRegion, checkState),
                throwable -> onLoginProcessFailed(login, selectedRegion, callSite, throwable)));
    }

    /**
     * The timer tick is ignored; only the check's result continues down the chain.
     */
    private ObservableSource<CheckState> loadSession(Long onNext) throws Exception {
        return contentAccessChecker
                .checkEntitlementAndSubscription()
                .toObservable();
    }

    /**
     * The CheckState value is not inspected; any successful result leads to the same navigation.
     */
    private void onLoginCheckCompleted(String login, Region selectedRegion, CheckState checkState) throws Exception {
        getViewState().proceedToMainScreen(loggedIn, login, selectedRegion.title);
        setBusyState(true);
    }

    private void onLoginProcessFailed(String login, Region selectedRegion, CallSite callSite, Throwable error) throws Exception {
        getViewState().proceedToMainScreen(loggedIn, login, selectedRegion.title);
        Logger.tag(tag).errorWithThrowable(callSite, error, "loginProcessCompleted");
        setBusyState(true);
    }

    void setInputValid(boolean inputValid) {
        this.inputValid = inputValid;
    }

    void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void setCredentials(String login, String password) {
        this.login = login;
        this.password = password;
    }

    void showSelectedRegion() {
        // Reads back the id that finishLogin stored, or whatever clearStoredCredentials last
        // wrote.
        getViewState().prepareSpinner(loginPreferences.loadRegionId());
    }

    @Override
    protected String getScreenName() {
        return "LoginPresenter";
    }

    /**
     * Only the region id and title are overwritten with empty strings; the login and password
     * fields from setCredentials stay as they are.
     */
    void clearStoredCredentials() {
        loginPreferences.storeRegionId("");
        loginPreferences.saveRegionTitle("");
    }

    /**
     * This and the four methods below each forward one event to the analytics tracker and change
     * no presenter state.
     */
    void trackSearch() {
        analyticsTracker.trackSearch();
    }

    void trackLoginContinueTap() {
        analyticsTracker.trackLoginContinueTap();
    }

    void trackNowTap() {
        analyticsTracker.trackNowTap();
    }

    void trackNextDay() {
        analyticsTracker.trackNextDay();
    }

    void trackPreviousDay() {
        analyticsTracker.trackPreviousDay();
    }
}
