/*
 * Drives a startup screen: it decides whether to show the new-version screen or start the core
 * sync. It also turns network failures reported anywhere through ErrorReporter into an error
 * dialog or a retry prompt. On first view attach, besides RxPresenter's connectivity subscription,
 * it listens to that stream for the presenter's lifetime. It keeps only IOException and
 * HttpCoreException and maps each to an ErrorInfo carrying the current network state. checkStartup
 * runs the version request only when AppPrefs says a check is due, then saves the outcome and
 * starts a pause; otherwise it reuses the saved flag. Every path that does not end on the
 * new-version screen calls startSync.
 */
package com.zenlera.domrutv.ui.base;

import android.content.Context;

import com.zenlera.core.CoreClient;
import com.zenlera.core.api.entities.ApiError;
import com.zenlera.core.utils.ErrorInfo;
import com.zenlera.core.utils.ErrorReporter;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.api.ApplicationVersionProvider;
import com.zenlera.domrutv.errors.ReconnectException;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.utils.AppPrefs;
import com.zenlera.domrutv.utils.AppUtils;
import com.zenlera.domrutv.utils.ResourceProvider;

import java.io.IOException;

import retrofit2.HttpCoreException;

public abstract class StartupPresenter<View extends StartupView> extends RxPresenter<View> {

    private final ResourceProvider resourceProvider;

    public StartupPresenter(ScreenRouter router, ResourceProvider resourceProvider) {
        super(router);
        this.resourceProvider = resourceProvider;
    }

    /**
     * Returns the ResourceProvider passed to the constructor.
     */
    public ResourceProvider getPrefs() {
        return resourceProvider;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        subscribeOnStart();
    }

    /**
     * Errors of other types are dropped by the filter and never reach the view.
     */
    private void subscribeOnStart() {
        CallSite callSite = CallSite.getCallSite(1);
        addDisposableWithScope(
                ErrorReporter.errorStream()
                        .filter(StartupPresenter::isNetworkError)
                        .map(this::toErrorDialog)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::showResult, throwable -> Logger.tag(tag).errorWithThrowable(callSite, throwable, "subscribeEvents")),
                SubscriptionScope.PER_PRESENTER);
    }

    private static boolean isNetworkError(Throwable throwable) throws Exception {
        return throwable instanceof IOException || throwable instanceof HttpCoreException;
    }

    /**
     * A server error that carries an ApiError supplies that error's UI title and message. Any
     * other case, including an HttpCoreException without an ApiError, gets an empty title and the
     * throwable's message. Network availability is sampled when the error is mapped.
     */
    private ErrorInfo toErrorDialog(Throwable throwable) throws Exception {
        if (throwable instanceof HttpCoreException) {
            HttpCoreException httpThrowable = (HttpCoreException) throwable;
            if (httpThrowable.apiError() != null) {
                ApiError apiError = httpThrowable.apiError();
                return new ErrorInfo<>(
                        apiError.getUiTitle(),
                        apiError.getUiMessage(),
                        AppUtils.isNetworkAvailable(resourceProvider.getContext()));
            }
        }
        return new ErrorInfo<>("", throwable.getMessage(), AppUtils.isNetworkAvailable(resourceProvider.getContext()));
    }

    private void showResult(ErrorInfo result) throws Exception {
        // When the network is up, the error dialog is shown; when it is down, the retry prompt is
        // shown instead.
        if ((Boolean) result.networkAvailable) {
            getViewState().showErrorDialog(result.title, result.message);
        } else {
            getViewState().showRetry();
        }
    }

    public void checkStartup(Context context) {
        if ("release".equals("release")) {
            // Example: a check is due and the server reports a new version, so the flag is saved
            // and the new-version screen opens. Later calls during the pause take the
            // isNewVersionAvailable branch and open it again without a request.
            if (AppPrefs.isVersionCheckDue(context)) {
                CallSite callSite = CallSite.getCallSite(1);
                // onErrorReturn turns any version-check failure into false, so a failed request
                // falls through to sync.
                addDisposable(applyFlowableSchedulers(ApplicationVersionProvider.checkStaticVersion())
                        .onErrorReturn(StartupPresenter::fallbackToFalse)
                        .subscribe(
                                isNewVersion -> applyStartupResult(context, isNewVersion),
                                error -> onInitFailed(callSite, error)));
            } else if (AppPrefs.isNewVersionAvailable(context)) {
                getRouter().showNewVersionScreen();
            } else {
                startSync();
            }
        } else {
            startSync();
        }
    }

    private static Boolean fallbackToFalse(Throwable error) throws Exception {
        return false;
    }

    /**
     * The result is stored and the pause started before routing, so the next checkStartup within
     * the pause reads the saved flag.
     */
    private void applyStartupResult(Context context, Boolean result) throws Exception {
        AppPrefs.setNewVersionAvailable(context, result.booleanValue());
        AppPrefs.startVersionCheckPause(context);
        if (result) {
            getRouter().showNewVersionScreen();
        } else {
            startSync();
        }
    }

    /**
     * Upstream errors already become false, so this handler receives failures thrown while the
     * result is applied; it still proceeds to sync.
     */
    private void onInitFailed(CallSite callSite, Throwable throwable) throws Exception {
        Logger.tag(tag).errorWithThrowable(callSite, throwable, "startInit");
        startSync();
    }

    private void startSync() {
        CallSite callSite = CallSite.getCallSite(1);
        // Nothing on this path calls hideLoading, so clearing the indicator is left to the view's
        // showContent and showConnectionError.
        getViewState().showLoading();
        addDisposable(applyFlowableSchedulers(
                CoreClient.getSyncManagerInstance().startSync(CoreClient.getSessionManager()))
                .subscribe(
                        this::onSyncNext,
                        throwable -> onStartError(callSite, throwable)));
    }

    /**
     * Runs on each sync emission, so showContent may be called more than once.
     */
    private void onSyncNext(Object ignore) throws Exception {
        getViewState().showContent();
    }

    /**
     * The error is wrapped in ReconnectException before logging, while the view only gets the
     * connection-error state.
     */
    private void onStartError(CallSite callSite, Throwable error) throws Exception {
        getViewState().showConnectionError();
        Logger.tag(tag).errorWithThrowable(callSite, new ReconnectException(error), "startInit");
    }
}
