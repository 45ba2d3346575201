/*
 * Base presenter for BaseView screens that adds navigation through a ScreenRouter, a log tag and
 * reusable loading-indicator transformers. Each transformer calls showLoading when the stream is
 * subscribed. It calls hideLoading on an item or success, and again when the stream ends or is
 * disposed, so the indicator also clears on error. On first view attach it subscribes to
 * connectivity changes for the presenter's lifetime and calls onReady on each. Activity results
 * are routed to the overridable onResultData and onCancelled hooks.
 */
package com.zenlera.domrutv.ui.base;

import android.app.Activity;
import android.content.Intent;

import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.core.utils.network.NetworkStatus;
import com.zenlera.domrutv.navigation2.ScreenRouter;

import io.reactivex.SingleTransformer;
import io.reactivex.CompletableTransformer;
import io.reactivex.MaybeTransformer;
import io.reactivex.ObservableTransformer;

public abstract class RxPresenter<View extends BaseView> extends BasePresenter<View> {

    private final ScreenRouter router;

    /**
     * Set in the constructor from getScreenName, which runs before subclass constructors and field
     * initializers. An override must therefore not read subclass fields.
     */
    protected final String tag;

    public RxPresenter(ScreenRouter router) {
        this.router = router;
        tag = getScreenName();
    }

    /**
     * For observables, hideLoading runs on every item, not just the first, and once more from
     * doFinally.
     */
    private final ObservableTransformer flowableTransformer = upstream -> upstream.doOnSubscribe(this::onFlowableStart)
            .doOnNext(this::onFlowableNext)
            .doFinally(this::onFlowableTerminate);

    private void onFlowableStart(Object ignore) throws Exception {
        getViewState().showLoading();
    }

    private void onFlowableNext(Object ignore) throws Exception {
        getViewState().hideLoading();
    }

    private void onFlowableTerminate() throws Exception {
        getViewState().hideLoading();
    }

    private final SingleTransformer singleTransformer = upstream -> upstream.doOnSubscribe(this::onSingleStart)
            .doOnSuccess(this::onSingleSuccess)
            .doFinally(this::onSingleFinally);

    private void onSingleStart(Object ignore) throws Exception {
        getViewState().showLoading();
    }

    private void onSingleSuccess(Object ignore) throws Exception {
        getViewState().hideLoading();
    }

    private void onSingleFinally() throws Exception {
        getViewState().hideLoading();
    }

    private final MaybeTransformer maybeTransformer = upstream -> upstream.doOnSubscribe(this::onMaybeStart)
            .doOnSuccess(this::onMaybeSuccess)
            .doFinally(this::onMaybeFinally);

    private void onMaybeStart(Object ignore) throws Exception {
        getViewState().showLoading();
    }

    private void onMaybeSuccess(Object ignore) throws Exception {
        getViewState().hideLoading();
    }

    private void onMaybeFinally() throws Exception {
        getViewState().hideLoading();
    }

    /**
     * A Completable emits no value, so loading is hidden only from doFinally, on completion, error
     * or disposal.
     */
    private final CompletableTransformer completableTransformer = upstream -> upstream.doOnSubscribe(this::onCompletableStart)
            .doFinally(this::onCompletableFinally);

    private void onCompletableStart(io.reactivex.disposables.Disposable ignore) throws Exception {
        getViewState().showLoading();
    }

    private void onCompletableFinally() throws Exception {
        getViewState().hideLoading();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        subscribeOnStart();
    }

    /**
     * onViewAttached runs after every attach, including reattaches, whereas the connectivity
     * subscription starts only on the first attach.
     */
    @Override
    public void attachView(View view) {
        super.attachView(view);
        onViewAttached();
    }

    protected void onViewAttached() {
    }

    private void subscribeOnStart() {
        // Captured here while subscribing and reused by the error handler, which runs later.
        CallSite callSite = CallSite.getCallSite(1);
        // Kept per presenter, so it outlives view changes. Every connectivity emission reaches
        // onConnectivityChanged, not only the first, and errors are only logged.
        addDisposableWithScope(applyFlowableSchedulers(NetworkStatus.observeConnected())
                        .subscribe(
                                this::onConnectivityChanged,
                                throwable -> onStartError(callSite, throwable)),
                SubscriptionScope.PER_PRESENTER);
    }

    /**
     * The connectivity value is ignored; any change, to connected or not, triggers onReady.
     */
    private void onConnectivityChanged(com.github.pwittchen.reactivenetwork.library.rx2.Connectivity result) throws Exception {
        getViewState().onReady();
    }

    private void onStartError(CallSite callSite, Throwable error) throws Exception {
        Logger.tag(tag).errorWithThrowable(callSite, error, "onStart");
    }

    /**
     * Only RESULT_OK and RESULT_CANCELED are dispatched; any other result code does nothing.
     */
    public void onActivityResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            onResultData(data);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            onCancelled();
        }
    }

    protected void onResultData(Intent data) {
        // override if needed
    }

    protected void onCancelled() {
        // override if needed
    }

    public void backToRoot() {
        getRouter().popToRoot();
    }

    protected abstract String getScreenName();

    protected ScreenRouter getRouter() {
        return router;
    }

    /**
     * The same raw transformer instance is shared for every T and returned through an unchecked
     * cast. Apply it with compose so the loading calls wrap that stream.
     */
    protected <T> ObservableTransformer<T, T> getFlowableTransformer() {
        return flowableTransformer;
    }

    protected <T> SingleTransformer<T, T> getSingleTransformer() {
        return singleTransformer;
    }

    protected <T> MaybeTransformer<T, T> getMaybeTransformer() {
        return maybeTransformer;
    }

    protected CompletableTransformer getCompletableTransformer() {
        return completableTransformer;
    }

    public final void showSearch() {
        getRouter().showSearch();
    }

    public void setPreviousPage(String pageName) {
        getViewState().setPreviousPageName(pageName);
    }
}
