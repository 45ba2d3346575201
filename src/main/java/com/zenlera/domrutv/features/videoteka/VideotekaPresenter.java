package com.zenlera.domrutv.features.videoteka;

import com.zenlera.core.api.showcase.model.ShowcaseGroup;
import com.zenlera.core.reload.filter.ViewStatusFilter;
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

/**
 * Video library showcase presenter. The first page is loaded again on every view attach and on
 * every view-status event of the filter.
 */
public class VideotekaPresenter extends ShowcasePresenter<ShowcaseView> {

    private io.reactivex.disposables.Disposable subscription;
    private final ViewStatusFilter viewStatusFilter;

    public VideotekaPresenter(ScreenRouter router,
                              VideoPlayerRouter videoPlayerRouter,
                              ContentGateway contentGateway,
                              ViewStatusFilter viewStatusFilter,
                              ContentAccessChecker accessChecker,
                              AnalyticsTracker analyticsTracker) {
        super(router, videoPlayerRouter, contentGateway, accessChecker, analyticsTracker);
        this.viewStatusFilter = viewStatusFilter;
    }

    @Override
    public void attachView(ShowcaseView view) {
        super.attachView(view);
        final CallSite callSite = CallSite.capture();
        addDisposableWithScope(viewStatusFilter.matches().subscribe(this::onViewStatusChanged, e -> onFilterError(callSite, e)), BasePresenter.SubscriptionScope.PER_VIEW);
    }

    private void onViewStatusChanged(Boolean changed) throws Exception {
        reload();
    }

    private void onFilterError(final CallSite callSite, Throwable e) throws Exception {
        Logger.withTag(tag).errorThrowable(callSite, e);
    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        reload();
    }

    private void reload() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        final CallSite callSite = CallSite.captureSkipping(1);
        subscription = applyFlowableSchedulers(repository.getChannelShowcases())
                .subscribe(this::showGroup, e -> onLoadError(callSite, e));
        addDisposableWithScope(subscription, BasePresenter.SubscriptionScope.PER_PRESENTER);
    }

    private void onLoadError(final CallSite callSite, Throwable t) throws Exception {
        Logger.withTag(tag).errorWithThrowable(callSite, t, "load videoLibrary error");
    }

    @Override
    protected Observable<ShowcaseGroup> loadPage(int pageNo) {
        return repository.getChannelShowcasesPage(pageNo);
    }

    @Override
    protected String getScreenName() {
        return "VideotekaPresenter";
    }
}
