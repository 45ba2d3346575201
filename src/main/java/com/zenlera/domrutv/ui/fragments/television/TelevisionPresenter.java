/*
 * Loads the live page's showcase group for TelevisionFragment and loads it again whenever the
 * filter emits. Both triggers, view attach and each filter emission, lead into loadFirstPage. That
 * method cancels any load still running and starts a new one whose groups go to showGroup. The
 * filter subscription is registered in the PER_VIEW scope, while each load goes in the
 * PER_PRESENTER scope. Further pages come through loadPage, which returns the repository's
 * Observable without subscribing to it.
 */
package com.zenlera.domrutv.ui.fragments.television;

import com.zenlera.core.api.showcase.model.ShowcaseGroup;
import com.zenlera.core.reload.filter.AuthOrPackagePurchaseFilter2;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.ui.base.BasePresenter.SubscriptionScope;
import com.zenlera.domrutv.ui.fragments.showcase.ShowcasePresenter;
import com.zenlera.domrutv.ui.fragments.showcase.ShowcaseView;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

/**
 * Live-page showcase presenter. It loads the live group on every attach and again whenever
 * filter emits.
 */
public class TelevisionPresenter extends ShowcasePresenter<ShowcaseView> {
    /**
     * Its matches() stream drives reloads; only the fact that it emits matters, not the value it
     * emits.
     */
    private final AuthOrPackagePurchaseFilter2 filter;

    public TelevisionPresenter(ScreenRouter screenRouter, VideoPlayerRouter videoPlayerRouter,
        ContentGateway contentGateway, AuthOrPackagePurchaseFilter2 filter,
        ContentAccessChecker accessChecker, AnalyticsTracker tracker) {
        super(screenRouter, videoPlayerRouter, contentGateway, accessChecker, tracker);
        this.filter = filter;
    }

    @Override protected String getScreenName() {
        return "TelevisionScreen";
    }

    @Override protected String getRoutePath() {
        return "pages/live";
    }

    @Override protected void onViewAttached() {
        super.onViewAttached();
        loadFirstPage();
    }

    @Override public void attachView(ShowcaseView view) {
        super.attachView(view);
        // Captured here, so a filter error is logged with the attach site rather than with the
        // place where the error arose.
        CallSite callSite = CallSite.capture();
        // Reload the live group whenever the filter emits
        addDisposableWithScope(filter.matches().subscribe(this::onLiveUpdate,
            e -> onFilterError(callSite, e)), SubscriptionScope.PER_VIEW);
    }

    /**
     * The Boolean is ignored: an emission of false triggers a reload just as true does.
     */
    private void onLiveUpdate(Boolean ignore) throws Exception {
        loadFirstPage();
    }

    private void onFilterError(CallSite callSite, Throwable e) throws Exception {
        Logger.tag(tag).errorThrowable(callSite, e);
    }

    private void loadFirstPage() {
        CallSite callSite = CallSite.capture();
        // Disposing the previous load first keeps at most one load alive, so a filter emission
        // during a load drops the older result; null means no load has started yet.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        // showGroup runs for each emitted group; an error goes to onLoadError together with the
        // call site captured on entry.
        subscription = applyFlowableSchedulers(this.repository.getSecondaryShowcases())
            .subscribe(this::showGroup, e -> onLoadError(callSite, e));
        // Registered under PER_PRESENTER, while the filter subscription in attachView uses
        // PER_VIEW.
        addDisposableWithScope(subscription, SubscriptionScope.PER_PRESENTER);
    }

    private void onLoadError(CallSite callSite, Throwable e) throws Exception {
        Logger.tag(tag).errorWithMessage(callSite, e, "load live error");
    }

    /**
     * The latest load started by loadFirstPage, kept so the next call can dispose it before
     * starting another.
     */
    private Disposable subscription;

    /**
     * Pages come from getSecondaryShowcasesPage using the index passed in.
     */
    @Override protected Observable<ShowcaseGroup> loadPage(int pageOffset) {
        // Returned as is, without the schedulers that loadFirstPage applies; the caller subscribes
        // to it.
        return repository.getSecondaryShowcasesPage(pageOffset);
    }
}
