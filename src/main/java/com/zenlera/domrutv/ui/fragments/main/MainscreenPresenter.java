/*
 * Loads the main showcase and reloads its first page whenever the view is attached or the status
 * filter emits. Each reload disposes the previous first-page subscription before starting a new
 * one. Later pages are fetched by number through loadPage. Errors from both streams are logged
 * with the call site captured when that stream was set up.
 */
package com.zenlera.domrutv.ui.fragments.main;

import com.zenlera.core.api.showcase.model.ShowcaseGroup;
import com.zenlera.core.reload.filter.ViewStatusOnlyFilter;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.ui.base.BasePresenter;
import com.zenlera.domrutv.ui.fragments.showcase.ShowcasePresenter;
import com.zenlera.domrutv.ui.fragments.showcase.ShowcaseView;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import io.reactivex.Observable;

public class MainscreenPresenter extends ShowcasePresenter<ShowcaseView> {

    private io.reactivex.disposables.Disposable subscription;
    private final ViewStatusOnlyFilter filter;

    public MainscreenPresenter(ScreenRouter router,
                               VideoPlayerRouter videoPlayerRouter,
                               ContentGateway contentGateway,
                               ViewStatusOnlyFilter filter,
                               ContentAccessChecker accessChecker,
                               AnalyticsTracker analyticsTracker) {

        super(router, videoPlayerRouter, contentGateway, accessChecker, analyticsTracker);
        this.filter = filter;
    }

    @Override
    public void attachView(ShowcaseView view) {
        super.attachView(view);
        final CallSite callSite = CallSite.capture();
        // The filter subscription is registered per view, and its error log points at the call
        // site captured just above, not at where the error surfaced.
        addDisposableWithScope(filter.matches().subscribe(this::onDataChanged, e -> onFilterError(callSite, e)), BasePresenter.SubscriptionScope.PER_VIEW);
    }

    private void onDataChanged(Boolean b) throws Exception {
        // The emitted flag is not inspected, so true and false both trigger a reload.
        loadFirstPage();
    }

    private void onFilterError(final CallSite callSite, Throwable e) throws Exception {
        Logger.withTag(tag).errorThrowable(callSite, e);
    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        // A first load happens on every attach, in addition to any later reloads from the filter.
        loadFirstPage();
    }

    // Cancels any running load and starts loading the showcase again
    private void loadFirstPage() {
        // Disposing first means at most one first-page load is active, and its results reach
        // showGroup.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        // Captured now because the error callback runs later, after this method's frame is gone.
        final CallSite callSite = CallSite.captureSkipping(1);
        subscription = applyFlowableSchedulers(repository.getMainShowcases())
                .subscribe(this::showGroup, e -> onLoadError(callSite, e));
        // Registered under presenter scope, unlike the per-view filter subscription; the disposal
        // above deals with replacing an earlier load.
        addDisposableWithScope(subscription, BasePresenter.SubscriptionScope.PER_PRESENTER);
    }

    private void onLoadError(final CallSite callSite, Throwable t) throws Exception {
        Logger.withTag(tag).errorWithThrowable(callSite, t, "load videoLibrary error");
    }

    @Override
    protected Observable<ShowcaseGroup> loadPage(int pageNo) {
        // Supplies pages by number to the base presenter's paging, while loadFirstPage fetches
        // through getMainShowcases instead.
        return repository.getMainShowcasesPage(pageNo);
    }

    @Override
    protected String getScreenName() {
        return "MainScreenFragmentPresenter";
    }
}
